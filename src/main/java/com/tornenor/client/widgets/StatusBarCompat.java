/*
 * Sets the status bar's icon mode and color and pads the activity's content view below it,
 * choosing a per-API-level strategy on each call. Every setStatusBarStyle overload ends in
 * compat(), which fills a fresh Compat from getCompat() and runs its compat(). That first finds
 * the bar height, then a StatusBarModeSetting picked by API level writes the window and system UI
 * flags, then android.R.id.content gets its top padding and, from Lollipop on, the bar color.
 * Heights are cached in SharedPreferences under keys that include the SDK level.
 * hidenNavigationBar works apart from this flow and edits only navigation flags.
 */
package com.tornenor.client.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.tornenor.client.util.DM;
import com.tornenor.client.util.Rom;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Compat层
 * 适配状态栏
 *
 */
public class StatusBarCompat {

    /**
     * 设置状态栏样式
     *
     * @param activity 需要设置的activity
     * @param style    样式类型
     */
    public static void setStatusBarStyle(Activity activity, StatusBarStyle style) {
        // Passes cover as false, so the content is padded below the bar even for the transparent
        // styles.
        StatusBarCompat.setStatusBarStyle(activity, style.backgroudColor, style.isDarkMode(), false);
    }

    /**
     * 设置状态栏样式
     *
     * @param activity 需要设置的activity
     * @param style    样式类型
     * @param cover    是否覆盖
     */
    public static void setStatusBarStyle(Activity activity, StatusBarStyle style, boolean cover) {
        StatusBarCompat.setStatusBarStyle(activity, style.backgroudColor, style.isDarkMode(), cover);
    }

    /**
     * 设置状态栏样式
     *
     * @param activity 需要设置的activity
     * @param darkMode 亮色或暗色
     * @param cover    是否覆盖
     */
    public static void setStatusBarStyle(Activity activity, boolean darkMode, boolean cover) {

        // Derives the color when none is given: cover gives transparent, otherwise darkMode gives
        // white and light mode gives black, the same pairs as WHITE_BLACK and BLACK_WHITE.
        int color = cover ? Color.TRANSPARENT : (darkMode ? Color.WHITE : Color.BLACK);
        compat(activity, darkMode, cover, color);
    }

    /**
     * 设置状态栏样式
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色
     * @param darkMode 亮色或暗色
     * @param cover    是否覆盖
     */
    public static void setStatusBarStyle(Activity activity, int color, boolean darkMode, boolean cover) {
        compat(activity, darkMode, cover, color);
    }

    /**
     * 获取状态栏高度
     */
    public static int getTopHeight(Activity activity) {
        // With no activity the height comes from DM.getStatusBarHeight(); otherwise the
        // per-version Compat decides, and on API 28 and later that call also changes window
        // attributes and may install an insets listener.
        if (activity == null) {
            return DM.getStatusBarHeight();
        } else {
            return getCompat(activity).getTopHeight(activity);
        }
    }

    public static void hidenNavigationBar(Activity activity, boolean isHiden) {

        // The immersive flag and HIDE_NAVIGATION are set when hiding and cleared when showing.
        int navigationBarFlag = activity.getWindow().getDecorView().getSystemUiVisibility();

        // Starts from the current flags so unrelated bits survive; below this API level only
        // HIDE_NAVIGATION is toggled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            navigationBarFlag = isHiden ? (navigationBarFlag | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    : (navigationBarFlag & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        if (isHiden) {
            navigationBarFlag |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            navigationBarFlag &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(navigationBarFlag);
    }

