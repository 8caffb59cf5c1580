/*
 * These tests drive the book reader screen under Robolectric against a local Backend. They tap the
 * page view and click menu and settings views, then check the page text, the page counter, the
 * chapter title and the values stored in the ReadSettingManager and BookRepository singletons.
 * Each test assigns its own Backend first, because the @After method stops that server. The tap
 * helper sends a down/up pair at a fraction of the page width and then idles the main looper.
 * nextPage and shown build on that idle step, and callsDone polls the HTTP client's dispatcher.
 */
package com.tornenor.client.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.ReadActivity;
import com.tornenor.client.ireader.BookRepository;
import com.tornenor.client.ireader.CollBookBean;
import com.tornenor.client.ireader.PageMode;
import com.tornenor.client.ireader.PageStyle;
import com.tornenor.client.ireader.ReadSettingManager;
import com.tornenor.client.rest.Rest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {
    /**
     * Set by each test before anything else and stopped after it.
     */
    private Backend backend;

    @After
    public void stop() {
        // Stops the server this test started, so the next test starts a fresh one.
        backend.server.stop();
    }

    @Test
    public void turnsPagesIntoTheNextChapterAndKeepsThePlace() throws Exception {
        backend = new Backend();
        ReadSettingManager.getInstance().setTextSize(60);   // a few lines a page, so a chapter has several
        CollBookBean book = new CollBookBean();
        book.set_id("1001");
        book.setTitle("城市之光");
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class,
                new Intent().putExtra(ReadActivity.EXTRA_COLL_BOOK, book)).setup();
        ReadActivity reader = controller.get();
        TextView page = reader.findViewById(R.id.read_page);
        TextView info = reader.findViewById(R.id.tvPageInfo);
        TextView chapter = reader.findViewById(R.id.tvChapterTitle);
        // The counter reads "1/N" only once the first chapter has loaded and been paged, which
        // happens asynchronously.
        Backend.await(() -> info.getText().toString().startsWith("1/"));
        assertEquals("第一章 夜班", chapter.getText().toString());
        assertTrue(page.getText().toString(), page.getText().toString().startsWith("凌晨两点"));
        // The counter is "1/N", so substring(2) leaves N; for example, "1/7" gives 7.
        int pages = Integer.parseInt(info.getText().toString().substring(2));
        assertTrue("pages " + pages, pages > 1);

        // Each tap from page i should show "(i+1)/N" and new text; the loop stops on the last page
        // of the chapter.
        for (int i = 1; i < pages; i++) {
            String before = page.getText().toString();
            assertTrue(nextPage(reader));
            assertEquals((i + 1) + "/" + pages, info.getText().toString());
            assertTrue(!before.equals(page.getText().toString()));
        }
        // One tap past the last page moves into the next chapter, which loads asynchronously,
        // hence the wait below.
        nextPage(reader);
        Backend.await(() -> info.getText().toString().startsWith("1/"));
        assertEquals("第二章 老火车站", chapter.getText().toString());
        assertTrue(page.getText().toString().startsWith("老火车站"));

        // Pausing saves the reading record; the chapter index is zero-based, so 1 is the second
        // chapter.
        controller.pause();
        assertEquals(1, BookRepository.getInstance().getBookRecord("1001").getChapter());
        assertEquals("城市之光", BookRepository.getInstance().getCollBook("1001").getTitle());
    }

    @Test
    public void settingsPanelsChangeFontNightModeAndPageStyle() throws Exception {
        backend = new Backend();
        // Stored before the screen is built, so the seek bar later starts at 200.
        ReadSettingManager.getInstance().setBrightness(200);
        CollBookBean book = new CollBookBean();
        book.set_id("1001");
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class,
                new Intent().putExtra(ReadActivity.EXTRA_COLL_BOOK, book)).setup().get();
        TextView page = reader.findViewById(R.id.read_page);
        View pageBg = reader.findViewById(R.id.read_root);
        Backend.await(() -> page.getText().toString().startsWith("凌晨"));
        // A tap at the middle of the page opens the menu rather than turning a page.
        tap(page, 0.5f);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.read_menu).getVisibility());
        ArrayList<View> collect = new ArrayList<>();
        ((View) reader.findViewById(R.id.ivCollect).getParent()).findViewsWithText(collect, "收藏", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(shown(collect.get(0)).isShown());

        // shown() lays the view out first, so the click lands on a sized, visible view.
        shown(reader.findViewById(R.id.mTvNightMode)).performClick();
        assertEquals(PageStyle.NIGHT.getBgColor(), ((ColorDrawable) pageBg.getBackground()).getColor());

        // Opens the panel that holds the font size and page mode controls clicked next.
        reader.findViewById(R.id.tvDialogThree).performClick();
        int size = ReadSettingManager.getInstance().getTextSize();
        reader.findViewById(R.id.mTvFontPlus).performClick();
        // One press of the plus control adds 2 to the stored size, and the page view's text size
        // follows it.
        assertEquals(size + 2, ReadSettingManager.getInstance().getTextSize());
        assertEquals(size + 2, page.getTextSize(), 0.01);
        reader.findViewById(R.id.mRbScroll).performClick();
        assertEquals(PageMode.SCROLL, ReadSettingManager.getInstance().getPageMode());

        reader.findViewById(R.id.tvDialogTwo).performClick();
        shown(reader.findViewById(R.id.civ_bg_green)).performClick();
        // The green background is the third PageStyle, values()[2], and choosing it switches night
        // mode off.
        assertEquals(PageStyle.values()[2].getBgColor(), ((ColorDrawable) pageBg.getBackground()).getColor());
        assertFalse(ReadSettingManager.getInstance().isNightMode());
        SeekBar brightness = reader.findViewById(R.id.read_setting_sb_brightness);
        assertEquals(200, brightness.getProgress());   // the stored brightness
        reader.findViewById(R.id.read_setting_iv_brightness_minus).performClick();
        assertEquals(199, ReadSettingManager.getInstance().getBrightness());
        // One step short of the maximum, so the plus press reaches the maximum, which the window
        // takes as full brightness 1f.
        brightness.setProgress(brightness.getMax() - 1);
        shown(reader.findViewById(R.id.read_setting_iv_brightness_plus)).performClick();
        assertEquals(1f, reader.getWindow().getAttributes().screenBrightness, 0.001);   // the bar reaches full brightness
    }

    @Test
    public void theChapterListsReaderKnowsAFavouritedBook() throws Exception {
        // Signs in and then favourites the book on the server, so the reader opens on a favourited
        // book.
        backend = new Backend().signIn();
        backend.post("bookfavorite", "{\"bookId\":\"1001\"}");
        CollBookBean book = new CollBookBean();
        book.set_id("1001");
        android.app.Activity chapters = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // startActivity is called from a plain activity so its intent is recorded, and the reader
        // is then built from that recorded intent.
        ReadActivity.startActivity(chapters, book, false, 0);
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class,
                org.robolectric.Shadows.shadowOf(chapters).getNextStartedActivity()).setup().get();
        TextView page = reader.findViewById(R.id.read_page);
        // Also waits for no running calls, so the favourite state has arrived before the icon is
        // clicked.
        Backend.await(() -> page.getText().toString().startsWith("凌晨") && Rest.client().dispatcher().runningCallsCount() == 0);
        reader.findViewById(R.id.ivCollect).performClick();   // a favourite is taken out, not added again
        Backend.await(() -> ShadowToast.showedToast("已取消收藏"));
        // Asks the server directly, so the check does not rest on what the screen shows.
        assertTrue(backend.post("getBookDetail", "{\"bookId\":\"1001\"}").toString().contains("\"favorited\":0"));
    }

    @Test
    public void aChapterTextThatFailsToComeSaysSo() throws Exception {
        backend = new Backend();
        CollBookBean book = new CollBookBean();
        book.set_id("1001");
        ReadActivity reader;
        synchronized (backend.server.getStore()) {   // no answer comes while the screen is made
            reader = Robolectric.buildActivity(ReadActivity.class, new Intent().putExtra(ReadActivity.EXTRA_COLL_BOOK, book)).setup().get();
        }
        TextView page = reader.findViewById(R.id.read_page);
        // Waits for the answers to arrive while their main-looper callbacks stay queued.
        callsDone();
        synchronized (backend.server.getStore()) {
            // Idling under the lock sends the next request while its answer is held back until the
            // lock is released.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();   // the chapter list asks for the first chapter's address
        }
        callsDone();
        backend.server.stop();   // the address has come, the text cannot
        Backend.await(() -> "章节内容加载失败".equals(page.getText().toString()));
        assertEquals("章节内容加载失败", page.getText().toString());
    }

    /** Waits for the calls under way to answer, leaving their callbacks unrun. */
    private static void callsDone() throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds in all, and returns early once no
        // calls are running; it returns quietly if calls are still running.
        for (int i = 0; i < 100 && Rest.client().dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
    }

    /** The view after a layout pass, checked to be on screen with a size. */
    private static View shown(View v) {
        // Runs the pending layout and posted work, so the size checks below see real values.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        return v;
    }

    /** A tap on the right third of the page. */
    private static boolean nextPage(ReadActivity reader) {
        TextView page = reader.findViewById(R.id.read_page);
        String before = page.getText().toString();
        // At 0.9 of the width the tap falls in the page-turn zone; the method returns whether the
        // text changed.
        tap(page, 0.9f);
        return !before.equals(page.getText().toString());
    }

    private static void tap(View page, float across) {
        // A horizontal fraction at mid-height; for a width of 1000 and across 0.9, x is 900.
        float x = page.getWidth() * across, y = page.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // The down and up events share one point, 50 ms apart, so the page sees a tap rather than
        // a swipe.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the tap posted, such as a page turn or a menu opening, before the caller
        // checks the views.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
