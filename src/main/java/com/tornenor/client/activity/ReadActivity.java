/*
 * Runs reading of one book from the server. initData takes the book and the start place from the
 * Intent or the stored record, sets brightness and the favourite icon, and builds a NetPageLoader
 * that three menu panels share. It then registers on EventBus and asks for the chapter list. When
 * the list arrives, onCategoryFinish fills the chapter index and opens the start chapter, and each
 * later page change refreshes the title, the page counter and the chapter bar. Taps, flings,
 * volume keys, the index and panel events all move the page through the loader. Favouriting calls
 * the API and broadcasts CollectEvent, and onPause writes book and place back to BookRepository
 * for the next initData.
 */
package com.tornenor.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.BookDetailVo;
import com.tornenor.client.dao.BookRecordBean;
import com.tornenor.client.databinding.ActivityReadBinding;
import com.tornenor.client.event.CollectEvent;
import com.tornenor.client.event.OpenMenuEvent;
import com.tornenor.client.event.SkipChapterEvent;
import com.tornenor.client.event.StopTrackingTouchEvent;
import com.tornenor.client.fragment.ReadDialogOneFragment;
import com.tornenor.client.fragment.ReadDialogThreeFragment;
import com.tornenor.client.fragment.ReadDialogTwoFragment;
import com.tornenor.client.ireader.BookChapterBean;
import com.tornenor.client.ireader.BookRepository;
import com.tornenor.client.ireader.CollBookBean;
import com.tornenor.client.ireader.NetPageLoader;
import com.tornenor.client.ireader.PageLoader;
import com.tornenor.client.ireader.PageMode;
import com.tornenor.client.ireader.ReadSettingManager;
import com.tornenor.client.ireader.utils.BrightnessUtils;
import com.tornenor.client.ireader.utils.StringUtils;
import com.tornenor.client.rest.Response;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading screen. A tap on the left or right third of the page, or a swipe, turns the page;
 * a tap in the middle opens the menu with the chapter, brightness and settings panels. The book and
 * the place reached (chapter and page) are kept in BookRepository when the screen is left.
 */
public class ReadActivity extends BaseActivity<ActivityReadBinding> {
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    /**
     * Favourite flag key: startActivity puts it, and the result Intent set in initData reuses it.
     */
    public static final String EXTRA_IS_COLLECTED = "extra_is_collected";
    /**
     * Int favourite state, 0 meaning not a favourite; startActivity never sets it, so initData
     * then asks the server.
     */
    public static final String EXTRA_COLLECT = "collect";
    /** Chapter to open; without it the book opens where it was left. */
    public static final String EXTRA_CHAPTER = "extra_chapter";

    /**
     * Book being read; onPause stamps its last-read time and saves it to BookRepository.
     */
    private CollBookBean mCollBook;
    /**
     * 0 when the book is not a favourite; updateCollectIcon shows any other value as favourited,
     * and toggleCollect only ever writes 0 or 1.
     */
    private int mCollect;
    /**
     * Where to open once the chapter list arrives: from the Intent, else from the saved record,
     * else left at -1 and 0, which onCategoryFinish turns into chapter 0, page 0.
     */
    private int mStartChapter;
    private int mStartPage;
    /**
     * Owns chapters and paging; every gesture, key, panel and event below acts through it.
     */
    private PageLoader mPageLoader;
    private ReadSettingManager mSettingManager;
    /**
     * Menu panels, created once with the same loader and swapped into read_panel by showPanel.
     */
    private ReadDialogOneFragment mDialogOne;
    private ReadDialogTwoFragment mDialogTwo;
    private ReadDialogThreeFragment mDialogThree;

    /**
     * A negative chapterPos makes initData resume from the saved record instead.
     */
    public static void startActivity(Activity activity, CollBookBean collBook, boolean isCollected, int chapterPos) {
        Intent intent = new Intent(activity, ReadActivity.class);
        intent.putExtra(EXTRA_IS_COLLECTED, isCollected);
        intent.putExtra(EXTRA_COLL_BOOK, collBook);
        intent.putExtra(EXTRA_CHAPTER, chapterPos);
        activity.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_read);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Bundle.get takes the book whether it travels as Parcelable or Serializable.
        mCollBook = (CollBookBean) intent.getExtras().get(EXTRA_COLL_BOOK);
        mCollect = intent.getIntExtra(EXTRA_COLLECT, 0);
        // -1 marks that no chapter was asked for.
        mStartChapter = intent.getIntExtra(EXTRA_CHAPTER, -1);
        if (mStartChapter < 0) {
            // Only the stored record sets a start page; with a chapter from the Intent, mStartPage
            // stays 0.
            BookRecordBean record = BookRepository.getInstance().getBookRecord(mCollBook.get_id());
            if (record != null) {
                mStartChapter = record.getChapter();
                mStartPage = record.getPagePos();
            }
        }
        // The caller gets an answer Intent: the book is kept in the repository from now on, so it
        // counts as collected when the reader is left.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_IS_COLLECTED, true));

