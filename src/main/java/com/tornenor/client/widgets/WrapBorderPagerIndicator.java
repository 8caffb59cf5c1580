package com.tornenor.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab indicator drawn as a filled rounded block around the selected title's text. It follows the
 * pager: its left edge moves by the start interpolator and its right edge by the end one.
 */
public class WrapBorderPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<PositionData> mPositions = new ArrayList<>();
    private int mVerticalPadding;
    private int mHorizontalPadding;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();

    public WrapBorderPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mHorizontalPadding = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions.isEmpty()) {
            return;
        }
        int last = mPositions.size() - 1;
        PositionData current = mPositions.get(Math.max(0, Math.min(position, last)));
        PositionData next = mPositions.get(Math.max(0, Math.min(position + 1, last)));
        float startOffset = mStartInterpolator.getInterpolation(positionOffset);
        float endOffset = mEndInterpolator.getInterpolation(positionOffset);
        mRect.left = current.contentLeft - mHorizontalPadding
                + (next.contentLeft - current.contentLeft) * startOffset;
        mRect.right = current.contentRight + mHorizontalPadding
                + (next.contentRight - current.contentRight) * endOffset;
        mRect.top = current.contentTop - mVerticalPadding;
        mRect.bottom = current.contentBottom + mVerticalPadding;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }

    /**
     * The block is a light wash of this colour (a fifth of its opacity), so a title drawn in a
     * dark colour stays readable on it.
     */
    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
        mPaint.setAlpha(Color.alpha(fillColor) / 5);
    }

    /**
     * Pixels added above and below the text; a negative value makes the block thinner than the
     * text.
     */
    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }
}
