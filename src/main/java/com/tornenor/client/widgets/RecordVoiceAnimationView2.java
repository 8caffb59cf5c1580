/*
 * Second recording indicator with two side images and a time label, bound to its own child ids.
 * The fields are filled in onFinishInflate, so the view must come from a layout that holds those
 * ids. onFinishInflate does not assign backgrounds here, so startAnim and stopAnim work on
 * whatever background each image already has.
 */
package com.tornenor.client.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenor.client.R;

public class RecordVoiceAnimationView2 extends LinearLayout {

	private TextView recordTimeTv;
	private ImageView animLeftView;
	private ImageView animRightView;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RecordVoiceAnimationView2(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public RecordVoiceAnimationView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RecordVoiceAnimationView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecordVoiceAnimationView2(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// In the layout editor the lookups are skipped and the fields stay null.
		if (!isInEditMode()) {
			animLeftView = (ImageView) findViewById(R.id.animLeftView2);
			recordTimeTv = (TextView) findViewById(R.id.recordTime);
			animRightView = (ImageView) findViewById(R.id.animRightView2);
		}
	}

	/**
	 * Sets both images' backgrounds to the recording frame animations. startAnim later reads them
	 * back with getBackground.
	 */
	private void setBackgroundAnimation() {
		animLeftView.setBackgroundResource(R.drawable.anim_tucao_recordvoice_left);
		animRightView.setBackgroundResource(R.drawable.anim_tucao_recordvoice_right);
	}
	   public void startAnim() {
	        // The casts need AnimationDrawable backgrounds. A null background only skips that
	        // side.
	        AnimationDrawable leftAnim = (AnimationDrawable) animLeftView.getBackground();
	        AnimationDrawable rightAnim = (AnimationDrawable) animRightView.getBackground();
	        if (leftAnim != null) {
	            leftAnim.start();
	        }
	        if (rightAnim != null) {
	            rightAnim.start();
	        }
	        animLeftView.setVisibility(VISIBLE);
	        animRightView.setVisibility(VISIBLE);
	    }

	    public void stopAnim() {
	        AnimationDrawable leftAnim = (AnimationDrawable) animLeftView.getBackground();
	        AnimationDrawable rightAnim = (AnimationDrawable) animRightView.getBackground();
	        // Only running animations are stopped, and both images stay VISIBLE afterwards.
	        if (leftAnim != null && leftAnim.isRunning()) {
	            leftAnim.stop();
	        }
	        if (rightAnim != null && rightAnim.isRunning()) {
	            rightAnim.stop();
	        }
	        animLeftView.setVisibility(VISIBLE);
	        animRightView.setVisibility(VISIBLE);
	    }

	public void setTimeText(String str) {
		// Null or empty text is ignored, so the previous time stays shown.
		if (!TextUtils.isEmpty(str)) {
			recordTimeTv.setText(str);
		}
	}

	public void hide() {
		// INVISIBLE keeps the view's layout space, unlike GONE.
		setVisibility(INVISIBLE);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

}
