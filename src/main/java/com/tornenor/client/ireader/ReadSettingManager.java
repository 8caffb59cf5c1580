/*
 * Each getter reads the preferences file through SharedPreUtils at call time, and each setter
 * writes it at once, so nothing is cached here. Enum settings are stored as ordinals and read back
 * by index. PageLoader reads the text size, style and night mode when it is built and writes them
 * when the reader changes them.
 */
package com.tornenor.client.ireader;

import com.tornenor.client.ireader.utils.SharedPreUtils;

/**
 * The reader's settings, kept in the reader's preferences file. The text size is in pixels; the
 * page background is the index of a PageStyle.
 */
public class ReadSettingManager {
    /**
     * These key strings name entries already saved on devices, and renaming one makes its setting
     * fall back to the default.
     */
    private static final String SHARED_READ_BG = "shared_read_bg";
    private static final String SHARED_READ_BRIGHTNESS = "shared_read_brightness";
    private static final String SHARED_READ_IS_BRIGHTNESS_AUTO = "shared_read_is_brightness_auto";
    private static final String SHARED_READ_TEXT_SIZE = "shared_read_text_size";
    private static final String SHARED_READ_PAGE_MODE = "shared_read_mode";
    private static final String SHARED_READ_NIGHT_MODE = "shared_night_mode";
    private static final String SHARED_READ_VOLUME_TURN_PAGE = "shared_read_volume_turn_page";
    private static final String SHARED_READ_WIFI_TURN_CACHE = "shared_read_wifi_turn_cache";

    /**
     * Used until the user picks a size. It is in pixels because PageLoader applies it with
     * COMPLEX_UNIT_PX.
     */
    private static final int DEFAULT_TEXT_SIZE = 46;
    private static final int DEFAULT_BRIGHTNESS = 100;

    private static ReadSettingManager sInstance;
    /**
     * The shared preferences helper, obtained once when this singleton is created.
     */
    private final SharedPreUtils sharedPreUtils = SharedPreUtils.getInstance();

    private ReadSettingManager() {
    }

    public static synchronized ReadSettingManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReadSettingManager();
        }
        return sInstance;
    }

    public int getPageStyleIndex() {
        return sharedPreUtils.getInt(SHARED_READ_BG, 0);
    }

    public void setPageStyleIndex(int styleIndex) {
        sharedPreUtils.putInt(SHARED_READ_BG, styleIndex);
    }

    /**
     * The stored background as a page style; an index outside the swatches gives the first one.
     */
    public PageStyle getPageStyle() {
        int index = getPageStyleIndex();
        // NIGHT.ordinal() is 5, so stored indexes 0 to 4 give BG_0 to BG_4, while 5 or -1 give
        // BG_0. This keeps the night colours out of the background choice.
        return index >= 0 && index < PageStyle.NIGHT.ordinal() ? PageStyle.values()[index] : PageStyle.BG_0;
    }

    public int getBrightness() {
        return sharedPreUtils.getInt(SHARED_READ_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    public void setBrightness(int progress) {
        sharedPreUtils.putInt(SHARED_READ_BRIGHTNESS, progress);
    }

    public boolean isBrightnessAuto() {
        return sharedPreUtils.getBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, false);
    }

    public void setAutoBrightness(boolean isAuto) {
        sharedPreUtils.putBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, isAuto);
    }

    public int getTextSize() {
        return sharedPreUtils.getInt(SHARED_READ_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    public void setTextSize(int textSize) {
        sharedPreUtils.putInt(SHARED_READ_TEXT_SIZE, textSize);
    }

    public PageMode getPageMode() {
        // When nothing is stored, SIMULATION's ordinal is used; the stored int indexes values()
        // directly.
        return PageMode.values()[sharedPreUtils.getInt(SHARED_READ_PAGE_MODE, PageMode.SIMULATION.ordinal())];
    }

    public void setPageMode(PageMode mode) {
        sharedPreUtils.putInt(SHARED_READ_PAGE_MODE, mode.ordinal());
    }

    public boolean isNightMode() {
        return sharedPreUtils.getBoolean(SHARED_READ_NIGHT_MODE, false);
    }

    public void setNightMode(boolean isNight) {
        sharedPreUtils.putBoolean(SHARED_READ_NIGHT_MODE, isNight);
    }

    public boolean isVolumeTurnPage() {
        return sharedPreUtils.getBoolean(SHARED_READ_VOLUME_TURN_PAGE, false);
    }

    public void setVolumeTurnPage(boolean isTurn) {
        sharedPreUtils.putBoolean(SHARED_READ_VOLUME_TURN_PAGE, isTurn);
    }

    public boolean isWifiTurnCache() {
        return sharedPreUtils.getBoolean(SHARED_READ_WIFI_TURN_CACHE, false);
    }

    public void setWifiTurnCache(boolean isCache) {
        sharedPreUtils.putBoolean(SHARED_READ_WIFI_TURN_CACHE, isCache);
    }
}
