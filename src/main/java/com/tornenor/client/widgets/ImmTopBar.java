/*
 * A custom top bar that, once inflated, finds its child views by id, sets the hosting Activity's
 * status bar style, and starts with only the back button shown. The show methods toggle each
 * button's visibility and attach or remove its click handler. The handlers read the shared
 * listener field when a click happens, so the listener can be set before or after they are
 * attached. Every setter and getter relies on onFinishInflate having run first. The context must
 * be an Activity, because it is cast to one for the status bar and for back navigation.
 */
package com.tornenor.client.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.util.SystemUtil;

public class ImmTopBar extends LinearLayout {

    private LinearLayout rightLayout;
    private ImageButton backBtn;
    private TextView titleTv;
    private TextView textBtn;
    private ImageButton iconBtn;
    private View topBarLine;
    private View statusBar;

    private OnClickTopBtnListener mOnClickTopBtnListener;

    @SuppressLint("NewApi")
    public ImmTopBar(Context context, AttributeSet attrs, int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @SuppressLint("NewApi")
    public ImmTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public ImmTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImmTopBar(Context context) {
        super(context);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor this returns before the child lookups and before the Activity cast,
        // so the fields stay null there.
        if (isInEditMode()) {
            return;
        }
        statusBar = findViewById(R.id.statusBar);
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        titleTv = (TextView) findViewById(R.id.titleTv);
        textBtn = (TextView) findViewById(R.id.textBtn);
        iconBtn = (ImageButton) findViewById(R.id.immIconBtn);
        rightLayout = (LinearLayout) findViewById(R.id.rightLayout);
        topBarLine = findViewById(R.id.topBarLine);

        // Sets the default state: back button visible, icon and text buttons hidden.
        setImmStatusBar();
        showBackBtn(true);
        showIconBtn(false);
        showTextBtn(false);
    }

    /**
     * 电量显示颜色白色 文字图标黑色
     */
    private void setImmStatusBar() {
        //沉浸式状态栏
        StatusBarCompat.setStatusBarStyle((Activity) getContext(), StatusBarCompat.StatusBarStyle.WHITE_BLACK);

    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void showBackBtn(boolean isShow) {
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift.
        backBtn.setVisibility(isShow ? VISIBLE : INVISIBLE);
        backBtn.setOnClickListener(
                isShow ? new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Default back handling runs when there is no listener, or when
                        // onClickBackBtn returns false. It closes the soft keyboard and then calls
                        // onBackPressed. A listener that returns true takes over the back press.
                        if ((mOnClickTopBtnListener != null && !mOnClickTopBtnListener.onClickBackBtn(v))
                                || mOnClickTopBtnListener == null) {
                            SystemUtil.forceCloseSoftInput(getContext());
                            ((Activity) getContext()).onBackPressed();
                        }
                    }
                } : null
        );
    }

    public void showTextBtn(boolean isShow) {
        textBtn.setVisibility(isShow ? VISIBLE : INVISIBLE);
        // Hiding the button also removes its click handler, so a hidden button cannot react to
        // clicks.
        textBtn.setOnClickListener(isShow ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnClickTopBtnListener) {
                    mOnClickTopBtnListener.onClickTextBtn(v);
                }
            }
        } : null);
    }

    public void setTopBarLineVisible(boolean topBarGrayLineVisible) {
        topBarLine.setVisibility(topBarGrayLineVisible ? View.VISIBLE : View.INVISIBLE);
    }

    //设置textBtnText
    public void setTextBtnText(String text) {
        textBtn.setText(text);
    }

    //设置textBtnText颜色
    public void setTextBtnTextColor(int colorId) {
        // Applies one colour to every state and replaces any ColorStateList set earlier.
        textBtn.setTextColor(colorId);
    }

    //设置textBtnText颜色  for Selector
    public void setTextBtnTextColor(ColorStateList colorStateList) {
        textBtn.setTextColor(colorStateList);
    }

    public TextView getTextBtn() {
        return textBtn;
    }

    public ImageButton getBackBtn() {
        return backBtn;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public View getTopBarLine() {
        return topBarLine;
    }

    public void showIconBtn(boolean isShow) {
        iconBtn.setVisibility(isShow ? VISIBLE : INVISIBLE);
        iconBtn.setOnClickListener(isShow ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnClickTopBtnListener) {
                    mOnClickTopBtnListener.onClickIconBtn(v);
                }
            }
        } : null);
    }

    public void setIconBtnIcon(int id) {
        // Takes a drawable resource id.
        iconBtn.setImageResource(id);
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    public void setOnClickTopBtnListener(
            OnClickTopBtnListener mOnClickTopBtnListener) {
        // Passing null brings back the default back-button behaviour and turns off the text and
        // icon button callbacks.
        this.mOnClickTopBtnListener = mOnClickTopBtnListener;
    }

    /**
     * A class rather than an interface, so callers override only the callbacks they need. The
     * default onClickBackBtn returns false, which leaves the normal back behaviour in place.
     */
    public static class OnClickTopBtnListener {
        public boolean onClickBackBtn(View v) {
            return false;
        }

        public void onClickTextBtn(View v) {
        }

        public void onClickIconBtn(View v) {
        }
    }

}
