/*
 * Persists objects as JSON, one file per key under files/cache, using Gson and the hutool file
 * helpers. Every public method holds the class lock, so within this process a read never overlaps
 * a write.
 */
package com.tornenor.client.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tornenor.client.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.IORuntimeException;

/**
 * Objects kept across app starts: each key is one file of JSON in the app's private files dir (not in
 * the folder that "clear cache" empties).
 */
public class Cache {

    private static final Gson GSON = new Gson();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static synchronized void put(String key, Object value) {
        // Overwrites any earlier value stored under the same key.
        FileUtil.writeString(GSON.toJson(value), file(key), UTF8);
    }

    /**
     * The object stored under key, or null when there is none or it cannot be read as type.
     */
    public static synchronized <T> T getAsObject(String key, Class<T> type) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            // A damaged file or a type mismatch gives null instead of an exception, and the file
            // is left in place.
            return GSON.fromJson(FileUtil.readString(file, UTF8), type);
        } catch (JsonParseException e) {
            return null;
        } catch (IORuntimeException e) {
            return null;
        }
    }

    public static synchronized void remove(String key) {
        FileUtil.del(file(key));
    }

    private static File file(String key) {
        // The key is used directly as a file name, so a key containing '/' points into a
        // subfolder.
        return new File(new File(BaseApplication.getContext().getFilesDir(), "cache"), key);
    }
}
