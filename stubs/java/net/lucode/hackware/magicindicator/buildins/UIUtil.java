/*
 * Stand-in for net.lucode.hackware.magicindicator.buildins.UIUtil (the MagicIndicator tab-strip library is not
 * served here): the dp-to-pixel helper the app's tab code calls.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /** Converts a dp value to whole pixels for this context's screen density. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
