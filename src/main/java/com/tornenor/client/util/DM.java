/*
 * Reads the system Resources' display metrics on every call, so results follow configuration
 * changes. Conversion between dp and px multiplies or divides by density.
 */
package com.tornenor.client.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Display metrics of the screen: size in pixels, dp/px conversion, status bar height.
 */
public class DM {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getWidthPixels() {
        return metrics().widthPixels;
    }

    public static int getHeightPixels() {
        return metrics().heightPixels;
    }

    public static float dpToPx(float dp) {
        // At density 2.75, 16 dp becomes 44 px.
        return dp * metrics().density;
    }

    public static float pxToDp(float px) {
        return px / metrics().density;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks up the framework's status_bar_height dimen by name. If it is not found, 24 dp
        // converted to px is used.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : (int) dpToPx(24);
    }
}
