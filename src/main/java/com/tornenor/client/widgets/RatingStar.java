/*
 * Draws a row of star drawables whose fill follows a float grade, sized from XML attributes. init
 * reads three drawables, the star count, the gap and the star size from a typed array. onMeasure
 * sizes the row from these values, and performDraw splits the measured width evenly across the
 * stars. setGrade redraws only when the value changes.
 */
package com.tornenor.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.tornenor.client.R;

/**
 * 评价星级控件
 */
public class RatingStar extends View {

	/**
	 * Used until setGrade is first called.
	 */
	private float grade = 3.5f;
	/**
	 * Stays 0 with the one-argument constructor, which skips init, so nothing is drawn.
	 */
	private int total;

	private Drawable fullStar;
	private Drawable halfStar;
	private Drawable emptyStar;

	private int gap;
	/**
	 * Minimum width of fullStar. onMeasure uses it for both the star width and the star height.
	 */
	private int starFactSize;

	public RatingStar(Context context) {
		super(context);
	}

	public RatingStar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public RatingStar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	@SuppressLint("NewApi")
	public RatingStar(Context context, AttributeSet attrs, int defStyle, int defStyle2) {
		super(context, attrs, defStyle, defStyle2);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs,
					R.styleable.RatingStar);
			this.fullStar = ta.getDrawable(RatingStar.ATTR.fullStar);
			this.halfStar = ta.getDrawable(RatingStar.ATTR.halfStar);
			this.emptyStar = ta.getDrawable(RatingStar.ATTR.emptyStar);
			if (fullStar != null) {
				this.starFactSize = fullStar.getMinimumWidth();
			}
			this.total = ta.getInt(RatingStar.ATTR.total, 0);
			this.gap = ta.getDimensionPixelSize(RatingStar.ATTR.gap, 0);
			ta.recycle();
		}
	}

	public void setGrade(float grade) {
		if (this.grade != grade) {
			this.grade = grade;
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w, h;
		int widthModel = MeasureSpec.getMode(widthMeasureSpec);
		int heightModel = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int fw, fh;
		// Example: starFactSize 40, total 5, gap 4 and no padding give fw = 200 + 16 = 216. Under
		// AT_MOST 180 the width becomes 180, and under UNSPECIFIED it stays 216.
		fw = (starFactSize * total) + gap * (total - 1) + getPaddingLeft()
				+ getPaddingRight();
		w = (widthModel == MeasureSpec.EXACTLY || (widthModel == MeasureSpec.AT_MOST && fw > widthSize)) ? widthSize
				: fw;
		fh = starFactSize + getPaddingTop() + getPaddingBottom();
		h = (heightModel == MeasureSpec.EXACTLY || (heightModel == MeasureSpec.AT_MOST && fh > heightSize)) ? heightSize
				: fh;
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		performDraw(canvas);
	}

	private void performDraw(Canvas canvas) {
		// All three drawables are needed, and a missing one skips drawing entirely. With total 0
		// the loop never runs, so the division below is never reached.
		if (fullStar == null || halfStar == null || emptyStar == null) {
			return;
		}
		for (int i = 0; i < total; i++) {
			// Stars are stretched to fill the laid-out width instead of using starFactSize.
			// Example: width 200, padding 10 on each side, gap 5 and total 5 give (200 - 20 - 20)
			// / 5 = 32 per star.
			int fullStarWidth = (getWidth() - getPaddingLeft()
					- getPaddingRight() - gap * (total - 1))
					/ total;
			int drawHeight = getHeight() - getPaddingTop() - getPaddingBottom();

			// i * (fullStarWidth + gap) 第i个图标距离左侧的距离
			int left = i * (fullStarWidth + gap) + getPaddingLeft();
			int top = getPaddingTop();
			int right = left + fullStarWidth;
			int bottom = top + drawHeight;

			// Index i picks a drawable from grade. With grade 3.5 and 5 stars, i 0 to 2 use
			// fullStar, i 3 uses halfStar and i 4 uses emptyStar.
			if (grade <= i) {
				emptyStar.setBounds(left, top, right, bottom);
				emptyStar.draw(canvas);
			} else if (grade > i && (grade - (float) i) < 1) {
				halfStar.setBounds(left, top, right, bottom);
				halfStar.draw(canvas);
			} else {
				fullStar.setBounds(left, top, right, bottom);
				fullStar.draw(canvas);
			}
		}
	}

	/**
	 * Indices passed to the TypedArray getters in init.
	 */
	private static class ATTR {
		public static final int fullStar = 1;
		public static final int total = 4;
		public static final int gap = 2;
		public static final int halfStar = 3;
		public static final int emptyStar = 0;
	}
}
