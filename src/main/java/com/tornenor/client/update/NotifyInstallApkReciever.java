/*
 * Receives the broadcast attached to the download-complete notification and installs the
 * downloaded package. The action must equal NOTIFICATION_RECEIVER and the filePath extra must be
 * non-empty; otherwise nothing happens. The path goes to UpdateUtil.installApk.
 */
package com.tornenor.client.update;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * Installs the downloaded apk when the download-complete notification is clicked.
 */
public class NotifyInstallApkReciever extends BroadcastReceiver {

    private static final String TAG = "NotifyInstallApkReciever";

    /**
     * Shared with DownloadNotification.setRecieverIntent, which sets it as the broadcast action.
     */
    public static final String NOTIFICATION_RECEIVER = "com.tornenor.client.update.NotifyInstallApkReciever";

    @SuppressLint("LongLogTag")
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive...");
        String action = intent.getAction();
        // Empty or mismatched actions and a missing path are ignored silently.
        if (!TextUtils.isEmpty(action) && action.equals(NOTIFICATION_RECEIVER)) {
            String filePath = intent.getStringExtra("filePath");
            if (!TextUtils.isEmpty(filePath)) {
                Log.d(TAG, "点击下载完成通知已经进入安装程序...");
                UpdateUtil.installApk(context, new File(filePath));
            }
        }
    }
}
