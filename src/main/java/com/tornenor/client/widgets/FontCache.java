/*
 * Loads typefaces from app assets by path and keeps them in a static map, so repeated requests for
 * one path share one object.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * 描述： 字体设置类
 */

public class FontCache {
    private static HashMap<String, Typeface> fontCache = new HashMap<>();

    public static Typeface getTypeface(String path, Context context)
    {
        Typeface font = fontCache.get(path);
        if (font == null) {
            try
            {
                font = Typeface.createFromAsset(context.getAssets(), path);
                fontCache.put(path, font);
            }
            catch (Exception e)
            {
                // A failed load returns null and caches nothing, so the next call tries again.
                return null;
            }
        }
        return font;
    }
}
