/*
 * A retry panel: after inflation it binds a refresh icon, a label and a click area. Tapping the
 * click area starts an endless spin of the icon, switches the label to the loading text and calls
 * the registered callback. finishLoading cancels the spin; the animator's end listener then
 * restores the first text and re-attaches the click listener, so the tap listener is detached for
 * the whole time a reload runs.
 */
package com.tornenor.client.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.tornenor.client.R;

/**
 * 方法描述：重新加载View
 */
public class ErrorView extends LinearLayout {

    private ImageView refreshImage;
    private LinearLayout clickLayout;
    private TextView errorTextTv;
    private ObjectAnimator animator;
    private String[] errorText = {"点击重新加载", "拼命加载中..."};
    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            startReLoading();
            // Detached so repeated taps cannot start overlapping reloads; onAnimationEnd
            // re-attaches it.
            clickLayout.setOnClickListener(null);
        }
    };
    private OnStartReLoadingLisener mOnStartReLoadingLisener;

    public ErrorView(Context context) {
        super(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain these three ids, because the results are used without
        // null checks.
        refreshImage = (ImageView) findViewById(R.id.refreshImage);
        errorTextTv = (TextView) findViewById(R.id.errorTextTv);
        errorTextTv.setText(errorText[0]);
        clickLayout = (LinearLayout) findViewById(R.id.clickLayout);
        clickLayout.setOnClickListener(mOnClickListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only touches inside the click area are passed on; everything else is consumed
        Rect rect = new Rect();
        // Raw coordinates are screen-based, which matches the global visible rect; returning true
        // for outside touches swallows them instead of letting views underneath react.
        clickLayout.getGlobalVisibleRect(rect);
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        if (rect.contains(x, y)) {
            return super.dispatchTouchEvent(event);
        }
        return true;
    }

    private void rotation() {
        // Starts from the icon's current angle, so a second reload continues smoothly: at 90
        // degrees it turns from 90 to 449 every 500 ms.
        animator = ObjectAnimator.ofFloat(refreshImage, "rotation", ViewHelper.getRotation(refreshImage),
                ViewHelper.getRotation(refreshImage) + 359);
        // With infinite repeats, the spin only stops through cancel, which also fires
        // onAnimationEnd and resets the label.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(500);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                errorTextTv.setText(errorText[1]);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                errorTextTv.setText(errorText[0]);
                clickLayout.setOnClickListener(mOnClickListener);
            }
        });
        animator.start();
    }

    private void startReLoading() {
        rotation();
        // The callback is optional; without one, only the spinner runs.
        if (mOnStartReLoadingLisener != null) {
            mOnStartReLoadingLisener.onStartReLoading();
        }
    }

    public void finishLoading() {
        // The cancel runs 1000 ms after the call, and does nothing if no reload animation is
        // running by then.
        this.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
            }
        }, 1000);
    }

    public interface OnStartReLoadingLisener {
        void onStartReLoading();
    }

    public void setOnStartReLoadingLisener(OnStartReLoadingLisener mOnStartReLoadingLisener) {
        this.mOnStartReLoadingLisener = mOnStartReLoadingLisener;
    }
}
