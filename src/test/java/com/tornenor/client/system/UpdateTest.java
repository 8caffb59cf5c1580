package com.tornenor.client.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.tornenor.client.update.MyUpdateService;
import com.tornenor.client.update.NotifyInstallApkReciever;
import com.tornenor.client.update.UpdateChecker;
import com.tornenor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent check() {
        UpdateChecker.checkUpdate(app, 0);
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(MyUpdateService.class, service).create().startCommand(0, 1);
        return service;
    }

    @Test
    public void newerVersionIsDownloadedAndOffersInstall() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.getStore().publishVersion(2, "1.1.0");
        check();
        assertTrue(Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Backend.await(() -> "下载完成".equals(String.valueOf(
                nm.getActiveNotifications()[0].getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)))));
        Intent click = shadowOf(nm.getActiveNotifications()[0].getNotification().contentIntent).getSavedIntent();
        assertTrue(new File(click.getStringExtra("filePath")).length() > 0);
        new NotifyInstallApkReciever().onReceive(app, click);
        assertEquals(install.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void sameVersionDownloadsNothing() throws Exception {
        check();
        Backend.await(() -> false);
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, nm.getActiveNotifications().length);
    }
}
