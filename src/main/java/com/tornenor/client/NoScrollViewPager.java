/*
 * Swipe paging is off by default because mScrollable starts false. While it is false, both touch
 * hooks return false without calling the superclass, so the pager never starts a drag and the
 * touch is left to other views. Page changes through setCurrentItem still work either way.
 */
package com.tornenor.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that does not follow finger swipes unless setScrollable(true) is called; pages still
 * change through setCurrentItem, for example from tab clicks.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean mScrollable;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: with scrolling off, super never sees the event, so no drag tracking
        // begins.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }
}
