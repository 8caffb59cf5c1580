/*
 * Exercises the two listening screens against a local Backend. The newer screen must swap its play
 * and pause drawables and advance the elapsed-time label only while playing. The older one must
 * write a chapter's speech to a file whose path BookRepository records, then start playing once
 * the player is prepared. Each test sets the backend field so the @After hook can stop its server.
 */
package com.tornenor.client.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.ListenerBookListActivity;
import com.tornenor.client.activity.ListenerBookListActivity2;
import com.tornenor.client.ireader.BookRepository;

import java.io.File;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ListeningTest {
    private Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    @Test
    public void playSpeaksTheChapterAndPauseStops() throws Exception {
        backend = new Backend();
        Bundle bundle = BookDetailTest.bundle("1001");
        bundle.putString("bookName", "城市之光");
        ListenerBookListActivity2 screen = Robolectric.buildActivity(ListenerBookListActivity2.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        RecyclerView chapters = screen.findViewById(R.id.recyclerView);
        // The chapter adapter fills from the backend, and book 1001 is expected to have three
        // chapters.
        Backend.await(() -> chapters.getAdapter() != null && chapters.getAdapter().getItemCount() == 3);
        ImageView start = screen.findViewById(R.id.ivStart);
        TextView elapsed = screen.findViewById(R.id.left);
        TextView length = screen.findViewById(R.id.right);

        start.performClick();
        // The button image is compared by resource id, so the pause drawable here means playback
        // has started.
        assertEquals(R.drawable.tingshu_zanting, shadowOf(start.getDrawable()).getCreatedFromResId());
        // The length label fills only once the track length is known; three idle seconds later the
        // elapsed label must have moved off zero.
        Backend.await(() -> length.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals("00:00", elapsed.getText().toString());

        start.performClick();
        assertEquals(R.drawable.tingshu_bofang, shadowOf(start.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the tick already queued still runs
        String paused = elapsed.getText().toString();
        // After the pause and the two seconds that drain the queued tick, three more seconds must
        // leave the elapsed text unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(paused, elapsed.getText().toString());
    }

    @Test
    public void olderScreenSynthesizesTheChapterToAFile() throws Exception {
        backend = new Backend();
        // Every source reports a 60000 ms duration and no preparation delay, so the player can
        // reach the prepared state on whatever path the screen writes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));   // the host plays any file
        Bundle bundle = BookDetailTest.bundle("1001");
        ListenerBookListActivity screen = Robolectric.buildActivity(ListenerBookListActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        RecyclerView chapters = screen.findViewById(R.id.recyclerView);
        Backend.await(() -> chapters.getChildCount() == 3);
        // Row 1 is the chapter checked next as id 100102; the wait covers synthesis finishing and
        // the repository storing the chapter.
        chapters.getChildAt(1).performClick();
        Backend.await(() -> BookRepository.getInstance().getBookChapterVo("100102") != null);
        File audio = new File(BookRepository.getInstance().getBookChapterVo("100102").getChapterPath());
        assertTrue(audio.length() > 44);   // a wav header and the audio
        ImageView start = screen.findViewById(R.id.ivStart);
        // The drawable is awaited because playback begins only after preparation completes
        // asynchronously.
        Backend.await(() -> shadowOf(start.getDrawable()).getCreatedFromResId() == R.drawable.tingshu_zanting);
        assertEquals(R.drawable.tingshu_zanting, shadowOf(start.getDrawable()).getCreatedFromResId());   // plays once prepared
    }
}
