/*
 * Recording indicator made of two animated side images and a time label. onFinishInflate looks up
 * the child views and gives them frame animations, so the view must be inflated from a layout that
 * holds those ids. startAnim and stopAnim then run or halt both animations and show or hide the
 * images.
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

/**
 * 录音动画
 */
public class RecordVoiceAnimationView extends LinearLayout {

	private TextView recordTimeTv;
	private ImageView animLeftView;
	private ImageView animRightView;
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RecordVoiceAnimationView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public RecordVoiceAnimationView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public RecordVoiceAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecordVoiceAnimationView(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Skipped in the layout editor, where the fields stay null.
		if (!isInEditMode()) {
			animLeftView = (ImageView) findViewById(R.id.animLeftView);
			recordTimeTv = (TextView) findViewById(R.id.recordTimeTv);
			animRightView = (ImageView) findViewById(R.id.animRightView);
			setBackgroundAnimation();
		}
	}
	
	private void setBackgroundAnimation(){
		animLeftView.setBackgroundResource(R.drawable.anim_tucao_recordvoice_left);
		animRightView.setBackgroundResource(R.drawable.anim_tucao_recordvoice_right);
	}
	
	public void startAnim(){
		// The casts need both backgrounds to be AnimationDrawable. A null background only skips
		// that side.
		AnimationDrawable leftAnim = (AnimationDrawable) animLeftView.getBackground();
		AnimationDrawable rightAnim = (AnimationDrawable) animRightView.getBackground();
		if(leftAnim != null){
			leftAnim.start();
		}
		if(rightAnim != null){
			rightAnim.start();
		}
		animLeftView.setVisibility(VISIBLE);
		animRightView.setVisibility(VISIBLE);

	}
	
	public void stopAnim(){
		AnimationDrawable leftAnim = (AnimationDrawable) animLeftView.getBackground();
		AnimationDrawable rightAnim = (AnimationDrawable) animRightView.getBackground();
		// Only running animations are stopped. The images then go INVISIBLE, so they keep their
		// space.
		if(leftAnim != null && leftAnim.isRunning()){
			leftAnim.stop();
		}
		if(rightAnim != null && rightAnim.isRunning()){
			rightAnim.stop();
		}
		animLeftView.setVisibility(INVISIBLE);
		animRightView.setVisibility(INVISIBLE);
	}
	
	public void setTimeText(String str){
		// Null or empty text is ignored, so the previous time stays on screen.
		if(!TextUtils.isEmpty(str)){
			recordTimeTv.setText(str);
		}
	}
	
	public String getTimeText(){
		return recordTimeTv.getText().toString();
	}
	
	public void hide(){
		// INVISIBLE keeps the view's space in the parent layout.
		setVisibility(INVISIBLE);
	}
	
	public void show(){
		setVisibility(VISIBLE);
	}
}
