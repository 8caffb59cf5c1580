/*
 * Stand-in for MagicIndicator's title position record (the library is not served here): where one tab title sits
 * in the navigator, handed to an IPagerIndicator so it can draw under or around the titles.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    /** Bounds of the title view, in the coordinates of the title strip. */
    public int left;
    public int top;
    public int right;
    public int bottom;
    /** Bounds of the title's content (its text), as reported by an IMeasurablePagerTitleView. */
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }

    public int contentWidth() {
        return contentRight - contentLeft;
    }

    public int contentHeight() {
        return contentBottom - contentTop;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }

    public int verticalCenter() {
        return top + height() / 2;
    }
}
