/*
 * Push receiver that turns each message payload into UTF-8 text and passes it to MainActivity's
 * static instance.
 */
package com.tornenor.client;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tornenor.client.activity.MainActivity;

import java.nio.charset.Charset;

/**
 * Receives the push messages (registered by MainActivity) and hands each, "title,,,content", to the
 * running MainActivity, which shows it as a notification.
 */
public class UmiIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A message that arrives with no payload, or while no MainActivity instance is set, is
        // dropped and not queued.
        if (payload == null || MainActivity.instance == null) {
            return;
        }
        MainActivity.instance.appendConsoleText(new String(payload, Charset.forName("UTF-8")));
    }
}
