/*
 * Immutable view data for one sign-in day: an icon resource id, a day label and a color int, all
 * set once in the constructor.
 */
package com.tornenor.client.bean;

/**
 * One day of the seven-day sign-in row of the task center.
 */
public class SignInfo {
    private int iconRes;
    private String day;
    private int color;

    public SignInfo(int iconRes, String day, int color) {
        this.iconRes = iconRes;
        this.day = day;
        this.color = color;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getDay() {
        return day;
    }

    public int getColor() {
        return color;
    }
}
