/*
 * Checks two book-list screens. The favourites list is fed by the stub server after a favourite is
 * added through the API. The book chooser reads the local history table, and its choice comes back
 * as a BookListVo posted on EventBus. The test instance itself subscribes and gathers those events
 * in chosen, so registering must happen before the tap that posts and unregistering before the
 * asserts.
 */
package com.tornenor.client.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.ChooseBookActivity;
import com.tornenor.client.activity.CollectListActivity;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.bean.HistoryReadBookVo;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.ireader.CollBookBean;
import com.tornenor.client.square.SquareLogin;
import com.tornenor.stubserver.StubServer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookListsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled only by onEvent while the test is registered, in the order the events arrive.
     */
    private final List<BookListVo> chosen = new ArrayList<>();

    /**
     * EventBus delivers each posted BookListVo here for as long as this instance is registered.
     */
    @Subscribe
    public void onEvent(BookListVo book) {
        chosen.add(book);
    }

    @Test
    public void newestFavouriteLeadsTheCollectionAndOpensTheReader() throws Exception {
        StubServer server = Backend.start();
        try {
            String token = SquareLogin.login(server, "13800000001");
            // The favourite is added as the signed-in user through the API, so the screen only has
            // to show what the server returns.
            Backend.call(server, "bookfavorite", "{\"bookId\":\"1001\"}", token);
            CollectListActivity.launch(app);
            CollectListActivity screen = Robolectric.buildActivity(CollectListActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            // The list loads over the network, so the test waits for at least two laid-out rows
            // before reading row 0, which must be the book just favourited.
            assertTrue(Backend.await(() -> list.getChildCount() > 1));
            assertEquals("城市之光", ((TextView) list.getChildAt(0).findViewById(R.id.tvBookName)).getText().toString());
            // Continue on that row must start the reader with book 1001 as a serialized
            // CollBookBean under "extra_coll_book".
            list.getChildAt(0).findViewById(R.id.tvBookContinue).performClick();
            Intent read = shadowOf(screen).getNextStartedActivity();
            assertEquals("1001", ((CollBookBean) read.getSerializableExtra("extra_coll_book")).get_id());
        } finally {
            server.stop();
        }
    }

    @Test
    public void chosenHistoryBookCarriesItsGrade() {
        // The history row for book 1002 is stored before the screen is built, so setup already
        // lays it out as row 0 of the history list.
        DatabaseManager.getInstance().getHistoryReadBookDao().insertOrReplace(
                new HistoryReadBookVo(1002L, "星河剑帝", "青衫", null, "0", 1L));
        // Registered before the taps, because the confirm button posts the event at once.
        EventBus.getDefault().register(this);
        ChooseBookActivity screen = Robolectric.buildActivity(ChooseBookActivity.class).setup().get();
        RecyclerView history = screen.findViewById(R.id.historyRecycler);
        history.getChildAt(0).performClick();
        ViewGroup stars = ShadowDialog.getLatestDialog().findViewById(R.id.dianPingLayout);
        // Star index 2 is the third star, which gives grade 3. The later assert checks that stars
        // up to it are selected and star 3 is not.
        stars.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        // Unregistering comes before the asserts, so a failing assert below still leaves no
        // subscriber on the default bus.
        EventBus.getDefault().unregister(this);
        assertEquals("1002", chosen.get(0).getBookId());
        assertEquals(3, chosen.get(0).getGrade());
        assertTrue(stars.getChildAt(2).isSelected() && !stars.getChildAt(3).isSelected());
        assertTrue(screen.isFinishing());
    }
}
