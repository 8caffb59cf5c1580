/*
 * ChangeBounds transition that keeps the standard bounds animation but runs it for 500 ms with the
 * platform fast_out_slow_in interpolator.
 */
package com.tornenor.client.widgets;

import android.animation.Animator;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

public class CustomChangeBounds extends ChangeBounds {
    @Override
    public Animator createAnimator(final ViewGroup sceneRoot, TransitionValues startValues,
                                   TransitionValues endValues) {
        Animator changeBoundsAnimator = super.createAnimator(sceneRoot, startValues, endValues);
        // Returns null, meaning no animation, when either set of values is missing or the
        // superclass made no animator, so the setters below never see null.
        if (startValues == null || endValues == null || changeBoundsAnimator == null) {
            return null;
        }
        //修改动画时长和插值器
        changeBoundsAnimator.setDuration(500);
        changeBoundsAnimator.setInterpolator(AnimationUtils.loadInterpolator(sceneRoot
                .getContext(), android.R.interpolator.fast_out_slow_in));
        return changeBoundsAnimator;
    }
}
