package com.tornenor.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Figure text of the level page (growth value, days), in the app's font.
 */
public class MyTextView extends CustomTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
