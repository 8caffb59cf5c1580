/*
 * Keeps one chapter's text, the offsets where its pages start and the index of the page shown.
 * openChapter resets all three and asks the subclass for the text. onChapterText stores the text,
 * and layoutPages measures it with StaticLayout to fill the offsets before showPage cuts out one
 * page. A chapter list must arrive through refreshChapterList before openChapter can succeed,
 * because positions are checked against that list. Every call touches views, so all of them belong
 * on the main thread.
 */
package com.tornenor.client.ireader;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one chapter at a time in a TextView, split into pages by measured lines: each page holds
 * as many whole lines as fit in the view's height. Turning past the last or first page opens the
 * next or previous chapter. Subclasses say where the chapter list and the chapter text come from
 * and hand them back through onChapterList and onChapterText.
 */
public abstract class PageLoader {
    /** Page wanted when the chapter text arrives: its last one (after turning back). */
    public static final int LAST_PAGE = -1;

    protected final CollBookBean mCollBook;
    protected List<BookChapterBean> mChapterList = new ArrayList<>();

    private final View mPageBg;
    private final TextView mPageView;
    /**
     * The settings singleton, read here for the initial text size and colours and written back
     * whenever the reader changes them.
     */
    private final ReadSettingManager mSettingManager = ReadSettingManager.getInstance();
    private OnPageChangeListener mListener;

    /** Text of the current chapter, null while it loads. */
    private String mText;
    /** Offset in mText where each page starts. */
    private final List<Integer> mPageStarts = new ArrayList<>();
    /**
     * Stays -1 until a chapter is opened. Calling skipNextChapter first therefore opens chapter 0
     * (-1 + 1), and calling skipPreChapter first asks for -2 and fails.
     */
    private int mChapterPos = -1;
    /**
     * Index into mPageStarts of the page shown; reset to 0 while a chapter's text loads.
     */
    private int mPagePos;
    /**
     * Read only when a freshly arrived text is first laid out, then clamped to the pages there
     * are. Later relayouts follow the shown offset instead.
     */
    private int mWantedPage;

