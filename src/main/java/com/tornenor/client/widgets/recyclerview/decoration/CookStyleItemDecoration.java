/*
 * Sets only left and right offsets for each item, converting the dp values with the item view's
 * screen density on every call.
 */
package com.tornenor.client.widgets.recyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a horizontal strip of cards: a gap before the first item, a gap between items and
 * a gap after the last one, all in dp.
 */
public class CookStyleItemDecoration extends RecyclerView.ItemDecoration {
    private final int mStart;
    private final int mBetween;
    private final int mEnd;

    public CookStyleItemDecoration(int startDp, int betweenDp, int endDp) {
        mStart = startDp;
        mBetween = betweenDp;
        mEnd = endDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        int position = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;
        // Example at density 3 with (16, 8, 16) and 4 items: item 0 gets 48 px left and 24 px
        // right, items 1 and 2 get only 24 px right, and item 3 gets 48 px right. A single item
        // gets both the start and the end gap.
        int left = position == 0 ? mStart : 0;
        int right = position == last ? mEnd : mBetween;
        outRect.set((int) (left * density), 0, (int) (right * density), 0);
    }
}
