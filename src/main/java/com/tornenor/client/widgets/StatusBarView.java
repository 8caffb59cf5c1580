/*
 * A plain View with only the two standard constructors; it adds no drawing, measuring or state of
 * its own.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态栏填充视图
 *
 */
public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
