package com.tornenor.client.ireader;

import android.graphics.Color;

/**
 * Page colours. The first five follow the swatches of the settings panel in their order (white,
 * yellow, green, black, red); NIGHT is used while night mode is on.
 */
public enum PageStyle {
    BG_0("#333333", "#FFFFFF"),
    BG_1("#3B2E1E", "#F5E9CF"),
    BG_2("#2F3E2F", "#CCE8CF"),
    BG_3("#B8B8B8", "#2B2B2B"),
    BG_4("#4A2C2C", "#F5DCDC"),
    NIGHT("#7A7A7A", "#000000");

    private final int fontColor;
    private final int bgColor;

    PageStyle(String fontColor, String bgColor) {
        this.fontColor = Color.parseColor(fontColor);
        this.bgColor = Color.parseColor(bgColor);
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
