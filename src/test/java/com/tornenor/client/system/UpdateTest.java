/*
 * Checks the update flow that MainActivity starts. The launcher screen starts MyUpdateService,
 * which asks the stub server for the latest version. A newer published version is downloaded with
 * a notification and an install intent, while the same version stops the service with nothing
 * shown. setUp and tearDown share the server and main fields, so every test must call check before
 * tearDown runs.
 */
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

import com.tornenor.client.activity.MainActivity;
import com.tornenor.client.update.MyUpdateService;
import com.tornenor.client.update.NotifyInstallApkReciever;
import com.tornenor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private StubServer server;
    private Application app;
    /**
     * Set only by check. tearDown dereferences it, so a test that skips check fails there with a
     * NullPointerException.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        server.stop();
    }

    /** Starts the app from the launcher and runs the update check it asks for. */
    private MyUpdateService check() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's setup must have started exactly this service; the intent is taken so the
        // service can be run by hand.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyUpdateService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run started services on its own, so the service is built from the
        // captured intent and given onStartCommand with flags 0 and start id 1.
        return Robolectric.buildService(MyUpdateService.class, service).create().startCommand(0, 1).get();
    }

    @Test
    public void newerVersionIsDownloadedAndOffersInstall() throws Exception {
        // External storage is reported as mounted before the download starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Publishing version 2, named 1.1.0, on the stub store makes the server offer an update.
        server.getStore().publishVersion(2, "1.1.0");
        check();
        // peek leaves the intent in place, so the next line can take it.
        assertTrue(Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification text changes to 下载完成 when the download ends. String.valueOf turns a
        // missing text into "null", so the wait keeps polling instead of throwing.
        assertTrue(Backend.await(() -> "下载完成".equals(String.valueOf(
                nm.getActiveNotifications()[0].getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)))));
        // The shadow PendingIntent gives back the intent its tap would send, whose filePath must
        // name a downloaded file that is not empty.
        Intent click = shadowOf(nm.getActiveNotifications()[0].getNotification().contentIntent).getSavedIntent();
        assertTrue(new File(click.getStringExtra("filePath")).length() > 0);
        // The receiver is called directly with that intent and must start an install for the same
        // file Uri as the first install intent.
        new NotifyInstallApkReciever().onReceive(app, click);
        assertEquals(install.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void sameVersionDownloadsNothing() throws Exception {
        MyUpdateService service = check();
        assertTrue(Backend.await(() -> shadowOf(service).isStoppedBySelf()));   // the answer offered nothing newer
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no update there must be no download notification at all.
        assertEquals(0, nm.getActiveNotifications().length);
    }
}
