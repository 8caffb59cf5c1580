/*
 * Stand-in for com.xuexiang.xui.widget.imageview.nine.NineGridImageView (the XUI widget library is not served
 * here). The app only declares a field of this type and never fills it, so this is the bare view type.
 */
package com.xuexiang.xui.widget.imageview.nine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A bare FrameLayout here; XUI's version lays out images in a grid from an adapter.
 */
public class NineGridImageView<T> extends FrameLayout {

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
