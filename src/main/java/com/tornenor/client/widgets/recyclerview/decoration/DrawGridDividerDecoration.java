/*
 * Reserves room for the lines in getItemOffsets and paints that same room in onDraw. onDraw calls
 * getItemOffsets again for each visible child, so the two always agree. Dp sizes are turned into
 * pixels once, in the constructor, by truncating.
 */
package com.tornenor.client.widgets.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines between the cells of a GridLayoutManager list: a vertical line of the given width
 * after each cell but the last in its row, and a horizontal line of the given height under each
 * row. Sizes are in dp; colorRes is a colour resource.
 */
public class DrawGridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int mWidth;
    private final int mHeight;
    private final Paint mPaint = new Paint();

    public DrawGridDividerDecoration(Context context, float widthDp, float heightDp, int colorRes) {
        float density = context.getResources().getDisplayMetrics().density;
        mWidth = (int) (widthDp * density);
        // Truncated: 0.5 dp at density 1 gives 0 px, so that line disappears.
        mHeight = (int) (heightDp * density);
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // Counts every item as one span: with 3 spans, positions 2, 5 and 8 end their rows and get
        // no right gap.
        boolean lastInRow = (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastInRow ? 0 : mWidth, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mWidth == 0 && mHeight == 0) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            // Right strip from the child's top down past its bottom gap, so it also fills the
            // corner where the lines cross.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right,
                    child.getBottom() + offsets.bottom, mPaint);
            // Bottom strip under the child's own width only, since the right strip already covers
            // the corner.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
                    child.getBottom() + offsets.bottom, mPaint);
        }
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as one column, so every item is last in its row and gets
        // only a bottom line.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }
}
