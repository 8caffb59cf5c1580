/*
 * Signs a stub user in against a StubServer, opens MainActivity on the me tab, and checks both the
 * nickname shown and that the settings button starts SettingActivity. The server and the activity
 * are released in finally whatever the outcome.
 */
package com.tornenor.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.MainActivity;
import com.tornenor.client.activity.SettingActivity;
import com.tornenor.client.rest.RestConfig;
import com.tornenor.client.square.SquareLogin;
import com.tornenor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Signed in, the me tab shows the user's nickname and its settings entry opens SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    @Test
    public void signedInShowsNicknameAndOpensSettings() throws Exception {
        StubServer server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        try {
            // Login comes before setup, so the me tab is built already signed in.
            SquareLogin.login(server, "13800000001");
            MainActivity activity = main.setup().get();
            ((RadioGroup) activity.findViewById(R.id.hometab_radio)).check(R.id.rb_person);
            await(() -> activity.findViewById(R.id.tvUserNick) != null);
            assertEquals("书友小明", ((TextView) activity.findViewById(R.id.tvUserNick)).getText().toString());

            activity.findViewById(R.id.btnSetting).performClick();
            Application app = RuntimeEnvironment.getApplication();
            // The intent is taken from the application's shadow, where starts made through the
            // application context are recorded.
            assertEquals(SettingActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            main.destroy();
            server.stop();
        }
    }

    /**
     * Polls up to 100 rounds of main-looper idle and a 50 ms sleep, about five seconds, and
     * returns silently on timeout, so callers must assert afterwards.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
