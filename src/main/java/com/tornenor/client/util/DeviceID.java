/*
 * getDeviceId first checks the preferences, then the external backup, and only then makes a new
 * random id. Whatever it finds or makes is saved to the preferences.
 * checkAndBackupsInExternalStorage copies the id out to external storage so a later install can
 * read it back. Both methods go through the same backup file path.
 */
package com.tornenor.client.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.UUID;

import cn.hutool.core.io.FileUtil;

/**
 * An id of this install made once (a random UUID) and kept in the app's preferences, with a copy on
 * external storage so the same id comes back after the app is installed again.
 */
public class DeviceID {

    private static final String PREFS = "device_id";
    private static final String KEY = "device_id";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        // An empty string counts as missing, just like null.
        if (TextUtils.isEmpty(id)) {
            id = readBackup();
            if (TextUtils.isEmpty(id)) {
                // Removing the dashes leaves 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
            }
            // apply writes in the background, and the id is returned at once.
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }

    /**
     * Writes the id to external storage when the copy there is missing or differs; does nothing when the
     * storage cannot be written (not mounted or no permission).
     */
    public static void checkAndBackupsInExternalStorage(Context context) {
        String id = getDeviceId(context);
        // A missing backup reads as null, so equals is false and the file gets written.
        if (id.equals(readBackup())) {
            return;
        }
        try {
            FileUtil.writeString(id, backupFile(), UTF8);
        } catch (RuntimeException e) {
            // storage not writable: the id stays in the preferences only
        }
    }

    private static String readBackup() {
        try {
            File file = backupFile();
            // trim strips surrounding whitespace so the value can equal the stored id.
            return file.isFile() ? FileUtil.readString(file, UTF8).trim() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static File backupFile() {
        return new File(Environment.getExternalStorageDirectory(), ".tornenor/device_id");
    }
}
