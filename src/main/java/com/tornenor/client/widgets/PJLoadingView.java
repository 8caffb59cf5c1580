/*
 * Loading overlay that fills its parent, shows either a bare spinner or a text message, and blocks
 * touches while visible. init inflates one layout into the view at match-parent size. showLoading
 * picks the spinner or the message and makes the view visible, and cancelLoading hides it with
 * GONE.
 */
package com.tornenor.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornenor.client.R;

public class PJLoadingView extends LinearLayout {
	private View view;
	private ProgressBar progressBar;

	private LinearLayout msgLoadingLayout;
	private TextView loadingMsgTv;

	@SuppressLint("NewApi")
	public PJLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PJLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PJLoadingView(Context context) {
		super(context);
		init();
	}

	private void init() {
		view = View.inflate(getContext(), R.layout.loadingview, null);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		msgLoadingLayout = (LinearLayout) view.findViewById(R.id.msgLoadingLayout);
		loadingMsgTv = (TextView) view.findViewById(R.id.loadingMsgTv);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		addView(view);
	}
	
	public void showLoading(){
		showLoading(null);
	}
	
	public void showLoading(String loadingMsg){
		// With a null or empty message only the spinner shows. With a message only the message
		// layout shows. The text is set in both cases, which clears any earlier message.
		progressBar.setVisibility(TextUtils.isEmpty(loadingMsg) ? View.VISIBLE : View.GONE);
		msgLoadingLayout.setVisibility(!TextUtils.isEmpty(loadingMsg) ? View.VISIBLE : View.GONE);
		loadingMsgTv.setText(loadingMsg);
		setVisibility(View.VISIBLE);
	}

	public void cancelLoading() {
		setVisibility(GONE);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Claims every touch that reaches it, so while it is visible the views beneath do not get
		// taps.
		return true;
	}

}
