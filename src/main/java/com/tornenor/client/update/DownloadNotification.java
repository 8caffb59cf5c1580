/*
 * Shows one ongoing notification for an update download and keeps replacing it under a fixed id as
 * the state changes. The constructor posts it at once with no progress. updateNotification moves
 * the bar and percent text, and errorNotification swaps the text. completeNotification, on the
 * main looper, stores the file path and attaches a broadcast intent that NotifyInstallApkReciever
 * handles. cancel removes the notification a second later. The progress field remembers the last
 * shown value, so redundant updates are skipped.
 */
package com.tornenor.client.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.tornenor.client.R;

import java.text.DecimalFormat;

public class DownloadNotification {

    /**
     * Every notify and cancel call uses this one id, so each post replaces the previous
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 325535;

    private Handler                        handler = new Handler(Looper.getMainLooper());

    private String                         versionName;
    private NotificationCompat.Builder     notificationCompatBuilder;
    private int                            progress;
    private Context                        context;
    private String                         filePath;

    public DownloadNotification(Context context, String version){
        this.context = context;
        this.versionName = version;
        createNotification();
    }

    private void createNotification(){
        progress = 0;
        // Ongoing with auto-cancel off, so the user cannot swipe it away or dismiss it by tapping;
        // only cancel removes it.
        notificationCompatBuilder = new NotificationCompat.Builder(context, NotificationHelper.getChannelId(context))
                .setSmallIcon(R.mipmap.app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo))
                .setDefaults(0)
                .setTicker("黑卡读书")
                .setContentTitle("黑卡读书更新(" + versionName + ")")
                .setContentText("即将开始下载")
                .setAutoCancel(false).setOngoing(true)
                .setPriority(4)
                .setWhen(System.currentTimeMillis());
        NotificationManager manager = NotificationHelper.getNotificationManager(context);
        manager.notify(NOTIFICATION_ID, notificationCompatBuilder.build());
    }

    /**
     * present feeds the text and progress feeds the bar out of 100. Any call not raising progress
     * by at least 1 returns early, e.g. after 37 a call with 37 or 20 is ignored, while 38 is
     * shown.
     */
    public void updateNotification(float present, int progress){
        if ((progress - this.progress) < 1) return;
        this.progress = progress;
        notificationCompatBuilder.setProgress(100, progress, false);
        // The pattern is a literal prefix plus "0", so the float is rounded to a whole number,
        // e.g. 37.6 shows as the prefix, then "38%".
        DecimalFormat fnum = new DecimalFormat("已完成0");
        notificationCompatBuilder.setContentText(fnum.format(present) + "%");

        NotificationManager manager = NotificationHelper.getNotificationManager(context);
        manager.notify(NOTIFICATION_ID, notificationCompatBuilder.build());
    }

    public void errorNotification(){
        // Resetting to 0 lets later updateNotification calls pass the increase check again.
        progress = 0;
        notificationCompatBuilder.setContentText("下载失败");
        NotificationManager manager = NotificationHelper.getNotificationManager(context);
        manager.notify(NOTIFICATION_ID, notificationCompatBuilder.build());
    }

    public void completeNotification(String filePath) {
        final String finalFilePath = filePath;
        // Posted to the main looper, unlike updateNotification and errorNotification, which notify
        // on the caller's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadNotification.this.filePath = finalFilePath;
                DownloadNotification.this.progress = 0;
                notificationCompatBuilder.setContentText("下载完成");
                setRecieverIntent();
                NotificationManager manager = NotificationHelper.getNotificationManager(context);
                manager.notify(NOTIFICATION_ID, notificationCompatBuilder.build());
            }
        });
    }

    public void cancel(){
        // Delayed 1000 ms on the main looper so the last state stays visible briefly before
        // removal.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationManager manager = NotificationHelper.getNotificationManager(context);
                manager.cancel(NOTIFICATION_ID);
            }
        }, 1000);
    }

    private void setRecieverIntent() {

        Intent intent = new Intent();
        intent.putExtra("filePath", filePath);
        intent.setAction(NotifyInstallApkReciever.NOTIFICATION_RECEIVER);
        // Request code 0 with FLAG_UPDATE_CURRENT, so an existing pending intent for this action
        // has its extras replaced by the newest filePath.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationCompatBuilder.setContentIntent(pIntent);
    }
}
