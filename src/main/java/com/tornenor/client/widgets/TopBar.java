/*
 * A title bar that binds four child views by ID after inflation and routes their clicks to an
 * optional listener. Inflation ends with the back image shown and the right image and right text
 * hidden; each show method both toggles visibility and attaches or removes a click handler. When
 * no listener claims the click, the back image closes the soft keyboard and calls onBackPressed on
 * the context, which must then be an Activity.
 */
package com.tornenor.client.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.util.SystemUtil;

public class TopBar extends RelativeLayout {





    private ImageView leftBtnImage;

    private TextView centerTitle;

    private ImageView rightBtnImage;

    private TextView rightBtnTxt;


    public TopBar(Context context) {
        super(context);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor the lookups and default states are skipped, so the view fields stay
        // null.
        if (isInEditMode()) {
            return;
        }

        leftBtnImage = (ImageView) findViewById(R.id.leftBtnImage);
        centerTitle = (TextView) findViewById(R.id.centerTitle);
        rightBtnImage = (ImageView) findViewById(R.id.rightBtnImage);
        rightBtnTxt = (TextView) findViewById(R.id.rightBtnTxt);

        showBackBtn(true);
        showIconBtn(false);
        showTextBtn(false);
    }


    public void setCenterTitle(String title) {
        centerTitle.setText(title);
    }

    public void setRightBtnTxt(String text) {
        rightBtnTxt.setText(text);
    }
    public TextView getRightBtnTxt() {
        return rightBtnTxt;
    }
    public void setRightBtnTxtColor(String color) {
        // Color.parseColor accepts strings such as #RRGGBB and throws IllegalArgumentException for
        // unknown ones.
        rightBtnTxt.setTextColor(Color.parseColor(color));
    }
    public void setRightBtnImage(int resId) {
        rightBtnImage.setImageResource(resId);
    }
    public void setLeftBtnImage(int resId) {
        leftBtnImage.setImageResource(resId);
    }


    public void showCenterTitle(boolean show) {
        // Hiding uses INVISIBLE, so hidden views keep their space in the RelativeLayout.
        centerTitle.setVisibility(show ? VISIBLE : INVISIBLE);
    }
    public void showBackBtn(boolean show) {
        leftBtnImage.setVisibility(show ? VISIBLE : INVISIBLE);
        leftBtnImage .setOnClickListener(show ? v -> {
            // The default back action runs when no listener is set or when onClickBackBtn returns
            // false.
            if (mOnClickTopBtnListener == null ? true : !mOnClickTopBtnListener.onClickBackBtn(v)) {
                SystemUtil.forceCloseSoftInput(getContext());
                ((Activity)getContext()).onBackPressed();
            }
        } : null);
    }
    public void showIconBtn(boolean show) {
        rightBtnImage.setVisibility(show ? VISIBLE : INVISIBLE);
        // Hiding also removes the click handler, so an invisible button reacts to nothing.
        rightBtnImage .setOnClickListener(show ? v -> {
            if (mOnClickTopBtnListener != null) {
                mOnClickTopBtnListener.onClickIconBtn(v);
            }
        } : null);
    }
    public void showTextBtn(boolean show) {
        rightBtnTxt.setVisibility(show ? VISIBLE : INVISIBLE);
        rightBtnTxt.setOnClickListener(show ? v -> {
            if (mOnClickTopBtnListener != null) {
                mOnClickTopBtnListener.onClickTextBtn(v);
            }
        } : null);
    }

    private OnClickTopBtnListener mOnClickTopBtnListener;
    public void setOnClickTopBtnListener(OnClickTopBtnListener onClickTopBtnListener) {
        mOnClickTopBtnListener = onClickTopBtnListener;
    }
    /**
     * A class rather than an interface, so callers override only the callbacks they need; the
     * default onClickBackBtn returns false and leaves the default back action in place.
     */
    public static class OnClickTopBtnListener {
        public boolean onClickBackBtn(View v) {
            return false;
        };
        public void onClickIconBtn(View v) {};
        public void onClickTextBtn(View v) {};
    }


}