    /**
     * @param pageBg   view whose background takes the page colour
     * @param pageView text view the pages are shown in; its size, padding, line spacing and paint
     *                 decide the pages
     */
    public PageLoader(View pageBg, TextView pageView, CollBookBean collBook) {
        mPageBg = pageBg;
        mPageView = pageView;
        mCollBook = collBook;
        // The view must break and space lines the way StaticLayout's plain constructor measures them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPageView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
            mPageView.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mPageView.setFallbackLineSpacing(false);
        }
        mPageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSettingManager.getTextSize());
        applyStyle(mSettingManager.isNightMode() ? PageStyle.NIGHT : mSettingManager.getPageStyle());
        // Only a change of width or height triggers a relayout. Moving the view at the same size
        // keeps its pages.
        mPageView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol || b - t != ob - ot) {
                layoutPages();
            }
        });
    }

    /** Loads the chapter list, then calls onChapterList. */
    public abstract void refreshChapterList();

    /** Loads the text of chapter pos, then calls onChapterText. */
    protected abstract void loadChapterText(int pos);

    protected void onChapterList(List<BookChapterBean> chapters) {
        // Null becomes an empty list, so openChapter then rejects every position instead of
        // failing on null.
        mChapterList = chapters == null ? new ArrayList<>() : chapters;
        if (mListener != null) {
            mListener.onCategoryFinish(mChapterList);
        }
    }

    protected void onChapterText(int pos, String text) {
        // Drops text for a chapter the reader left before it finished loading, so only the latest
        // openChapter's text is ever shown.
        if (pos != mChapterPos) {
            return;
        }
        mText = text == null ? "" : text;
        // Clearing the old starts makes layoutPages treat the text as new and use mWantedPage
        // instead of a leftover offset.
        mPageStarts.clear();
        layoutPages();
    }

    /**
     * Opens chapter pos at page pagePos (or LAST_PAGE); false when there is no such chapter.
     */
    public boolean openChapter(int pos, int pagePos) {
        if (pos < 0 || pos >= mChapterList.size()) {
            return false;
        }
        mChapterPos = pos;
        mWantedPage = pagePos;
        mText = null;
        // With no page starts, next and prev refuse to turn until the new text is laid out.
        mPageStarts.clear();
        mPagePos = 0;
        mPageView.setText("加载中…");
        if (mListener != null) {
            mListener.onPageChange(pos, 0, 0);
        }
        // mChapterPos must be set before this call, because onChapterText, whether the subclass
        // calls it at once or later, accepts the text only if pos still matches.
        loadChapterText(pos);
        return true;
    }

    public boolean skipPreChapter() {
        return openChapter(mChapterPos - 1, 0);
    }

    public boolean skipNextChapter() {
        return openChapter(mChapterPos + 1, 0);
    }

    /** Next page, or the first page of the next chapter. */
    public boolean next() {
        // Empty while the text loads or before the view has a size, so page turns are refused in
        // both cases.
        if (mPageStarts.isEmpty()) {
            return false;
        }
        if (mPagePos < mPageStarts.size() - 1) {
            showPage(mPagePos + 1);
            return true;
        }
        // On the last page of the last chapter, skipNextChapter returns false and the current page
        // stays.
        return skipNextChapter();
    }

    /** Previous page, or the last page of the previous chapter. */
    public boolean prev() {
        if (mPageStarts.isEmpty()) {
            return false;
        }
        if (mPagePos > 0) {
            showPage(mPagePos - 1);
            return true;
        }
        // Unlike skipPreChapter, which starts at page 0, this opens the previous chapter at its
        // last page so reading continues backwards.
        return openChapter(mChapterPos - 1, LAST_PAGE);
    }

    public void setTextSize(int textSize) {
        mSettingManager.setTextSize(textSize);
        mPageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The relayout keeps the reader on the page that holds the first character of the page
        // shown before.
        layoutPages();
    }

    /** Shows the pages in the given colours; night mode ends with it. */
    public void setPageStyle(PageStyle pageStyle) {
        mSettingManager.setPageStyleIndex(pageStyle.ordinal());
        // Night mode is switched off so the chosen colours show; the stored index is what
        // setNightMode(false) later returns to.
        mSettingManager.setNightMode(false);
        applyStyle(pageStyle);
    }

    public void setNightMode(boolean nightMode) {
        mSettingManager.setNightMode(nightMode);
        // Leaving night mode restores the background stored by setPageStyle.
        applyStyle(nightMode ? PageStyle.NIGHT : mSettingManager.getPageStyle());
    }

    public void setPageMode(PageMode pageMode) {
        mSettingManager.setPageMode(pageMode);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public List<BookChapterBean> getChapterList() {
        return mChapterList;
    }

    public int getChapterPos() {
        return mChapterPos;
    }

    public int getPagePos() {
        return mPagePos;
    }

    private void applyStyle(PageStyle style) {
        mPageView.setTextColor(style.getFontColor());
        mPageBg.setBackgroundColor(style.getBgColor());
    }

    /**
     * Splits the current text into pages for the view's present size and shows the page that
     * holds the start of the page shown before, or the page wanted when the text is new. Does
     * nothing until both the text and the view's size are known.
     */
    private void layoutPages() {
        // Compound padding includes padding plus any compound drawables, which leaves exactly the
        // area the text is drawn in.
        int width = mPageView.getWidth() - mPageView.getCompoundPaddingLeft() - mPageView.getCompoundPaddingRight();
        int height = mPageView.getHeight() - mPageView.getCompoundPaddingTop() - mPageView.getCompoundPaddingBottom();
        if (mText == null || width <= 0 || height <= 0) {
            return;
        }
        // First character of the page shown before, or -1 when the starts were cleared for a new
        // text.
        int offset = mPageStarts.isEmpty() ? -1 : mPageStarts.get(mPagePos);
        mPageStarts.clear();
        // Uses the view's own paint, width and spacing so each page matches what the TextView
        // draws. The break settings made in the constructor keep both sides breaking lines the
        // same way.
        StaticLayout layout = new StaticLayout(mText, mPageView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                mPageView.getLineSpacingMultiplier(), mPageView.getLineSpacingExtra(), mPageView.getIncludeFontPadding());
        int first = 0;
        for (int line = 1; line < layout.getLineCount(); line++) {
            if (layout.getLineBottom(line) - layout.getLineTop(first) > height) {
                mPageStarts.add(layout.getLineStart(first));
                first = line;
            }
        }
        // The last page's start is always added, so even an empty text gives one page.
        mPageStarts.add(layout.getLineStart(first));

        int last = mPageStarts.size() - 1;
        int page;
        if (offset >= 0) {
            page = last;
            // Picks the last page that starts at or before the old offset. Example: starts [0,
            // 420, 830] and offset 500 give page 1.
            while (page > 0 && mPageStarts.get(page) > offset) {
                page--;
            }
        } else {
            // Example: with three pages (last = 2), LAST_PAGE gives 2, a wanted page of 5 gives 2,
            // and 0 gives 0.
            page = mWantedPage == LAST_PAGE ? last : Math.max(0, Math.min(mWantedPage, last));
        }
        showPage(page);
    }

    private void showPage(int page) {
        mPagePos = page;
        // A page runs up to the next page's start. The last page runs to the end of the text.
        int end = page + 1 < mPageStarts.size() ? mPageStarts.get(page + 1) : mText.length();
        mPageView.setText(mText.substring(mPageStarts.get(page), end));
        if (mListener != null) {
            mListener.onPageChange(mChapterPos, page, mPageStarts.size());
        }
    }

    public interface OnPageChangeListener {
        /** The chapter list has been loaded; it is empty when none could be had. */
        void onCategoryFinish(List<BookChapterBean> chapters);

        /** Chapter chapterPos shows page pagePos of pageCount; pageCount is 0 while its text loads. */
        void onPageChange(int chapterPos, int pagePos, int pageCount);
    }
}
