/*
 * Stand-in for com.xuexiang.xui.widget.popupwindow.easypopup.EasyPopup (the XUI widget library is not served
 * here): a PopupWindow built from a layout and shown beside an anchor view.
 * showAtAnchorView gravities: vertical 0 = centred on the anchor, 1 = above it, 2 = below it;
 * horizontal 0 = centred on the anchor, 1 = to its left, 2 = to its right. x and y are added after that.
 */
package com.xuexiang.xui.widget.popupwindow.easypopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private final Context mContext;
    private int mLayoutId;
    private boolean mFocusAndOutsideEnable;
    private View mContentView;
    private PopupWindow mPopupWindow;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public EasyPopup(Context context) {
        mContext = context;
    }

    public EasyPopup setContentView(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    /** true: the popup takes focus and a touch outside it closes it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup createPopup() {
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mFocusAndOutsideEnable) {
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mPopupWindow.setOnDismissListener(() -> {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return mContentView == null ? null : (T) mContentView.findViewById(viewId);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (mPopupWindow == null) {
            createPopup();
        }
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = mContentView.getMeasuredWidth();
        int popupHeight = mContentView.getMeasuredHeight();
        // showAsDropDown places the popup's top-left at the anchor's bottom-left; move from there.
        int yOff;
        if (vertGravity == 1) {
            yOff = -(anchor.getHeight() + popupHeight);
        } else if (vertGravity == 2) {
            yOff = 0;
        } else {
            // Any vertical value other than 1 or 2 centres the popup here; the library's EasyPopup
            // also has ALIGN_TOP and ALIGN_BOTTOM (3 and 4), which this stub treats as centred.
            yOff = -(anchor.getHeight() + popupHeight) / 2;
        }
        int xOff;
        if (horizGravity == 1) {
            xOff = -popupWidth;
        } else if (horizGravity == 2) {
            xOff = anchor.getWidth();
        } else {
            // Likewise 3 and 4, ALIGN_LEFT and ALIGN_RIGHT in the library, fall through to
            // centring here.
            xOff = (anchor.getWidth() - popupWidth) / 2;
        }
        mPopupWindow.showAsDropDown(anchor, xOff + x, yOff + y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
