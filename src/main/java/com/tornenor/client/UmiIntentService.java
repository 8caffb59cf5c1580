package com.tornenor.client;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tornenor.client.activity.MainActivity;

import java.nio.charset.Charset;

/**
 * Receives the push messages (registered by MainActivity) and shows each as a notification on the
 * "subscribe" channel that MainActivity creates. A message reads "title,,,content"; without the
 * separator the app name is the title and the whole message the text. Tapping opens the app.
 */
public class UmiIntentService extends GTIntentService {
    private static final String SEPARATOR = ",,,";
    private static final int NOTIFY_ID = 2;

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload == null) {
            return;
        }
        String message = new String(payload, Charset.forName("UTF-8"));
        String title = context.getString(R.string.app_name);
        String content = message;
        int split = message.indexOf(SEPARATOR);
        if (split >= 0) {
            title = message.substring(0, split);
            content = message.substring(split + SEPARATOR.length());
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "subscribe")
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFY_ID, builder.build());
    }
}
