/*
 * Stand-in for MagicIndicator's title position record (the library is not served here): where one tab title sits
 * in the navigator, handed to an IPagerIndicator so it can draw under or around the titles.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Unlike the library's record, this keeps no top or bottom for the title view.
 */
public class PositionData {
    /** Left and right edges of the title view, in the coordinates of the title strip. */
    public int left;
    public int right;
    /** Bounds of the title's content (its text), as reported by an IMeasurablePagerTitleView. */
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
