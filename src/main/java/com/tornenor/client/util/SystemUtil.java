package com.tornenor.client.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard of a whole screen.
 */
public class SystemUtil {

    /**
     * Opens the keyboard for the view that has the focus.
     */
    public static void showSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            imm(activity).showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Closes the keyboard if the screen shows one.
     */
    public static void closeSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Closes the keyboard whatever has the focus; for a context that is not a screen the keyboard is
     * toggled off.
     */
    public static void forceCloseSoftInput(Context context) {
        if (context instanceof Activity) {
            closeSoftInput((Activity) context);
        } else {
            imm(context).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