        mSettingManager = ReadSettingManager.getInstance();
        // Automatic brightness applies the screen's current brightness; otherwise the level kept
        // in the settings is used.
        if (mSettingManager.isBrightnessAuto()) {
            BrightnessUtils.setBrightness(this, BrightnessUtils.getScreenBrightness(this));
        } else {
            BrightnessUtils.setBrightness(this, mSettingManager.getBrightness());
        }
        bindingView.tvTitle.setText(mCollBook.getTitle());
        // Shows the Intent's state (0 when absent) until the server answer below replaces it.
        updateCollectIcon();
        if (!intent.hasExtra(EXTRA_COLLECT)) {
            // startActivity gives no favourite state, so it is asked of the server.
            Rest.api().getBookDetail(mCollBook.get_id()).continueWith(new RestContinuation<BookDetailVo>() {
                @Override
                public void onSuccess(BookDetailVo data, String msg) {
                    mCollect = data.getFavorited();
                    updateCollectIcon();
                }
            });
        }

        // Draws into readPage over readRoot; its chapter list is filled only when
        // refreshChapterList answers.
        mPageLoader = new NetPageLoader(bindingView.readRoot, bindingView.readPage, mCollBook);
        mDialogOne = new ReadDialogOneFragment(mPageLoader);
        mDialogTwo = new ReadDialogTwoFragment(mPageLoader, this);
        mDialogThree = new ReadDialogThreeFragment(mPageLoader);
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onCategoryFinish(List<BookChapterBean> chapters) {
                // No chapters: a message takes the page, the index gets no adapter and no chapter
                // is opened.
                if (chapters.isEmpty()) {
                    bindingView.readPage.setText("暂无章节");
                    return;
                }
                // Index rows follow the chapter list order, so a row's position is its chapter
                // index, which the item click relies on.
                List<String> names = new ArrayList<>();
                for (BookChapterBean chapter : chapters) {
                    names.add(chapter.getName());
                }
                bindingView.lvCategory.setAdapter(new ArrayAdapter<>(ReadActivity.this,
                        android.R.layout.simple_list_item_1, names));
                // Clamps the start into range: start 12 with 10 chapters opens chapter 9, and -1
                // opens chapter 0; the saved page is kept only when the chapter was not moved, so
                // both of these start at page 0.
                int chapter = Math.max(0, Math.min(mStartChapter, chapters.size() - 1));
                mPageLoader.openChapter(chapter, chapter == mStartChapter ? mStartPage : 0);
            }

