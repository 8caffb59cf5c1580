/*
 * Finds the app's storage directories: the files dir, on external storage when it is available,
 * and that dir's parent as the root.
 */
package com.tornenor.client.base;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own files. The settings screen shows the size of the root dir as the
 * cache size and clears the files dir.
 */
public class UmiConfig {

    /**
     * The app's own folder (Android/data/&lt;package&gt; on external storage), parent of the files dir.
     */
    public static File getRootDir(Context context) {
        // Derived from the files dir, so it follows the same choice between external and internal
        // storage.
        return getRootDirFiles(context).getParentFile();
    }

    /**
     * The app's files dir: voice recordings and synthesized chapter audio. Falls back to internal
     * storage when no external storage is mounted.
     */
    public static File getRootDirFiles(Context context) {
        // A null argument asks for the top of the external files dir rather than a typed
        // subfolder.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
