/*
 * Static helpers for the external storage state and its root path.
 */
package com.tornenor.client.util;

import android.os.Environment;

public class SDCardUtils {
    /**
     * 检测sdcard是否存在
     *
     * @return true为存在，false为不存在
     */
    public static boolean existSdCard() {

        // Only MEDIA_MOUNTED counts, so a read-only mount is reported as absent.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取手机外部存储根目录
     */
    public static String getExternalStorageDirPath() {

        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
