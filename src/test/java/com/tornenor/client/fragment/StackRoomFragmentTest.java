/*
 * Drives the real main activity against a stub server. It switches to the store tab, waits for the
 * featured page to show with its refresh control, and checks that the section titles and the
 * search label appear. It then taps the first "换一批" and waits until that section's book list holds
 * a wholly different set of names. waitFor pumps the main looper and polls until a value comes
 * back, and names gathers the book and list titles in a view subtree; both are used on the page
 * and on the single book list.
 */
package com.tornenor.client.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.MainActivity;
import com.tornenor.client.rest.RestConfig;
import com.tornenor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/** Store tab: the featured page shows the seed's book lists, and "换一批" swaps in another slice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StackRoomFragmentTest {

    @Test
    public void featuredPageShowsBookListsAndChangesABatch() throws Exception {
        // Started and set as the base URL before the activity is built, so the activity's first
        // request already goes to the stub.
        StubServer server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        try {
            // setup takes the activity through create, start and resume and makes it visible, so
            // the radio check and view lookups below act on a laid-out window.
            MainActivity activity = main.setup().get();
            ((RadioGroup) activity.findViewById(R.id.hometab_radio)).check(R.id.rb_room);
            // Other page fragments can sit in the manager with views that are not on screen, so a
            // fragment counts only if it is a JingxuanFragment, is shown and already holds
            // tvBookRefresh.
            View page = waitFor(() -> {
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (f instanceof JingxuanFragment && f.getView() != null && f.getView().isShown()
                            && f.getView().findViewById(R.id.tvBookRefresh) != null) {
                        return f.getView();
                    }
                }
                return null;
            });
            List<String> names = names(page);
            // The message is the list that was found, so a failure shows which titles were
            // missing.
            assertTrue(names.toString(), names.containsAll(Arrays.asList("热门推荐", "城市之光", "好书推荐", "逆风而行")));
            // The label is searched among the children of ivStackSearch's parent, and only its
            // first match is checked for being shown.
            ArrayList<View> search = new ArrayList<>();
            ((View) activity.findViewById(R.id.ivStackSearch).getParent()).findViewsWithText(search, "搜索", View.FIND_VIEWS_WITH_TEXT);
            assertTrue(search.get(0).isShown());

            ArrayList<View> refresh = new ArrayList<>();
            page.findViewsWithText(refresh, "换一批", View.FIND_VIEWS_WITH_TEXT);
            View first = refresh.get(0);   // 热门推荐, bound before 好书推荐: it must send its own books
            // Two levels up from the refresh control is the view that also holds this section's
            // recyclerView, so the books compared belong to the same section as the button.
            RecyclerView books = ((View) first.getParent().getParent()).findViewById(R.id.recyclerView);
            List<String> before = names(books);
            first.performClick();
            // An empty or unchanged list counts as not reached yet, so a list that is cleared and
            // then refilled is not read halfway.
            List<String> after = waitFor(() -> {
                List<String> now = names(books);
                return now.isEmpty() || now.equals(before) ? null : now;
            });
            assertFalse(before.isEmpty());
            // Disjoint, not merely different: every book after the swap must be new, so [A,B,C] ->
            // [D,E,F] passes but [A,B,D] fails.
            assertTrue(before + " -> " + after, Collections.disjoint(before, after));
        } finally {
            main.destroy();   // drops the static FragmentController for the next test
            server.stop();
        }
    }

    /**
     * Makes up to 100 rounds: it idles the main looper, reads the supplier, and sleeps 50 ms after
     * each null. That gives background answers about 5 s to arrive and post their callbacks, and
     * null always means "not yet".
     */
    private static <T> T waitFor(Supplier<T> state) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = state.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("state not reached");
    }

    /** Book list and book names under v. */
    private static List<String> names(View v) {
        List<String> out = new ArrayList<>();
        // Only non-empty TextViews with the two title ids count; anything else adds nothing here
        // but its children are still searched.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0
                && (v.getId() == R.id.tvBookName || v.getId() == R.id.bookListName)) {
            out.add(((TextView) v).getText().toString());
        }
        // The walk is depth-first and pre-order, so names come out in layout order, which lets the
        // before and after lists be compared directly.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(names(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
