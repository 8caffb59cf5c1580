/*
 * Static helpers around the app's single notification channel, whose id and name come from string
 * resources. getNotificationManager returns the system manager and, on Android O and later, makes
 * sure the channel exists with high importance before callers post. The remaining methods check
 * whether the app or channel is allowed to show notifications and open system settings pages as
 * new tasks.
 */
package com.tornenor.client.update;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.tornenor.client.R;

public class NotificationHelper {

    public static String getChannelId(Context context) {
        return context.getString(R.string.notifiction_channel_id);
    }

    public static String getChannelName(Context context) {
        return context.getString(R.string.notifiction_channel_name);
    }

    public static NotificationManager getNotificationManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Called on every lookup; creating a channel that already exists keeps the importance the
        // user chose, so repeat calls don't override their settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getChannelId(context),
                    getChannelName(context), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        return manager;
    }

    /**
     * Whether notifications are enabled for the app.
     * @param context
     * @return
     */
    public static boolean areNotificationsEnabled(Context context) {
        // App-wide switch, available on all API levels through the compat library.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean areNotificationChannelEnabled(Context context) {
        // Uses the same resource as getChannelId, so it checks the channel DownloadNotification
        // posts to.
        return areNotificationChannelEnabled(context, context.getString(R.string.notifiction_channel_id));
    }

    public static boolean areNotificationChannelEnabled(Context context, String channelID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = notificationManager.getNotificationChannel(channelID);
            // A channel not yet created is made with high importance before posting
            return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        // Before Android O there are no channels, so the channel counts as enabled.
        return true;
    }

    public static void  openNotificationChannelSettings(Activity activity, String channelId) {
        // Opens the system settings page of the given notification channel
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        // NEW_TASK lets the settings screen start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Opens the system settings screen.
     */
    public void goNotificatonSetting(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
