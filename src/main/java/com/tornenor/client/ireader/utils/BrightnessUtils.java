/*
 * Two stateless helpers: one reads the system-wide value, and the other changes brightness for one
 * activity's window without touching the system setting.
 */
package com.tornenor.client.ireader.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Brightness on the 0 to 255 scale of the system setting, applied to the reader's window only.
 */
public class BrightnessUtils {

    /**
     * The system screen brightness, or the middle of the scale when the setting is not readable.
     */
    public static int getScreenBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 0 would switch the screen off on some devices, so the dimmest setting is 1.
        lp.screenBrightness = Math.max(1, brightness) / 255f;
        // The attributes must be set back on the window to take effect. For example, 255 gives 1.0
        // and 0 is raised to 1/255.
        activity.getWindow().setAttributes(lp);
    }
}
