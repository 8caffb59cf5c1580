/*
 * Lays out exactly three children in a row: the first against the left padding, the third against
 * the right padding, and the second centered on this layout's own midpoint. onMeasure measures the
 * children, then onLayout places them; with any child count other than three, no child is placed.
 * The center child's width is not its measured width but the room left after reserving the wider
 * side's width on both sides. All three children stretch vertically to fill the height between the
 * padding and their own top and bottom margins. Child params are converted to the nested
 * LayoutParams so that margins are always available.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ThreeCenterHorizontalLayout extends ViewGroup {
    private static final String TAG = ThreeCenterHorizontalLayout.class.getSimpleName();



    public ThreeCenterHorizontalLayout(Context context) {
        this(context, null);
    }

    public ThreeCenterHorizontalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeCenterHorizontalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ThreeCenterHorizontalLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 3) {

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() != 3) {
            return;
        }
        View left = getChildAt(0);
        // These casts rely on every child carrying MarginLayoutParams; the params overrides below
        // convert any other kind when a child is inflated or added.
        ViewGroup.MarginLayoutParams lefLp = (ViewGroup.MarginLayoutParams) left.getLayoutParams();
        View center = getChildAt(1);
        ViewGroup.MarginLayoutParams centerLp = (ViewGroup.MarginLayoutParams) center.getLayoutParams();
        View right = getChildAt(2);
        ViewGroup.MarginLayoutParams rightLp = (ViewGroup.MarginLayoutParams) right.getLayoutParams();

        // The left child keeps its measured width but starts after the left padding and margin;
        // its height ignores the measured height and runs down to the bottom padding and margin.
        left.layout(( getPaddingLeft() + getLeftMargin(lefLp)),
                (getPaddingTop() + getTopMargin(lefLp)),
                ((getPaddingLeft() + getLeftMargin(lefLp)) + left.getMeasuredWidth()),
                (getMeasuredHeight() - getPaddingBottom() - getBottomMargin(lefLp)));

        // The right child is mirrored from the right edge: its right side sits at the measured
        // width minus the right padding and margin.
        right.layout((getMeasuredWidth() - getPaddingRight() - right.getMeasuredWidth() - getRightMargin(rightLp)),
                (getPaddingTop() + getTopMargin(rightLp)),
                (getMeasuredWidth() - getPaddingRight() - getRightMargin(rightLp)),
                (getMeasuredHeight() - getPaddingBottom() - getBottomMargin(rightLp)));

        // With a width of 500, sides of 110 and no center margins, getCenterWidth gives 500 - 220
        // = 280, so the half is 140 and the center spans 110 to 390, ending where the wider side's
        // reserved space begins.
        int halfCenterWidth = getCenterWidth()/2;
        center.layout((getMeasuredWidth()/2 - getLeftMargin(centerLp) - halfCenterWidth),
                (getPaddingTop() + getTopMargin(centerLp)),
                (getMeasuredWidth()/2 + halfCenterWidth),
                (getMeasuredHeight() - getPaddingBottom() - getBottomMargin(centerLp)));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildren measures each child against this layout's specs less padding;
        // super.onMeasure then sizes this layout from the specs alone, not from its children.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Both sides reserve the width of the wider side so the center child stays centered.
    private int getCenterWidth() {
        View left = getChildAt(0);
        View center = getChildAt(1);
        View right = getChildAt(2);
        // sideWidth is the wider side, counting padding, margins and measured width. For example,
        // a left side of 10 + 0 + 100 + 0 = 110 and a right side of 0 + 80 + 0 + 10 = 90 give 110.
        int sideWidth = Math.max((getPaddingLeft() + getLeftMargin((MarginLayoutParams) left.getLayoutParams()) + left.getMeasuredWidth() + getRightMargin((MarginLayoutParams) left.getLayoutParams())),
                (getLeftMargin((MarginLayoutParams) right.getLayoutParams()) +  right.getMeasuredWidth() + getRightMargin((MarginLayoutParams) right.getLayoutParams()) + getPaddingRight()));
        // Subtracting the center child's own horizontal margins leaves the width it is given.
        return getMeasuredWidth() - sideWidth*2 - getLeftMargin((MarginLayoutParams) center.getLayoutParams()) - getRightMargin((MarginLayoutParams) center.getLayoutParams());
    }



    /**
     * These four helpers return 0 for a null params object, so missing params yield no offset
     * instead of an exception.
     */
    private int getLeftMargin(ViewGroup.MarginLayoutParams lp) {
        if (lp == null) {
            return 0;
        }
        return lp.leftMargin;
    }
    private int getTopMargin(ViewGroup.MarginLayoutParams lp) {
        if (lp == null) {
            return 0;
        }
        return lp.topMargin;
    }
    private int getRightMargin(ViewGroup.MarginLayoutParams lp) {
        if (lp == null) {
            return 0;
        }
        return lp.rightMargin;
    }
    private int getBottomMargin(ViewGroup.MarginLayoutParams lp) {
        if (lp == null) {
            return 0;
        }
        return lp.bottomMargin;
    }



    /**
     * Children added without params get full width and wrap-content height.
     */
    @Override
    protected ThreeCenterHorizontalLayout.LayoutParams generateDefaultLayoutParams() {
        return new ThreeCenterHorizontalLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }


    @Override
    public ThreeCenterHorizontalLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ThreeCenterHorizontalLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * Conversion keeps the margins when the source already has them; plain params get zero
     * margins.
     */
    @Override
    protected ThreeCenterHorizontalLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof ThreeCenterHorizontalLayout.LayoutParams) {
            return new ThreeCenterHorizontalLayout.LayoutParams((ThreeCenterHorizontalLayout.LayoutParams) p);
        } else if (p instanceof ViewGroup.MarginLayoutParams) {
            return new ThreeCenterHorizontalLayout.LayoutParams((MarginLayoutParams) p);
        }
        return new ThreeCenterHorizontalLayout.LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only the nested type passes, so even plain MarginLayoutParams are converted through
        // generateLayoutParams.
        return p instanceof ThreeCenterHorizontalLayout.LayoutParams;
    }



    /**
     * Adds nothing to MarginLayoutParams; its own type is what checkLayoutParams tests for.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

    }

}
