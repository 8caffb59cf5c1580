/*
 * Builds its whole layout in code in the constructor: a title and a SeekBar inside a padded
 * vertical LinearLayout. The bar's value is not stored, so every new dialog opens at the default
 * step. Only changes made by touch reach the listener, which may be set at any time after
 * construction.
 */
package com.tornenor.client.ireader;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Speech speed picker for the listening screens: a bar of 8 steps, starting at step 2 (normal
 * speed). Each change the user makes is handed to the listener as the step index.
 */
public class SpeakSettingDialog extends Dialog {
    /**
     * A SeekBar runs from 0 to its max, so a max of 7 gives the 8 steps 0 to 7.
     */
    private static final int MAX_STEP = 7;
    private static final int DEFAULT_STEP = 2;

    private OnProgressChangedListener mListener;

    public SpeakSettingDialog(Activity activity) {
        super(activity);
        // 16dp converted to pixels, for example 48px on a screen of density 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText("语速");
        content.addView(title);
        SeekBar seekBar = new SeekBar(activity);
        seekBar.setMax(MAX_STEP);
        seekBar.setProgress(DEFAULT_STEP);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // setProgress in the constructor reports fromUser as false, so the starting step
                // never reaches the listener.
                if (fromUser && mListener != null) {
                    mListener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        content.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The width is four fifths of the screen, for example 864px on a screen 1080px wide.
        setContentView(content, new ViewGroup.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }
}
