package com.tornenor.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.MainActivity;
import com.tornenor.client.activity.ReadActivity;
import com.tornenor.client.rest.RestConfig;
import com.tornenor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 13: signed out, the shelf shows the default books and a tap on a cover opens the reader. */
@RunWith(RobolectricTestRunner.class)
public class BookStackFragmentTest {

    @Test
    public void defaultShelfShowsSeedBooksAndOpensReader() throws Exception {
        StubServer server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        try {
            MainActivity activity = main.setup().get();
            ((RadioGroup) activity.findViewById(R.id.hometab_radio)).check(R.id.rb_stack);
            RecyclerView covers = null;
            for (int i = 0; i < 100 && (covers == null || covers.getChildCount() < 3); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                covers = activity.findViewById(R.id.recycler_images);
            }
            // seed.json defaultShelf: 1001, 1007, 1004, plus the trailing "add" cell
            assertEquals(4, covers.getAdapter().getItemCount());
            assertEquals("城市之光", ((TextView) covers.getChildAt(0).findViewById(R.id.tvBookName)).getText().toString());

            covers.getChildAt(0).findViewById(R.id.iv_content).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ReadActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(started.hasExtra("extra_coll_book"));
        } finally {
            main.destroy();
            server.stop();
        }
    }
}
