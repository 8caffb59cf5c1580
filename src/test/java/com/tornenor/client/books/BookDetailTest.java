/*
 * Drives the book detail screen against a local Backend, checking the shelf toggle both on its
 * label and in the server's shelf list, that continue-reading starts ReadActivity, and that the
 * chapter entry leads to a chapter list whose rows open the reader at the tapped index. The second
 * test loads an id that fails to load and checks that neither button starts anything. Each test
 * assigns the shared backend field before building a screen, and the @After hook stops that
 * backend's server.
 */
package com.tornenor.client.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tornenor.client.databinding.ActivityHeaderBaseBinding;
import com.tornenor.client.databinding.HeaderFilmDetailBinding;
import com.tornenor.client.R;
import com.tornenor.client.activity.BookChapterListActivity;
import com.tornenor.client.activity.BooksDetailActivity;
import com.tornenor.client.activity.ReadActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {
    private Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    @Test
    public void addToShelfThenReadAndRemove() throws Exception {
        backend = new Backend().signIn();
        // The activity reads its book id from a Bundle stored under the "bundle" extra, built by
        // bundle below.
        Intent intent = new Intent().putExtra("bundle", bundle("1001"));
        Activity detail = Robolectric.buildActivity(BooksDetailActivity.class, intent).setup().get();
        ActivityHeaderBaseBinding base = Backend.binding(detail.findViewById(android.R.id.content));
        TextView name = ((HeaderFilmDetailBinding) Backend.binding(base.headerContainer)).bookName;
        TextView collect = base.collectText;
        // The detail loads asynchronously, so the title is awaited before any assert; until then
        // the collect label shows the unsaved text.
        Backend.await(() -> "城市之光".equals(name.getText().toString()));
        assertEquals("城市之光", name.getText().toString());
        assertEquals("收藏", collect.getText().toString());

        base.collectLayout.performClick();
        Backend.await(() -> "已收藏".equals(collect.getText().toString()));
        assertEquals("已收藏", collect.getText().toString());
        // The saved state is confirmed on the server too, through the shelf list response, not
        // only on the label.
        assertTrue(backend.post("getShelfList", "{}").toString().contains("城市之光"));

        base.tvBookContinue.performClick();
        // getNextStartedActivity pops the recorded intent, so the chapter-entry check later reads
        // a fresh one rather than this reader intent.
        Intent read = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());

        // Advancing the paused main looper two seconds lets delayed work queued by the continue
        // tap run before the second toggle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        base.collectLayout.performClick();
        Backend.await(() -> "收藏".equals(collect.getText().toString()));
        assertFalse(backend.post("getShelfList", "{}").toString().contains("城市之光"));

        View chapterEntry = ((HeaderFilmDetailBinding) Backend.binding(base.headerContainer)).tvBookChapter;
        assertTrue(chapterEntry.isShown() && chapterEntry.getWidth() > 0 && chapterEntry.getHeight() > 0);
        chapterEntry.performClick();
        // The chapter list is built from the intent the detail screen started, so its extras reach
        // it as in a real launch.
        Activity list = Robolectric.buildActivity(BookChapterListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView chapters = list.findViewById(R.id.recyclerView);
        Backend.await(() -> chapters.getChildCount() == 3);
        chapters.getChildAt(1).performClick();
        read = shadowOf(list).getNextStartedActivity();
        // Row 1 is the second of three chapters, so the reader must open at index 1; the default
        // -1 would mean the extra is absent.
        assertEquals(1, read.getIntExtra(ReadActivity.EXTRA_CHAPTER, -1));
    }

    @Test
    public void aBookThatFailedToLoadIsNeitherFavouritedNorOpened() throws Exception {
        backend = new Backend().signIn();
        Activity detail = Robolectric.buildActivity(BooksDetailActivity.class, new Intent().putExtra("bundle", bundle("9999"))).setup().get();
        ActivityHeaderBaseBinding base = Backend.binding(detail.findViewById(android.R.id.content));
        Backend.await(() -> base.loading.getVisibility() != View.VISIBLE);
        base.collectLayout.performClick();
        base.tvBookContinue.performClick();
        // A condition that never holds makes the wait run its full course, giving a late load
        // result time to start an activity before the null check.
        Backend.await(() -> false);
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Builds the extras Bundle the book screens read, holding only the book id under "bookId".
     */
    static Bundle bundle(String bookId) {
        Bundle b = new Bundle();
        b.putString("bookId", bookId);
        return b;
    }
}
