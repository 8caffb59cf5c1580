/*
 * Runs the store's screens under Robolectric, each test against its own StubServer with RestConfig
 * pointed at it. Screens are opened the way the app opens them: a static launch(...) on the
 * application records an intent, and startNext() builds and sets up the activity that intent
 * names. awaitText() pumps the main looper until an expected text shows in the window. It returns
 * every visible TextView's text joined by '|', which the tests search for titles that must or must
 * not appear. Tests also click rows, search from the edit box, point the base URL elsewhere to
 * force a failure, recreate an activity or seed the history table.
 */
package com.tornenor.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.bean.HistoryReadBookVo;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.fragment.HaokanFragment;
import com.tornenor.client.rest.RestConfig;
import com.tornenor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's category, ranking, finished/free, search and card screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the activity that the app last asked to start (launch(...) goes through the application). */
    private static Activity startNext() {
        // Each call takes one recorded intent from the shadow application, so every launch or
        // click that starts a screen needs its own call.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The recorded intent is passed to buildActivity, so its extras reach the new activity
            // through getIntent().
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure.
            throw new AssertionError(e);
        }
    }

    /** The texts on screen (inside the window) once `expected` appears (or after ~5 s). */
    private static String awaitText(Activity activity, String expected) throws InterruptedException {
        String texts = "";
        // Runs up to 100 rounds of 50 ms; if expected never shows, the last snapshot is returned
        // anyway, so callers assert on its content rather than on the wait.
        for (int i = 0; i < 100 && !texts.contains(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            StringBuilder out = new StringBuilder();
            collect(activity.getWindow().getDecorView(), out);
            texts = out.toString();
        }
        return texts;
    }

    private static void collect(View v, StringBuilder out) {
        // isShown() is false when the view or any ancestor is not visible, so whole hidden
        // subtrees are skipped.
        if (!v.isShown()) return;
        // getGlobalVisibleRect() is false for a view lying wholly outside the window, so rows
        // scrolled out are not collected. The '|' separator keeps neighbouring texts from joining
        // into a false match.
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void categoryOpensItsBookList() throws Exception {
        BookCategoryActivity.launch(RuntimeEnvironment.getApplication());
        Activity categories = startNext();
        // Waits for one category, then checks that another was listed from the same answer.
        assertTrue(awaitText(categories, "玄幻").contains("都市"));
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();   // 都市

        // The row click started the book list through the application, so startNext() picks up
        // that intent.
        String books = awaitText(startNext(), "城市之光");
        assertTrue(books, books.contains("写字楼里的春天"));
        assertFalse(books, books.contains("星河剑帝"));   // 玄幻
    }

    @Test
    public void rankingSwitchesToFinishedBooks() throws Exception {
        BookRankingActivity.launch(RuntimeEnvironment.getApplication());
        Activity ranking = startNext();
        assertTrue(awaitText(ranking, "城市之光").contains("最火爆的人气小说排行榜"));

        ((ListView) ranking.findViewById(R.id.leftListView)).getChildAt(1).performClick();   // 完结榜
        String finished = awaitText(ranking, "最火爆的完结小说排行榜");
        assertTrue(finished, finished.contains("写字楼里的春天"));
        assertFalse(finished, finished.contains("城市之光"));

        // a type tapped before the last one's answer came shows only its own rows
        ListView types = ranking.findViewById(R.id.leftListView);
        RecyclerView rows = ranking.findViewById(R.id.recyclerView);
        // Clicks type 0 and then type 2 at once, so type 0's answer may arrive after type 2 was
        // chosen. The row count once type 2's title shows is recorded as quick. The list then
        // switches to type 1 and back to type 2 with a wait in between, giving a settled count.
        // Equal counts mean none of type 0's rows were mixed in.
        types.getChildAt(0).performClick();
        types.getChildAt(2).performClick();
        awaitText(ranking, "最火爆的热搜小说排行榜");
        int quick = rows.getAdapter().getItemCount();
        types.getChildAt(1).performClick();
        awaitText(ranking, "最火爆的完结小说排行榜");
        types.getChildAt(2).performClick();
        awaitText(ranking, "最火爆的热搜小说排行榜");
        assertEquals(rows.getAdapter().getItemCount(), quick);
    }

    @Test
    public void finishedListShowsFinishedBooksOfTheChannel() throws Exception {
        // 10001 picks the channel whose finished books the assertions expect.
        OverBookListActivity.launch(RuntimeEnvironment.getApplication(), OverBookListActivity.TYPE_OVER, 10001);
        String texts = awaitText(startNext(), "万古神帝");
        assertTrue(texts, texts.contains("写字楼里的春天"));
        assertFalse(texts, texts.contains("城市之光") || texts.contains("凤栖梧桐"));
    }

    @Test
    public void freeListLeavesOutPaidBooks() throws Exception {
        OverBookListActivity.launch(RuntimeEnvironment.getApplication(), OverBookListActivity.TYPE_FREE, 10002);
        String texts = awaitText(startNext(), "长安旧事");
        assertFalse(texts, texts.contains("凤栖梧桐") || texts.contains("你好，旧时光"));
    }

    @Test
    public void searchShowsHotWordsAndTheMatchingBook() throws Exception {
        SearchActivity.launch(RuntimeEnvironment.getApplication());
        Activity search = startNext();
        assertTrue(awaitText(search, "热门搜索").contains("星河剑帝"));

        EditText input = search.findViewById(R.id.searchEt);
        input.setText("城市");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String texts = awaitText(search, "夜班出租车司机");
        assertTrue(texts, texts.contains("城市之光"));
        assertEquals(View.GONE, search.findViewById(R.id.linearHotSearch).getVisibility());

        // A search that fails is retried from the error view with the same word.
        RestConfig.setBaseUrl("http://127.0.0.1:1/");
        input.setText("星河");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(search, "点击重新加载");
        // Restored before the retry click. The edit text still holds the failed word, so the retry
        // must reach the server with that word to show the matching book.
        RestConfig.setBaseUrl(server.getBaseUrl());
        search.findViewById(R.id.clickLayout).performClick();
        texts = awaitText(search, "星河剑帝");
        assertTrue(texts, texts.contains("星河剑帝"));
    }

    @Test
    public void searchWithoutResultShowsEmptyView() throws Exception {
        SearchActivity.launch(RuntimeEnvironment.getApplication());
        Activity search = startNext();
        EditText input = search.findViewById(R.id.searchEt);
        input.setText("没有这本书");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(search, "暂无数据");
        assertNotNull(search.findViewById(R.id.iv_placeholder_image));
        assertEquals(View.GONE, search.findViewById(R.id.linearHotSearch).getVisibility());
    }

    @Test
    public void cardsShowRecommendedBooks() throws Exception {
        HaokanActivity.launch(RuntimeEnvironment.getApplication());
        // Built directly from the recorded intent rather than through startNext(), because the
        // controller is needed for recreate().
        ActivityController<HaokanActivity> cards = Robolectric.buildActivity(HaokanActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        String texts = awaitText(cards.get(), "凤栖梧桐");   // the 103 card: 城市之光 featured, 凤栖梧桐 in its grid
        assertTrue(texts, texts.contains("今日好书") && texts.contains("城市之光") && texts.contains("历史"));
        cards.recreate();   // as on turning the phone: the restored page is not added a second time
        // Exactly one HaokanFragment must remain after recreation.
        assertEquals(1, cards.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HaokanFragment).count());
    }

    @Test
    public void historyListsReadBooksWithOneDateLinePerDay() throws Exception {
        long now = System.currentTimeMillis();
        // The two reads are one second apart and the second is newer, so it must be listed first.
        DatabaseManager.getInstance().getHistoryReadBookDao().insertOrReplace(new HistoryReadBookVo(1001L, "城市之光", "墨白", null, "0", now - 1000));
        DatabaseManager.getInstance().getHistoryReadBookDao().insertOrReplace(new HistoryReadBookVo(1004L, "星河剑帝", "墨白", null, "0", now));
        HistoryListActivity.launch(RuntimeEnvironment.getApplication());
        String texts = awaitText(startNext(), "城市之光");
        assertTrue(texts, texts.indexOf("星河剑帝") < texts.indexOf("城市之光"));   // latest first
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(now));
        // The first and last index of the formatted day being equal means the date line appears
        // once for both books.
        assertEquals(texts, texts.indexOf(day), texts.lastIndexOf(day));
    }
}
