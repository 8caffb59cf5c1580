/*
 * Shows or hides a view with a 300 ms alpha animation built fresh on each call, so views never
 * share one Animation object.
 */
package com.tornenor.client.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Shows or hides a panel with a short fade. The visibility changes at once; the fade only draws the change.
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    public static void fadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(alpha(0f, 1f));
    }

    public static void fadeOut(View view) {
        // A view that is already hidden is left alone, so fading out twice does nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.startAnimation(alpha(1f, 0f));
        view.setVisibility(View.GONE);
    }

    private static Animation alpha(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(DURATION);
        return animation;
    }
}
