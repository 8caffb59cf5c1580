/*
 * Static helpers for the load-more footer. One checks whether the list's first item sits fully
 * below the list's top edge, and the other builds an endless rotation animation.
 */
package com.tornenor.client.widgets.recyclerview.footer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class FooterUtil {

    public static boolean isFirstItemCompleteVisiable(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        boolean result = false;
        // The view for position 0 is null when that item is not laid out, so a list scrolled past
        // its start yields false.
        View firstView = recyclerView.getLayoutManager().findViewByPosition(0);
        if (firstView != null && firstView.getTop() >= 0) {
            result = true;
        }
        return result;
    }

    public static ObjectAnimator createRotateAnim(View view) {
        // Each 500 ms cycle turns the view 359 degrees from its current angle, for example 30 to
        // 389, and then restarts at 30.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", ViewHelper.getRotation(view), ViewHelper.getRotation(view) + 359F);
        objectAnimator.setDuration(500);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setInterpolator(new LinearInterpolator());
        return objectAnimator;
    }
}