    /**
     * Looks up a vendor window class and its flag constant by reflection, then calls setExtraFlags
     * with that flag as the mask and either the flag or 0 as the value, which sets or clears only
     * that bit. Any failure, such as the class not existing, is swallowed, so on other systems
     * this does nothing.
     */
    private static void compatMiUiStatusBar(Activity activity, boolean dark) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> miuiLayoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = miuiLayoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(miuiLayoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
        }
    }

    private static void compat(Activity activity, boolean darkmode, boolean cover, int color) {
        // A null activity is ignored silently. A new Compat is made on every call, so the setters'
        // values never carry over between calls.
        if (activity == null) return;
        Compat compat = getCompat(activity);
        compat.setDarkmode(darkmode);
        compat.setCover(cover);
        compat.setColor(color);
        compat.compat();
    }

    /**
     * 根据版本，获取相应的适配类型
     */
    private static Compat getCompat(Activity activity) {

        // The checks run newest first, so each device gets the highest match. Only CompatP behaves
        // differently, because the three older classes delegate to the same mode setting and
        // height lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new CompatP(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new CompatM(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new CompatL(activity);
        } else {
            return new CompatK(activity);
        }
    }

    /**
     * The height is cached per SDK level, e.g. under the key 28_status_bar_height.key on API 28,
     * so it is looked up again after a system upgrade. A stored 0 counts as missing, so when the
     * resource is absent nothing is written and the lookup repeats next time. Below KitKat only a
     * cached value or 0 is returned. commit() writes synchronously.
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        String key = Build.VERSION.SDK_INT + "_status_bar_height.key";

        SharedPreferences sharedPreferences = activity.getSharedPreferences("status_bar_height.sp", Context.MODE_PRIVATE);
        statusBarHeight = sharedPreferences.getInt(key, 0);

        if (statusBarHeight == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
                sharedPreferences.edit().putInt(key, statusBarHeight).commit();
            }
        }
        return statusBarHeight;
    }

    /**
     * Picks the implementation from the running API level, whichever Compat called it.
     */
    private static StatusBarModeSetting getStatusBarModeSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new StatusBarModeSetting_M_Impl();
        } else {
            return new StatusBarModeSetting_K_Impl();
        }
    }

    /**
     * 样式设置接口类
     */
    interface StatusBarModeSetting {
        void setMode(Activity activity, boolean darkMode);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    static class StatusBarModeSetting_K_Impl implements StatusBarModeSetting {

        /**
         * Adds translucent status on top of the existing window flags and adds LAYOUT_STABLE to
         * the existing system UI flags, leaving other bits alone. darkMode is used only on the
         * path where Rom.isMiui() is true.
         */
        @Override
        public void setMode(Activity activity, boolean darkMode) {

            final Window window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(layoutParams);
            final View decorView = activity.getWindow().getDecorView();
            decorView.setFitsSystemWindows(false);
            int systemUI = decorView.getSystemUiVisibility();
            systemUI |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(systemUI);

            if (Rom.isMiui()) {
                StatusBarCompat.compatMiUiStatusBar(activity, darkMode);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    static class StatusBarModeSetting_M_Impl implements StatusBarModeSetting {

        @Override
        public void setMode(Activity activity, boolean darkMode) {

            // darkMode adds LIGHT_STATUS_BAR, the platform's request for dark icons on a light
            // bar; both modes let content lay out under the bar.
            int mode = darkMode ? (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            ) : (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );

            final View decorView = activity.getWindow().getDecorView();
            // Replaces every system UI flag rather than adding to them, so flags set earlier, such
            // as those from hidenNavigationBar, are cleared by this call.
            decorView.setSystemUiVisibility(mode);
            decorView.setFitsSystemWindows(true);
        }
    }

    /**
     * 不同版本适配类
     */
    static abstract class Compat {

        private Activity activity;
        private boolean darkmode;
        private boolean cover;
        private int color;

        public Compat(Activity activity) {
            this.activity = activity;
        }

        public void setDarkmode(boolean darkmode) {
            this.darkmode = darkmode;
        }

        public void setCover(boolean cover) {
            this.cover = cover;
        }

        public void setColor(int color) {
            this.color = color;
        }

        /**
         * The height is read before setMode, so on API 28 and later the cutout mode and insets
         * listener are in place before the flags change.
         */
        public void compat() {
            int statusBarHeight = getTopHeight(activity);
            setMode(activity, darkmode);
            adaptCoverView(activity, statusBarHeight);
        }

        private void adaptCoverView(Activity activity, int statusBarHeight) {
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            // Only the top padding changes. With cover the content starts at 0 and draws under the
            // bar; otherwise, for example, a height of 72 pushes it down 72 pixels.
            int finalStatusBarHeight = cover ? 0 : statusBarHeight;
            viewGroup.setPadding(
                    viewGroup.getPaddingLeft(), finalStatusBarHeight,
                    viewGroup.getPaddingRight(), viewGroup.getPaddingBottom()
            );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The bar takes the stored color.
                activity.getWindow().setStatusBarColor(color);
            }
        }

        abstract void setMode(Activity activity, boolean darkmode);

        abstract int getTopHeight(Activity activity);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    static class CompatK extends Compat {

        public CompatK(Activity activity) {
            super(activity);
        }

        @Override
        void setMode(Activity activity, boolean darkmode) {
            StatusBarCompat.getStatusBarModeSetting().setMode(activity, darkmode);
        }

        @Override
        int getTopHeight(Activity activity) {
            return StatusBarCompat.getStatusBarHeight(activity);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    static class CompatL extends Compat {

        public CompatL(Activity activity) {
            super(activity);
        }

        @Override
        void setMode(Activity activity, boolean darkmode) {
            StatusBarCompat.getStatusBarModeSetting().setMode(activity, darkmode);
        }

        @Override
        int getTopHeight(Activity activity) {
            return StatusBarCompat.getStatusBarHeight(activity);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    static class CompatM extends Compat {

        public CompatM(Activity activity) {
            super(activity);
        }

        @Override
        void setMode(Activity activity, boolean darkmode) {
            StatusBarCompat.getStatusBarModeSetting().setMode(activity, darkmode);
        }

        @Override
        int getTopHeight(Activity activity) {
            return StatusBarCompat.getStatusBarHeight(activity);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    static class CompatP extends Compat {

        final private static String KEY_DISPLAY_CUTOUT_HEIGHT = "display_cutout_height.key";
        private SharedPreferences sharedPreferences;

        private int displayCutoutHeight; //刘海屏高度

        public CompatP(Activity activity) {
            super(activity);
            sharedPreferences = activity.getSharedPreferences("status_bar_attr.sp", Context.MODE_PRIVATE);
        }

        @Override
        void setMode(Activity activity, boolean darkmode) {
            StatusBarCompat.getStatusBarModeSetting().setMode(activity, darkmode);
        }

        @Override
        int getTopHeight(Activity activity) {
            /**
             * 设置WindowManager属性，使其在刘海屏区域可以正常显示
             */
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);

            /**
             * 读取缓存，缓存中存在数据则直接返回
             */
            final String key = KEY_DISPLAY_CUTOUT_HEIGHT + Build.VERSION.SDK_INT;
            displayCutoutHeight = sharedPreferences.getInt(key, 0);

            /**
             * 缓存中没有数据则设置监听器，第二次进入时，可以从缓存中读取到数据
             */
            if (displayCutoutHeight == 0) {
                // The listener replaces any insets listener already on the decor view and returns
                // the insets untouched. It fires only on a later layout pass, so this call still
                // falls back to the status bar height, and the stored value is read by the next
                // CompatP. A safe inset of 0 is stored as 0, which reads as missing, so the
                // listener is set again each time.
                activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                        DisplayCutout displayCutout = insets.getDisplayCutout();
                        if (null != displayCutout) {
                            CompatP.this.displayCutoutHeight = displayCutout.getSafeInsetTop();
                            CompatP.this.sharedPreferences.edit().putInt(key, displayCutoutHeight).commit();
                        }
                        return insets;
                    }
                });
            }

            /**
             * 如果刘海屏高度为0,则改为使用状态栏高度，比如没有刘海屏，那么直接返回状态栏高度
             */
            displayCutoutHeight = displayCutoutHeight == 0 ? StatusBarCompat.getStatusBarHeight(activity) : displayCutoutHeight;

            return displayCutoutHeight;
        }
    }

    /**
     * 状态栏样式枚举类型
     */
    public enum StatusBarStyle {

        /**
         * Each constant pairs a bar color with darkMode; the style overloads read these directly
         * and, without a cover argument, never cover.
         */
        WHITE_BLACK(Color.WHITE, true),
        BLACK_WHITE(Color.BLACK, false),
        TRANSPARENT_WHITE(Color.TRANSPARENT, false),
        TRANSPARENT_BLACK(Color.TRANSPARENT, true);

        private int backgroudColor;
        private boolean darkMode;

        StatusBarStyle(int backgroudColor, boolean darkMode) {
            this.backgroudColor = backgroudColor;
            this.darkMode = darkMode;
        }

        public int getBackgroudColor() {
            return backgroudColor;
        }

        public boolean isDarkMode() {
            return darkMode;
        }
    }
}
