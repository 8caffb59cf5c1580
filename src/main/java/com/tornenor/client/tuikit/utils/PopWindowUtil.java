/*
 * Shows a view in a focusable white popup placed relative to another view, at the parent's
 * position in its window plus an offset. The caller keeps the returned PopupWindow so it can
 * dismiss it later.
 */
package com.tornenor.client.tuikit.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class PopWindowUtil {

    private PopWindowUtil() {
    }

    /**
     * Shows contentView in a popup whose top-left corner is at (x, y) inside parent. A touch
     * outside closes it.
     */
    public static PopupWindow popupWindow(View contentView, View parent, int x, int y) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup needs a background drawable for a touch outside it to close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        // With the parent at (40, 200) in its window and x=10, y=5, the popup goes to (50, 205).
        // NO_GRAVITY makes these offsets count from the window's top-left corner.
        parent.getLocationInWindow(location);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + x, location[1] + y);
        return popupWindow;
    }
}
