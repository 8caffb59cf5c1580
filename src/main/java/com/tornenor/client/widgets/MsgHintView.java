/*
 * Places a badge next to a target view inside a parent view, either as a fixed-size dot or as a
 * number. setDot picks the mode and visibility, and setMsgCount picks top or bottom anchoring.
 * Each anchoring method reads window positions and attaches the badge to a RelativeLayout parent
 * if it has no parent yet. It then sets size and margins so the badge's center lands on a point at
 * the target's right edge.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TabWidget;

import com.tornenor.client.util.DM;

public class MsgHintView extends BadgeView {

    public MsgHintView(Context context, AttributeSet attrs, int defStyleAttr, View target, int tabIndex) {
        super(context, attrs, defStyleAttr, target, tabIndex);
    }

    public MsgHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MsgHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgHintView(Context context, TabWidget target, int tabIndex) {
        super(context, target, tabIndex);
    }

    public MsgHintView(Context context, View target) {
        super(context, target);
    }

    public MsgHintView(Context context) {
        super(context);
    }

    /**
     * Anchors from the parent's bottom: top is the distance from the target's top edge to the
     * parent's bottom edge, used as the bottom margin of a badge aligned to the parent's bottom.
     * For example, a parent at window y 80 with height 200 and a target at y 100 give 180. The
     * cast needs RelativeLayout params.
     */
    private void setBottomMsgCount(View parentView, View targetView, int msgCount, boolean isDot) {
        int[] mPlayLocation = new int[2];
        int[] mTargetLocation = new int[2];
        parentView.getLocationInWindow(mPlayLocation);
        targetView.getLocationInWindow(mTargetLocation);
        int top = (mPlayLocation[1] + parentView.getHeight()) - mTargetLocation[1];
        int left = mTargetLocation[0] + targetView.getWidth();
        if (this.getParent() == null && parentView instanceof RelativeLayout) {
            ((RelativeLayout) parentView).addView(this);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        //创建消息点
        if (isDot) {
            int W = (int) (DM.dpToPx(8));
            params.width = W;
            params.height = W;
            params.leftMargin = left - (W / 2);
            params.bottomMargin = top - (W / 2);
        } else {//显示消息数
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            setText(String.valueOf(msgCount));
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // A 0 spec is UNSPECIFIED with size 0, so the badge measures to fit its text, and half
            // of that size centers it on the anchor point.
            measure(0, 0);
            int W = getMeasuredWidth() / 2;
            int H = getMeasuredHeight() / 2;
            params.leftMargin = left - W;
            params.bottomMargin = top - H;
        }
    }

    private void setTopMsgCount(View parentView, View targetView, int msgCount, boolean isDot) {
        int[] mPlayLocation = new int[2];
        int[] mTargetLocation = new int[2];
        parentView.getLocationInWindow(mPlayLocation);
        targetView.getLocationInWindow(mTargetLocation);
        // Both offsets come from window coordinates: top is the target's y less the parent's y,
        // and left is the window x of the target's right edge. For example, a target at (200, 100)
        // with width 48 and a parent at y 80 give top 20 and left 248, and a 16 px dot then gets
        // margins 240 and 12.
        int top = mTargetLocation[1] - mPlayLocation[1];
        int left = mTargetLocation[0] + targetView.getWidth();
        if (this.getParent() == null && parentView instanceof RelativeLayout) {
            ((RelativeLayout) parentView).addView(this);
        }
        // Uses margin params, which both a FrameLayout and a RelativeLayout parent supply.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (isDot) {
            int W = (int) (DM.dpToPx(8));
            params.width = W;
            params.height = W;
            params.leftMargin = left - (W / 2);
            params.topMargin = top - (W / 2);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            setText(String.valueOf(msgCount));
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            measure(0, 0);
            int W = getMeasuredWidth() / 2;
            int H = getMeasuredHeight() / 2;
            params.leftMargin = left - W;
            params.topMargin = top - H;
        }
    }

    private void setMsgCount(boolean isBottomCount, View parentView, View targetView, int msgCount, boolean isDot) {
        if (isBottomCount) {
            setBottomMsgCount(parentView, targetView, msgCount, isDot);
        } else
            setTopMsgCount(parentView, targetView, msgCount, isDot);
    }

    public void setDot(@Nullable int number, boolean isBottomCount, View parentView, View targetView) {
        // Only a positive number with top anchoring shows the count; bottom anchoring or a zero or
        // negative number draws a dot. The badge is invisible unless number is positive.
        if (number > 0 && !isBottomCount) {
            setMsgCount(isBottomCount, parentView, targetView, number, false);
        } else
            setMsgCount(isBottomCount, parentView, targetView, number, true);
        setVisibility(number > 0 ? View.VISIBLE : View.INVISIBLE);
        getVisibility();

    }

}
