/*
 * Drives MainActivity under Robolectric against a StubServer started fresh for each test, with
 * RestConfig pointed at it before the activity is built. One test waits for a served post to
 * appear on the square tab. It then clicks each bottom tab and checks which fragment is visible in
 * the tab container, and that the clicked tab's text colour differs from the next tab's. The other
 * test checks the back key's toast-then-quit timing. shown() reads the fragment manager and
 * hasText() walks the view tree.
 */
package com.tornenor.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.fragment.BookStackFragment;
import com.tornenor.client.fragment.PersonalFragment;
import com.tornenor.client.fragment.SquareFragment;
import com.tornenor.client.fragment.StackRoomFragment;
import com.tornenor.client.rest.RestConfig;
import com.tornenor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** A post of seed.json that the square's recommend list shows. */
    private static final String POST = "同学会那章，陆川拿出旧信的时候我也想起了高中。";

    private StubServer server;
    /**
     * Kept so stop() can drive the lifecycle down; activity caches its get() result after setup().
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port; the base URL is set before setup() so
        // requests the activity sends once it is created reach this server.
        server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();   // drops the static FragmentController, as on a device
        server.stop();
    }

    @Test
    public void tabsShowTheirFragmentsAndSquareShowsServedPosts() throws Exception {
        // Polls up to 100 times, 50 ms apart (about 5 s), running queued main-looper work each
        // round so that results posted back to the main thread get bound; the asserts below fail
        // if the post never appeared.
        for (int i = 0; i < 100 && !hasText(shown().getView(), POST); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(shown() instanceof SquareFragment);
        assertTrue(hasText(shown().getView(), POST));

        // tabs and expected are parallel arrays; the square tab comes last, so the loop ends on
        // the tab it started from.
        int[] tabs = {R.id.rb_stack, R.id.rb_room, R.id.rb_person, R.id.rb_square};
        Class<?>[] expected = {BookStackFragment.class, StackRoomFragment.class, PersonalFragment.class, SquareFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], shown().getClass());
            TextView tab = activity.findViewById(tabs[i]);   // the current tab stands out by its colour
            // Compares with the following tab, wrapping with %, so the last tab (i = 3) is
            // compared with tabs[0].
            assertTrue(tab.getCurrentTextColor() != ((TextView) activity.findViewById(tabs[(i + 1) % tabs.length])).getCurrentTextColor());
        }
    }

    @Test
    public void secondKeyPressWithinTwoSecondsQuits() throws InterruptedException {
        // Built from app_name, so the expected toast follows the app's string resource.
        String hint = "双击退出" + activity.getString(R.string.app_name);
        pressBack();
        assertTrue(ShadowToast.showedToast(hint));
        assertFalse(activity.isFinishing());

        // Sleeping past the two-second window makes the next press count as a first press again,
        // so it must show the toast rather than quit.
        Thread.sleep(2100);   // MainActivity reads the wall clock
        ShadowToast.reset();
        pressBack();
        assertTrue(ShadowToast.showedToast(hint));
        assertFalse(activity.isFinishing());

        // This press follows the previous one at once, so it falls inside the window and finishes
        // the activity.
        pressBack();
        assertTrue(activity.isFinishing());
    }

    private void pressBack() {
        // Only ACTION_DOWN is dispatched; no matching ACTION_UP is sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The one tab fragment that is visible now. */
    private Fragment shown() {
        // Filters by both container id and isVisible; the assert prints the list if none or more
        // than one fragment matches.
        List<Fragment> visible = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.hometab_context && f.isVisible()) visible.add(f);
        }
        assertEquals(visible.toString(), 1, visible.size());
        return visible.get(0);
    }

    private static boolean hasText(View v, String text) {
        // contentEquals is used because getText() returns a CharSequence that may not be a String,
        // so equals could fail on equal text. The search is depth-first and stops at the first
        // match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