            @Override
            public void onPageChange(int chapterPos, int pagePos, int pageCount) {
                bindingView.tvChapterTitle.setText(mPageLoader.getChapterList().get(chapterPos).getName());
                // pagePos is zero-based: pagePos 2 of 10 shows 3/10; with no pages the counter is
                // blank.
                bindingView.tvPageInfo.setText(pageCount == 0 ? "" : (pagePos + 1) + "/" + pageCount);
                updateChapterProgress();
            }
        });
        // Registered before loading so the @Subscribe handlers below hear the panels' events.
        EventBus.getDefault().register(this);
        // Asynchronous; opening continues in onCategoryFinish.
        mPageLoader.refreshChapterList();
    }

    @Override
    public void initListener() {
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Thirds of the page width: with 900 pixels, x under 300 goes back, x over 600
                // goes forward, and 300 to 600, ends included, opens the menu.
                int width = bindingView.readPage.getWidth();
                if (e.getX() < width / 3f) {
                    mPageLoader.prev();
                } else if (e.getX() > width * 2 / 3f) {
                    mPageLoader.next();
                } else {
                    toggleMenu(true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Scroll mode pages vertically, so the swipe is measured along Y; the other modes
                // measure along X.
                boolean vertical = mSettingManager.getPageMode() == PageMode.SCROLL;
                float distance = vertical ? e2.getY() - e1.getY() : e2.getX() - e1.getX();
                float across = vertical ? e2.getX() - e1.getX() : e2.getY() - e1.getY();
                // A fling that moves more across the paging axis than along it is not a page turn
                // and is left unhandled.
                if (Math.abs(distance) < Math.abs(across)) {
                    return false;
                }
                // Swiping toward the start (left, or up in scroll mode) gives a negative distance
                // and moves forward.
                if (distance < 0) {
                    mPageLoader.next();
                } else {
                    mPageLoader.prev();
                }
                return true;
            }
        });
        bindingView.readPage.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        // Tapping the area outside the panels closes the menu.
        bindingView.readMenuSpace.setOnClickListener(v -> toggleMenu(false));
        bindingView.tvBack.setOnClickListener(v -> finish());
        bindingView.ivCollect.setOnClickListener(v -> toggleCollect());
        bindingView.tvDialogOne.setOnClickListener(v -> showPanel(mDialogOne));
        bindingView.tvDialogTwo.setOnClickListener(v -> showPanel(mDialogTwo));
        bindingView.tvDialogThree.setOnClickListener(v -> showPanel(mDialogThree));
        bindingView.lvCategory.setOnItemClickListener((parent, view, position, id) -> {
            // Hides the index; the row position is the chapter index, opened at its first page.
            bindingView.lvCategory.setVisibility(View.GONE);
            mPageLoader.openChapter(position, 0);
        });
    }

    /**
     * Showing always starts on the first panel; hiding leaves the panel as it is.
     */
    private void toggleMenu(boolean show) {
        bindingView.readMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            showPanel(mDialogOne);
        }
    }

    private void showPanel(Fragment panel) {
        // commitNow attaches the panel at once, so its views exist when updateChapterProgress
        // reads the bar next.
        getSupportFragmentManager().beginTransaction().replace(R.id.read_panel, panel).commitNow();
        updateChapterProgress();
    }

    /** Sets the chapter bar of the first panel, once its view exists, to the current chapter. */
    private void updateChapterProgress() {
        SeekBar seekBar = mDialogOne.getSeekBar();
        // The bar is null until the first panel has its view, and it is only touched while that
        // panel is added.
        if (seekBar != null && mDialogOne.isAdded()) {
            // The bar's range is chapter indexes: 10 chapters give 0 to 9; a negative position
            // before any chapter opens shows as 0.
            seekBar.setMax(Math.max(0, mPageLoader.getChapterList().size() - 1));
            seekBar.setProgress(Math.max(0, mPageLoader.getChapterPos()));
        }
    }

    private void updateCollectIcon() {
        bindingView.ivCollect.setImageResource(mCollect == 0 ? R.drawable.yuedu_shoucang : R.drawable.yuedu_yishoucang);
    }

    /**
     * Adds the book to or removes it from the user's favourites; the book's detail screen learns
     * the new state through CollectEvent.
     */
    private void toggleCollect() {
        // The wanted state is worked out first but stored only on success, so a failed request
        // leaves the field and the icon as they were.
        final int collect = mCollect == 0 ? 1 : 0;
        RestContinuation<Object> continuation = new RestContinuation<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                mCollect = collect;
                updateCollectIcon();
                showToast(collect == 1 ? "已收藏" : "已取消收藏");
                EventBus.getDefault().post(new CollectEvent(collect));
            }

            @Override
            public void onFailed(Response response) {
                showToast(response.getErrmsg());
            }
        };
        // 1 calls the add endpoint, 0 the cancel endpoint; both share the continuation.
        if (collect == 1) {
            Rest.api().bookfavorite(mCollBook.get_id()).continueWith(continuation);
        } else {
            Rest.api().bookfavoritecancel(mCollBook.get_id()).continueWith(continuation);
        }
    }

    @Subscribe
    public void onEventMainThread(OpenMenuEvent event) {
        // Closes the menu and shows the index scrolled to the current chapter, never above row 0.
        toggleMenu(false);
        bindingView.lvCategory.setVisibility(View.VISIBLE);
        bindingView.lvCategory.setSelection(Math.max(0, mPageLoader.getChapterPos()));
    }

    @Subscribe
    public void onEventMainThread(SkipChapterEvent event) {
        // 1: previous chapter, 2: next chapter.
        if (event.getType() == 1) {
            mPageLoader.skipPreChapter();
        } else {
            // Any type other than 1 moves to the next chapter.
            mPageLoader.skipNextChapter();
        }
    }

    @Subscribe
    public void onEventMainThread(StopTrackingTouchEvent event) {
        // The bar's progress is a chapter index (its max is the last index), opened at page 0.
        mPageLoader.openChapter(mDialogOne.getSeekBar().getProgress(), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys turn pages only when enabled and with the menu closed; returning true
        // swallows the key, so the volume does not change.
        if (mSettingManager.isVolumeTurnPage() && bindingView.readMenu.getVisibility() != View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                mPageLoader.prev();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                mPageLoader.next();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost layer first: the index, then the menu, and only then the
        // screen.
        if (bindingView.lvCategory.getVisibility() == View.VISIBLE) {
            bindingView.lvCategory.setVisibility(View.GONE);
        } else if (bindingView.readMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(false);
        } else {
            super.onBackPressed();
        }
    }

    /** Keeps the book, its last-read time and the chapter and page reached. */
    @Override
    public void onPause() {
        super.onPause();
        // A negative position means no chapter was ever opened; returning keeps an existing record
        // from being replaced by one without a chapter.
        if (mPageLoader.getChapterPos() < 0) {
            return;
        }
        // Last-read time is stored as date-time text in the given pattern.
        mCollBook.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
        BookRepository.getInstance().saveCollBook(mCollBook);
        // A new record each pause, keyed by the book id, with the loader's current chapter and
        // page.
        BookRecordBean record = new BookRecordBean();
        record.setBookId(mCollBook.get_id());
        record.setChapter(mPageLoader.getChapterPos());
        record.setPagePos(mPageLoader.getPagePos());
        BookRepository.getInstance().saveBookRecord(record);
    }
}
