/*
 * Two-button tab strip kept in step with a ViewPager: tapping a button selects page 0 or 1,
 * scrolling slides an indicator view, and the selected page's button is drawn at size 24 in orange
 * while the other drops to a dark size 18. setViewPager installs the internal OnPageChange on the
 * pager, which forwards every callback to the listener set through setOnPageChangeListener.
 * setViewPager must be called before taps or setCurrentItem, since both use the stored pager.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewHelper;
import com.tornenor.client.R;
import com.tornenor.client.util.DM;

public class TwoLineIndicatorTabTwo extends RelativeLayout {
    private Button manBtn;
    private Button rightBtn;
    private RelativeLayout.LayoutParams indicatorParams;
    private View indicator;

    private ViewPager viewPager;

    private LinearLayout tabLayout;

    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    public TwoLineIndicatorTabTwo(Context context) {
        super(context);
    }

    public TwoLineIndicatorTabTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TwoLineIndicatorTabTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor the children are not looked up, so the strip stays unstyled there.
        if (isInEditMode())
            return;
        manBtn = (Button) findViewById(R.id.manBtn);
        rightBtn = (Button) findViewById(R.id.rightBtn);

        // The first tab starts in the selected style to match page 0 before any selection callback
        // arrives.
        manBtn.setTextColor(0xffff913c);
        manBtn.setTextSize(24f);
        manBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }

        });
        rightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });
        tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
        indicator = findViewById(R.id.indicator);
        indicatorParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        indicatorParams.leftMargin = 0;
        // The indicator is a third of the screen wide; the button widths come from the layout, not
        // from here.
        indicatorParams.width = DM.getWidthPixels() / 3;
    }

    /**
     * Resets both tabs to the unselected style before onPageSelected restyles the current one.
     */
    private void clearColor() {
        manBtn.setTextColor(0xff0d0d12);
        rightBtn.setTextColor(0xff0d0d12);
        manBtn.setTextSize(18f);
        rightBtn.setTextSize(18f);
    }

    public void setManTabText(String text) {
        manBtn.setText(text);
    }

    public void setRightTabText(String text) {
        rightBtn.setText(text);
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item, true);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Replaces any listener already on the pager, so other code should register through
        // setOnPageChangeListener.
        this.viewPager.setOnPageChangeListener(new OnPageChange());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * 按滑动的像素距离平移指示器
     * @param positionOffsetPixels
     */
    private void setIndicator(int positionOffsetPixels) {
        // Scales scroll pixels by indicator width over screen width. Example: screen 720 and
        // indicator 240, with page 0 half scrolled, give 360 pixels and a shift of 240 × 0.5 =
        // 120.
        float translationX = indicator.getWidth() * ((float) positionOffsetPixels / (float) DM.getWidthPixels());
        ViewHelper.setTranslationX(indicator, translationX);
    }

    class OnPageChange implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Full pages passed plus the in-page offset give the total scroll, which matches
            // setIndicator only when the pager spans the screen width.
            setIndicator(position * viewPager.getWidth() + positionOffsetPixels);
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

        }

        @Override
        public void onPageSelected(int position) {
            // The outside listener is told first, then the buttons are restyled.
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(position);
            }
            clearColor();
            if (position == 0) {
                manBtn.setTextColor(0xffff913c);
                manBtn.setTextSize(24f);
            } else {
                rightBtn.setTextColor(0xffff913c);
                rightBtn.setTextSize(24f);
            }
        }
    }
}
