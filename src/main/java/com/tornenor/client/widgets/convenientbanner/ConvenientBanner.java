/*
 * Stacks a full-size NoScrollViewPager and a bottom-aligned row of dot ImageViews in a
 * RelativeLayout. setPages builds a CBPageAdapter over the data and rebuilds the dots when the
 * indicator drawables are already known. setPageIndicator builds one dot per current page, and
 * every page selection repaints the dots. Auto-turning is a single Runnable that reposts itself;
 * it is taken off the queue on detach and put back on attach.
 */
package com.tornenor.client.widgets.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tornenor.client.NoScrollViewPager;

import java.util.List;

/**
 * Banner carousel: a pager of pages built from a data list, a row of page dots over its bottom
 * edge, and optional turning to the next page at a fixed interval, wrapping from the last page to
 * the first. The setters return the banner so they can be chained.
 */
public class ConvenientBanner extends RelativeLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final NoScrollViewPager mViewPager;
    private final LinearLayout mLoPageTurningPoint;
    private CBPageAdapter<?> mAdapter;
    /**
     * Two drawable ids, unselected first and selected second; while null, no dot is painted.
     * setPages uses it to rebuild the row for the new page count.
     */
    private int[] mPageIndicatorIds;
    private long mTurningTime;
    /**
     * Set by startTurning and never cleared here, so every later attach restarts the turning.
     */
    private boolean mTurning;

    private final Runnable mTurningTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one page nothing turns, but the task still reposts itself, so pages set
            // later start turning without another startTurning call.
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (count > 1) {
                // Example with 3 pages: current page 2 gives (2 + 1) % 3 = 0, which wraps to the
                // first page with the pager's normal smooth scroll.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new NoScrollViewPager(context);
        // Added first, so the dot row added after it draws on top of the pages.
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLoPageTurningPoint = new LinearLayout(context);
        mLoPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mLoPageTurningPoint, pointParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with every page change, whether it comes from a swipe,
                // the turning task or setCurrentItem.
                showSelectedPoint(position);
            }
        });
    }

    /**
     * Replaces the pages with one page per item of datas, each made by a holder from creator.
     */
    public <T> ConvenientBanner setPages(CBPageAdapter.HolderCreator<T> creator, List<T> datas) {
        mAdapter = new CBPageAdapter<>(creator, datas);
        mViewPager.setAdapter(mAdapter);
        // The dot count depends on the page count, so dots drawn for an earlier list are rebuilt
        // here.
        if (mPageIndicatorIds != null) {
            setPageIndicator(mPageIndicatorIds);
        }
        return this;
    }

    /**
     * Draws one dot per page: ids[0] is the drawable of the other pages, ids[1] that of the page
     * shown.
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        mPageIndicatorIds = ids;
        mLoPageTurningPoint.removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // 3 dp on each side of every dot, in pixels; at density 3 that is 9 px, so neighbouring
        // dots sit 18 px apart.
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(gap, 0, gap, 0);
            mLoPageTurningPoint.addView(point);
        }
        // Paints all the new dots at once for the page the pager shows now.
        showSelectedPoint(mViewPager.getCurrentItem());
        return this;
    }

    private void showSelectedPoint(int position) {
        if (mPageIndicatorIds == null) {
            return;
        }
        // A position at or beyond the dot count leaves every dot unselected.
        for (int i = 0; i < mLoPageTurningPoint.getChildCount(); i++) {
            ((ImageView) mLoPageTurningPoint.getChildAt(i))
                    .setImageResource(mPageIndicatorIds[i == position ? 1 : 0]);
        }
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = getLoPageTurningPointLayoutParams();
        params.addRule(CENTER_HORIZONTAL);
        mLoPageTurningPoint.setLayoutParams(params);
        return this;
    }

    /**
     * Goes only to the adapter present now; setPages makes a new adapter without a listener, so
     * call this after setPages.
     */
    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(listener);
        }
        return this;
    }

    /**
     * The layout params of the dot row, for example to lift it by a bottom margin.
     */
    public LayoutParams getLoPageTurningPointLayoutParams() {
        return (LayoutParams) mLoPageTurningPoint.getLayoutParams();
    }

    public void setPointViewVisible(boolean visible) {
        mLoPageTurningPoint.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Turns to the next page every turningTime ms while the banner is on screen.
     */
    public void startTurning(long turningTime) {
        mTurningTime = turningTime;
        mTurning = true;
        // Drops any queued run first, so calling this twice never runs two loops at once.
        removeCallbacks(mTurningTask);
        postDelayed(mTurningTask, turningTime);
    }

    /**
     * Whether a finger swipe turns the pages.
     */
    public void setManualPageable(boolean manualPageable) {
        mViewPager.setScrollable(manualPageable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            // Same removal as in startTurning, so an attach never doubles the loop.
            removeCallbacks(mTurningTask);
            postDelayed(mTurningTask, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while off screen; mTurning stays true, so the next attach restarts it.
        removeCallbacks(mTurningTask);
        super.onDetachedFromWindow();
    }
}
