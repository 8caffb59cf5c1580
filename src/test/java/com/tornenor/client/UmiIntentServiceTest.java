/*
 * Starts the stub server and a MainActivity, then feeds UmiIntentService a push payload of a title
 * and a text joined by three commas. It then reads notification 2 from the shadow
 * NotificationManager and checks its title, its text and that it has no content intent.
 */
package com.tornenor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.tornenor.client.activity.MainActivity;
import com.tornenor.client.rest.RestConfig;
import com.tornenor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UmiIntentServiceTest {

    @Test
    public void pushedMessageIsShownByTheRunningApp() throws Exception {
        StubServer server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
        // The home screen is running first, as the test's name requires.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            Intent push = new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, "新章节,,,城市之光更新了".getBytes(StandardCharsets.UTF_8));
            // Runs the service's onCreate and then onStartCommand, with flags 0 and start id 1,
            // directly on the test thread.
            Robolectric.buildService(UmiIntentService.class, push).create().startCommand(0, 1);

            Notification posted = shadowOf((NotificationManager) main.get().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
            assertEquals("新章节", posted.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("城市之光更新了", posted.extras.getString(Notification.EXTRA_TEXT));
            assertNull(posted.contentIntent);   // tapping it opens no second home screen
        } finally {
            // Takes the activity down through its lifecycle and stops the server even if an
            // assertion fails.
            main.pause().stop().destroy();
            server.stop();
        }
    }
}
