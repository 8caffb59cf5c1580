/*
 * Reserves a gap to the right of each item except the adapter's last one, and paints white
 * rectangles into those gaps. getItemOffsets sets the space during layout. onDraw then fills that
 * space for each attached child except the last one, using the width passed to the constructor.
 */
package com.tornenor.client.widgets.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目间隔
 */
public class HotTradeAreaItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;

    private Paint paint=new Paint();
    private int deviderWidth = 0;


    public HotTradeAreaItemDecoration(Context context,int width) {
        paint.setColor(Color.parseColor("#FFFFFF"));
        deviderWidth=width;

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The adapter's last position gets no offset, so no trailing gap follows the final item.
        if(parent.getChildAdapterPosition(view)==parent.getAdapter().getItemCount()-1){
            outRect.set(0,0,0,0);
        }else {
            outRect.set(0,0,deviderWidth,0);
        }

    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int bottom =  parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Stopping at childCount - 1 skips the last attached child, whichever adapter position it
        // holds.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Example: a child right edge of 200, a right margin of 4 and a width of 10 give a
            // rect from x 204 to 214, running from the child's top down to the parent's bottom
            // padding edge.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + deviderWidth;
            final int top = child.getTop();

            Rect rect = new Rect(left,top,right,bottom);

            c.drawRect(rect,paint);
        }
    }
}
