/*
 * Stand-in for com.xuexiang.xui.widget.imageview.RadiusImageView (the XUI widget library is not served here):
 * an ImageView whose picture is clipped to a circle. The app uses it only for avatars and sets no attributes
 * on it, so the circle is its one shape.
 */
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * attrs reaches only AppCompatImageView: the radius, border and circle attributes XUI's
 * RadiusImageView reads are ignored here, and onDraw always clips to a circle.
 */
public class RadiusImageView extends AppCompatImageView {
    private final Path mClipPath = new Path();

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        mClipPath.reset();
        mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
