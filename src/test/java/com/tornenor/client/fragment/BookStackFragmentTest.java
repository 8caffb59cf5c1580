/*
 * Runs MainActivity against a StubServer whose base URL goes into RestConfig before any screen is
 * built, and checks the shelf tab. Signed out, the shelf shows the seed default books and a cover
 * tap opens the reader. Signed in as one test user, a long press leads to the delete screen, which
 * removes the pressed book; as another, a book removed on its detail page leaves the shelf after a
 * refresh. Each test destroys the activity and stops the server in finally, and signs out where it
 * signed in, so the signed-in state does not carry into the next test. The helpers poll the main
 * looper in bounded loops because results arrive while the test thread sleeps.
 */
package com.tornenor.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.BooksDetailActivity;
import com.tornenor.client.activity.DeleteBookStackActivity;
import com.tornenor.client.activity.MainActivity;
import com.tornenor.client.activity.ReadActivity;
import com.tornenor.client.bean.BookStackVo;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.rest.RestConfig;
import com.tornenor.client.square.SquareLogin;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.RefreshLayout;
import com.tornenor.stubserver.StubServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Signed out, the shelf shows the default books and a tap on a cover opens the reader. */
@RunWith(RobolectricTestRunner.class)
public class BookStackFragmentTest {

    @Test
    public void defaultShelfShowsSeedBooksAndOpensReader() throws Exception {
        // Port 0 lets the system pick a free port, which getBaseUrl reports back.
        StubServer server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        try {
            MainActivity activity = main.setup().get();
            ((RadioGroup) activity.findViewById(R.id.hometab_radio)).check(R.id.rb_stack);
            RecyclerView covers = null;
            // Up to 100 rounds of idle plus a 50 ms sleep, about five seconds, stop once three
            // covers are laid out; the assert below fails if they never appear.
            for (int i = 0; i < 100 && (covers == null || covers.getChildCount() < 3); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                covers = activity.findViewById(R.id.recycler_images);
            }
            // seed.json defaultShelf: 1001, 1007, 1004, plus the trailing "add" cell
            assertEquals(4, covers.getAdapter().getItemCount());
            assertEquals("城市之光", ((TextView) covers.getChildAt(0).findViewById(R.id.tvBookName)).getText().toString());
            // The add cell always comes last, at index 3 after the three books.
            assertEquals("添加", ((TextView) covers.getChildAt(3).findViewById(R.id.tvBookName)).getText().toString());

            // The cover image, not the row, starts the reader, and the book travels under the
            // extra_coll_book key.
            covers.getChildAt(0).findViewById(R.id.iv_content).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ReadActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(started.hasExtra("extra_coll_book"));
        } finally {
            main.destroy();
            server.stop();
        }
    }

    @Test
    public void longPressAfterOpeningABookTicksThePressedBook() throws Exception {
        StubServer server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
        SquareLogin.login(server, "13800000002");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        try {
            MainActivity activity = main.setup().get();
            // Opening a book first means the shelf reloads before the long press, so the pressed
            // name is read afresh from index 0 rather than assumed.
            shelf(activity, 3).getChildAt(2).findViewById(R.id.iv_content).performClick();
            shadowOf(activity).getNextStartedActivity(); // the reader it opened
            RecyclerView covers = shelf(activity, 3);
            String pressed = ((TextView) covers.getChildAt(0).findViewById(R.id.tvBookName)).getText().toString();
            covers.getChildAt(0).findViewById(R.id.iv_content).performLongClick();
            // The delete screen's intent is taken from the application's shadow, where starts made
            // through the application context are recorded.
            DeleteBookStackActivity edit = Robolectric.buildActivity(DeleteBookStackActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            edit.findViewById(R.id.btnDelete).performClick();
            // The confirm dialog's right button carries out the deletion.
            ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
            // Three books less the pressed one leaves two, and none of them may carry the pressed
            // name.
            assertEquals(2, DatabaseManager.getInstance().getUserBookStacks(UserUtil.getUserId()).size());
            for (BookStackVo left : DatabaseManager.getInstance().getUserBookStacks(UserUtil.getUserId())) {
                assertNotEquals(pressed, left.getBookName());
            }
        } finally {
            UserUtil.logoutLogin();
            main.destroy();
            server.stop();
        }
    }

    @Test
    public void bookRemovedOnItsDetailPageLeavesTheShelfOnPullToRefresh() throws Exception {
        StubServer server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
        SquareLogin.login(server, "13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        try {
            MainActivity activity = main.setup().get();
            // Walks up from the shelf list to its enclosing RefreshLayout, whose private listener
            // is read below.
            View refresh = shelf(activity, 2);
            while (!(refresh instanceof RefreshLayout)) {
                refresh = (View) refresh.getParent();
            }
            BooksDetailActivity.launch(activity, "1004");
            BooksDetailActivity detail = Robolectric.buildActivity(BooksDetailActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            TextView collect = detail.findViewById(R.id.collectText);
            // Book 1004 starts saved for this user, so the label first shows the saved text and
            // one click turns it back.
            awaitText(collect, "已收藏");
            detail.findViewById(R.id.collectLayout).performClick();
            awaitText(collect, "收藏");

            // The pull: Robolectric never ends the spinner's view animation, where SwipeRefreshLayout
            // calls the listener the shelf set, so that listener is called as the pull's end would.
            Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
            // mListener is private, so access must be opened before its value can be read.
            pulled.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) pulled.get(refresh)).onRefresh();
            // one book left, plus the trailing "add" cell
            assertEquals(2, shelf(activity, 1).getAdapter().getItemCount());
        } finally {
            UserUtil.logoutLogin();
            main.destroy();
            server.stop();
        }
    }

    /** Opens the shelf tab and waits (bounded) until it shows this many books. */
    private static RecyclerView shelf(MainActivity activity, int books) throws InterruptedException {
        ((RadioGroup) activity.findViewById(R.id.hometab_radio)).check(R.id.rb_stack);
        // The adapter count includes the trailing add cell, so a shelf of three books waits for 4
        // items; after 100 rounds it returns whatever list it has and leaves the caller's assert
        // to fail.
        RecyclerView covers = null;
        for (int i = 0; i < 100 && (covers == null || covers.getAdapter().getItemCount() != books + 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            covers = activity.findViewById(R.id.recycler_images);
        }
        return covers;
    }

    /**
     * Polls the same way as shelf for up to 100 rounds, then asserts, so a label that never
     * changes fails with both texts reported.
     */
    private static void awaitText(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !text.equals(view.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(text, view.getText().toString());
    }
}
