/*
 * Keeps this RecyclerView from taking over a mainly horizontal gesture, so a nested horizontally
 * scrolling child keeps it. The touch slop is read once at construction, and the down position is
 * stored for comparison on each move.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 解决嵌套RecyclerView时事件冲突问题
 *
 */

public class NestConflictRecyclerView extends RecyclerView {
    public NestConflictRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public NestConflictRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NestConflictRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private float startX, startY;
    private int mTouchSlop;

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = e.getY();
                startX = e.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = e.getY();
                float endX = e.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // 横向滑动时不拦截，交给子view处理
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

}
