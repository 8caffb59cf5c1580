/*
 * Base popup that appears at the bottom of the screen at full width and, when its context is an
 * Activity, dims the screen with a translucent view added to the window's decor view. show sets up
 * and displays the popup, and dismiss removes that backdrop before closing it.
 */
package com.tornenor.client.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tornenor.client.R;

/**
 * 底部弹出层
 */
public class BaseBottomPopupwindow extends PopupWindow {

    private View backdropView;

    private Context mContext;

    public BaseBottomPopupwindow(Context context) {
        super(context);
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void show(View root) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // The backdrop can only be attached through an Activity's window, so other contexts get
        // the popup without dimming, and a backdrop view is created and added only while the field
        // is still null.
        if (mContext instanceof Activity) {
            ViewGroup parent = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
            if (backdropView == null) {
                backdropView = new View(mContext);
                backdropView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                backdropView.setBackgroundColor(0x55000000);//55
                parent.addView(backdropView);
            }
        }
        super.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Marked final so subclasses cannot change how the popup is placed, and show calls the
     * superclass version directly.
     */
    @Override
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        if (backdropView != null && backdropView.getParent() != null) {
            if (mContext instanceof Activity) {
                ViewGroup parent = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
                parent.removeView(backdropView);
            }
        }
        super.dismiss();
    }

}
