/*
 * Reads and writes the one dimension a pull resizes: height for vertical pulls, width for
 * horizontal ones.
 */
package com.tornenor.client.widgets.recyclerview.pull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 大小处理器
 */
public interface SizeHandler {

    int getCurrentSize(View itemView);

    void changeSize(View itemView, int size);

    class PullUpOrDownSizeHandler implements SizeHandler {

        @Override
        public int getCurrentSize(View itemView) {
            return itemView.getHeight();
        }

        @Override
        public void changeSize(View itemView, int size) {
            // Expects RecyclerView layout params; setting them again makes the view lay out at the
            // new height.
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.height = size;
            itemView.setLayoutParams(layoutParams);
        }
    }

    class PullLeftOrRightSizeHandler implements SizeHandler {

        @Override
        public int getCurrentSize(View itemView) {
            return itemView.getWidth();
        }

        @Override
        public void changeSize(View itemView, int size) {
            // Same as the vertical handler, applied to width.
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.width = size;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
