package com.tornenor.client.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tornenor.client.R;

/**
 * Status bar look of a screen.
 */
public class Utils {

    /**
     * @param transparent true: the content runs under a see-through bar (e.g. the full-screen image viewer);
     *                    false: a bar of its own above the content, in the app's main colour when whiteText,
     *                    else white
     * @param whiteText   true: light icons and text in the bar, for a dark background; false: dark ones
     */
    public static void setStatusBar(Activity activity, boolean transparent, boolean whiteText) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int opaque = whiteText ? ContextCompat.getColor(activity, R.color.main_color) : Color.WHITE;
        window.setStatusBarColor(transparent ? Color.TRANSPARENT : opaque);
        int flags = window.getDecorView().getSystemUiVisibility();
        if (transparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        setStatusTextColor(!whiteText, activity);
    }

    /**
     * @param dark true: dark icons and text in the status bar (for a light bar), false: light ones
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
