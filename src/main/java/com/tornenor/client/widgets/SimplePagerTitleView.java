/*
 * Tab title for a pager indicator: a single-line, centered, end-ellipsized text view that switches
 * between a selected and a normal color and size when the indicator reports selection. It also
 * reports the box its text occupies, so the indicator can fit to the text rather than to the whole
 * tab. The colors and sizes must be set before the first selection callback, because until then
 * they are 0, which gives transparent text of size zero.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class SimplePagerTitleView extends CustomTextView implements IMeasurablePagerTitleView {
    protected int mSelectedColor , mNormalColor;
    protected int mSelectedSize,umSelectedSize ;
    public SimplePagerTitleView(Context context) {
        super(context,null);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        int padding =UIUtil.dip2px(context, 15);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Only these two callbacks change the look; onEnter and onLeave are empty, so color and size
     * jump at selection instead of blending while the page scrolls. setTextSize reads the int as
     * scaled pixels.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        setTextSize(mSelectedSize);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(umSelectedSize);
        setTextColor(mNormalColor);
    }
    /**
     * For multi-line text the line with the most characters is measured, and the first one wins on
     * a tie; the result is in parent coordinates through getLeft(). Example: left 100, width 200
     * and measured text 60 give 100 + 100 - 30 = 170, and getContentRight gives 230. Empty text
     * measures 0, which gives the center.
     */
    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String centerText="";
        if(getText().toString().contains("\n")){
            String[] arrName =getText().toString().split("\\n");
            for (String str: arrName){
                if(str.length()>centerText.length()) centerText=str;
            }
        }else centerText=getText().toString();

        getPaint().getTextBounds(centerText, 0, centerText.length(), bound);
        int contentWidth = bound.width();
        return (getLeft() +getWidth() / 2 - contentWidth / 2);
    }

    /**
     * Uses the full line height from the font metrics, one line only even for multi-line text, and
     * measures from the view's own top without adding getTop(). Example: height 120 and line
     * height 40 give 40 here and 80 from getContentBottom.
     */
    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() /2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        String centerText="";
        if(getText().toString().contains("\n")){
            String[] arrName =getText().toString().split("\\n");
            for (String str: arrName){
                if(str.length()>centerText.length()) centerText=str;
            }
        }else centerText=getText().toString();

        getPaint().getTextBounds(centerText, 0, centerText.length(), bound);
        int contentWidth = bound.width();
        return (getLeft() + getWidth() / 2+ contentWidth / 2);
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setSelectedSize(int size) {
        mSelectedSize= size;
    }
    public void setunSelectedSize(int size) {
        umSelectedSize= size;
    }


    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
