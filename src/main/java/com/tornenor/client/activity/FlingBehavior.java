/*
 * Adjusts how the app bar reacts to nested flings. onNestedPreScroll records the direction of the
 * latest drag, and onNestedFling forces the fling velocity's sign to match it. An upward,
 * negative-velocity fling on a RecyclerView is then passed on as consumed once the first visible
 * item is past adapter position 3.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior{

    public FlingBehavior(){
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adapter position above which a negative-velocity fling is reported as consumed.
     */
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    /**
     * True when the last nested pre-scroll had a positive dy. It is written in onNestedPreScroll
     * and read in onNestedFling.
     */
    private boolean isPositive;

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                 View target, float velocityX, float velocityY, boolean consumed) {
        // Flips the sign when it disagrees with the last drag: a velocity of 500 after a
        // negative-dy drag becomes -500. Zero is left unchanged.
        if ((velocityY > 0 && !isPositive) || (velocityY < 0 && isPositive)) {
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // A first visible item at position 5 gives true; at position 2 it gives false.
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;

        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        isPositive = dy > 0;
    }
}
