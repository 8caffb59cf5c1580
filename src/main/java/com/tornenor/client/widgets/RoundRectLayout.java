package com.tornenor.client.widgets;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose children are clipped to a rounded rectangle of the layout's size.
 */
public class RoundRectLayout extends RelativeLayout {
    private int mCornerRadius;

    public RoundRectLayout(Context context) {
        this(context, null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mCornerRadius);
            }
        });
        setClipToOutline(true);
    }

    /**
     * Radius in pixels.
     */
    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
        invalidateOutline();
    }
}
