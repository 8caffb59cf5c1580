/*
 * Item offsets that space the cells of a grid list evenly. The number of columns comes from the
 * GridLayoutManager. Any other layout manager counts as one column, so only the gaps between rows
 * are added.
 */
package com.tornenor.client.adapter.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a GridLayoutManager list: every gap between columns and
 * between rows is the given number of pixels, with none at the outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;

    public GridSpacingItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each cell gives up the same total width, so the columns stay equally wide.
        outRect.left = column * mSpacing / spanCount;
        outRect.right = mSpacing - (column + 1) * mSpacing / spanCount;
        // Only rows after the first get a top gap. For example, with 3 columns, positions 0 to 2
        // get 0.
        outRect.top = position >= spanCount ? mSpacing : 0;
    }
}
