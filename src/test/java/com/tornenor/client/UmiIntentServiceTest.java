package com.tornenor.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UmiIntentServiceTest {

    @Test
    public void pushedMessageBecomesANotification() {
        Intent push = new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, "新章节,,,城市之光更新了".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildService(UmiIntentService.class, push).create().startCommand(0, 1);

        Context app = RuntimeEnvironment.getApplication();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("新章节", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("城市之光更新了", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
