/*
 * Follows a book from its detail page into the local reading history and out again. Continue
 * reading on book 1001 stores a history row, and the record screen shows it. Clearing it through
 * the confirm dialog then empties both the list and the database table.
 */
package com.tornenor.client.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornenor.client.R;
import com.tornenor.client.activity.BooksDetailActivity;
import com.tornenor.client.activity.ReadingRecordActivity;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReadingHistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void readBookShowsInHistoryUntilCleared() throws Exception {
        StubServer server = Backend.start();
        try {
            BooksDetailActivity.launch(app, "1001");
            BooksDetailActivity detail = Robolectric.buildActivity(BooksDetailActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // The detail page loads from the stub server; a text from the loaded details shows
            // that loading has finished before continue is tapped.
            assertTrue(Backend.await(() -> Backend.shows(detail.getWindow().getDecorView(), "墨白")));
            detail.findViewById(R.id.tvBookContinue).performClick();
            // The tap writes the history row at once, and it must carry the name of book 1001.
            assertEquals("城市之光", DatabaseManager.getInstance().getHistoryReadBook().get(0).getBookName());

            ReadingRecordActivity.launch(app);
            ReadingRecordActivity history = Robolectric.buildActivity(ReadingRecordActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            View empty = history.findViewById(R.id.empty_view);
            // The empty view is hidden because the history has a row.
            assertEquals(View.GONE, empty.getVisibility());
            history.findViewById(R.id.rightBtnTxt).performClick();
            // The right title button opens a confirm dialog, and its right button confirms
            // clearing.
            ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
            // The empty view shows at once, but the list's rows are only removed after the main
            // looper runs, hence the idle below.
            assertEquals(View.VISIBLE, empty.getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ((RecyclerView) history.findViewById(R.id.recyclerView)).getChildCount());
            // With no rows left, getHistoryReadBook returns null rather than an empty list.
            assertNull(DatabaseManager.getInstance().getHistoryReadBook());
        } finally {
            server.stop();
        }
    }
}
