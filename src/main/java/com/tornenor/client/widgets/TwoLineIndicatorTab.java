/*
 * Three-button tab strip kept in step with a ViewPager: tapping a button selects page 0, 1 or 2,
 * scrolling slides an indicator view under the buttons, and the selected page's button is drawn
 * larger in orange while the others are reset. setViewPager installs the internal OnPageChange
 * listener on the pager, and that listener forwards every callback to the one given to
 * setOnPageChangeListener. setViewPager must be called before any button tap or setCurrentItem,
 * since both use the stored pager.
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

public class TwoLineIndicatorTab extends RelativeLayout {
	private Button manBtn;
	private Button rightBtn;
    private Button leftBtn;
	private RelativeLayout.LayoutParams indicatorParams;
	private View indicator;

	private ViewPager viewPager;

    private LinearLayout tabLayout;
    
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
	
	public TwoLineIndicatorTab(Context context) {
		super(context);
	}

	public TwoLineIndicatorTab(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public TwoLineIndicatorTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// In the layout editor the children are not looked up, so the strip stays unstyled there.
		if (isInEditMode())
			return;
		leftBtn = (Button) findViewById(R.id.leftBtn);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        manBtn = (Button) findViewById(R.id.manBtn);
		
        // The left tab starts highlighted to match page 0 before any selection callback arrives.
        leftBtn.setTextColor(0xffff913c);
        leftBtn.setTextSize(25);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewPager.setCurrentItem(0);
			}

		});
		
        manBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }

        });
        
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                viewPager.setCurrentItem(2);
			}
		});
		tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
		indicator = findViewById(R.id.indicator);
		indicatorParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
		indicatorParams.leftMargin = 0;

        // The indicator and each button get a fifth of the screen width, so moving the indicator
        // by its own width shifts it by exactly one tab.
        indicatorParams.width = DM.getWidthPixels() / 5;
        ((LinearLayout.LayoutParams) leftBtn.getLayoutParams()).width = DM.getWidthPixels() / 5;
        ((LinearLayout.LayoutParams) manBtn.getLayoutParams()).width = DM.getWidthPixels() / 5;

        ((LinearLayout.LayoutParams) rightBtn.getLayoutParams()).width = DM.getWidthPixels() / 5;
	}

	/**
	 * Resets all three tabs to the dark, size-20 unselected style before onPageSelected highlights
	 * one.
	 */
	private void clearColor() {
        leftBtn.setTextColor(0xff110f0d);
        manBtn.setTextColor(0xff110f0d);
		rightBtn.setTextColor(0xff110f0d);
		leftBtn.setTextSize(20);
        manBtn.setTextSize(20);
		rightBtn.setTextSize(20);
	}

	public void setLeftTabText(String text) {
        leftBtn.setText(text);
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
        // Replaces any listener already set on the pager; other code should register through
        // setOnPageChangeListener to keep receiving page events.
        this.viewPager.setOnPageChangeListener(new OnPageChange());
	}
	
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mOnPageChangeListener = listener;
	}

    /**
     * 按滑动的像素距离平移指示器
     * 
     * @param positionOffsetPixels
     */
    private void setIndicator(int positionOffsetPixels) {
        // Scales scroll pixels by indicator width over screen width. Example: screen 1080 and
        // indicator 216, with page 1 half scrolled, give 1620 pixels and a shift of 216 × 1.5 =
        // 324.
        float translationX = indicator.getWidth() * ((float) positionOffsetPixels / (float) DM.getWidthPixels());
        ViewHelper.setTranslationX(indicator, translationX);
    }
    
	class OnPageChange implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			if(mOnPageChangeListener!=null){
				mOnPageChangeListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
            // Adds the full pages already passed to the in-page offset to get the total scroll,
            // which matches setIndicator only when the pager is as wide as the screen.
            setIndicator(position * viewPager.getWidth() + positionOffsetPixels);
			if(mOnPageChangeListener!=null){
				mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// The outside listener is told first, then the buttons are restyled.
			if(mOnPageChangeListener!=null){
				mOnPageChangeListener.onPageSelected(position);
			}
			clearColor();
            if (position == 0) {
                leftBtn.setTextColor(0xffff913c);
                leftBtn.setTextSize(25);
            } else if (position == 1) {
                manBtn.setTextColor(0xffff913c);
                manBtn.setTextSize(25);
            } else {
                rightBtn.setTextColor(0xffff913c);
                rightBtn.setTextSize(25);
            }
		}
	}
}
