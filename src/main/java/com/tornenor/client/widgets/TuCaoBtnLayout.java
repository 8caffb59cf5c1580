/*
 * A RelativeLayout whose only added behavior lives in dispatchTouchEvent, driven by a recording
 * flag that callers set from outside; the intercept and touch overrides only delegate.
 */
package com.tornenor.client.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TuCaoBtnLayout extends RelativeLayout {



    public TuCaoBtnLayout(Context context) {
        super(context);
    }

    public TuCaoBtnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuCaoBtnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TuCaoBtnLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    // While recording, keep the parent from stealing move events until the gesture ends.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The request is renewed on every move, so turning recording on mid-gesture takes
            // effect at the next move.
            if (recording) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // The release happens on up or cancel whether or not recording is set, so ancestors
            // can intercept again in the next gesture.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * False until setRecording is called.
     */
    private boolean recording;

    public void setRecording(boolean mIsRecording) {
        recording = mIsRecording;
    }

}
