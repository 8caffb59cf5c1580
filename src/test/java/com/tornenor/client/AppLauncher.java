/*
 * Runs as a JUnit test under Robolectric, so the app starts with no device. The stub server's
 * address is set as the REST base before any activity exists. The launch intent is read from the
 * package manager rather than from a named class. Each tab is then checked on the home RadioGroup,
 * followed by a settle, a screenshot and a dump of the texts.
 */
package com.tornenor.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import com.tornenor.client.rest.RestConfig;
import com.tornenor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the stub server, boots the app from the manifest's Application class and
 * MAIN/LAUNCHER activity, then shows each of the four tabs, saving target/screenshots/tab-N.png and printing
 * the texts on screen.  Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {

    /**
     * Radio button ids in tab order; the screenshot name uses the index, so tab-0 is the first
     * tab.
     */
    private static final int[] TABS = {R.id.rb_square, R.id.rb_stack, R.id.rb_room, R.id.rb_person};

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start and resume, plus the first layout.
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            System.out.println("launched " + launch.getComponent().flattenToShortString() + ", stub server " + server.getBaseUrl());
            RadioGroup tabs = activity.findViewById(R.id.hometab_radio);
            for (int i = 0; i < TABS.length; i++) {
                tabs.check(TABS[i]);
                settle();
                System.out.println("screenshot " + Screens.savePng(Screens.pixelCopy(activity), "tab-" + i + ".png"));
                for (String t : Screens.visibleTexts(activity.getWindow().getDecorView())) System.out.println("text: " + t);
            }
        } finally {
            // Stops the server even when a step throws.
            server.stop();
        }
    }

    /** Lets the REST answers (OkHttp threads) reach the main looper. */
    static void settle() throws InterruptedException {
        // About 2 s of wall time in 20 rounds of 100 ms, draining the main looper each round so
        // callbacks posted from network threads can run. A last idle drains whatever arrived
        // during the final sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
