/*
 * Recursive size and delete helpers that treat a null or missing path as empty, plus a check that
 * external storage is mounted and creation of a fresh empty file.
 */
package com.tornenor.client.rest;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * File helpers for the cache and the update download.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Total size in bytes of the file, or of all files under the directory; 0 when it does not exist.
     */
    public static long getFileSumSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles is null for a directory that cannot be read, which then counts as 0 bytes.
        // Example: a directory holding files of 10 and 20 bytes gives 30.
        if (children != null) {
            for (File child : children) {
                size += getFileSumSize(child);
            }
        }
        return size;
    }

    public static long getFileSumSize(String path) {
        return getFileSumSize(path == null ? null : new File(path));
    }

    /**
     * Deletes the file or the directory with everything in it; true when nothing of it is left.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // Children go first because a directory must be empty before delete can remove it. For a
        // plain file listFiles is null and the loop is skipped.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Also true when delete failed but the file is gone anyway. A child that could not be
        // removed shows up here as false for its parent.
        return file.delete() || !file.exists();
    }

    public static boolean deleteFile(String path) {
        return deleteFile(path == null ? null : new File(path));
    }

    public static boolean isAvalableSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Creates an empty file at the path (and its missing parent directories), replacing one that is there.
     */
    public static File createFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // An existing file is deleted first, so the result is always newly created and empty.
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot replace " + file);
        }
        // createNewFile reports false if a file appeared again between the delete and this call.
        if (!file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }
}
