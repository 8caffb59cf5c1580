/*
 * Base for store fragments. The subclass's view is built in onCreateView and bound with
 * ButterKnife. onViewCreated then runs the subclass setup and registers with EventBus if the class
 * has subscriber methods. onDestroyView undoes the registration and stops any spinning icon.
 * Because this follows the view's lifecycle, a fragment that comes back from the back stack binds,
 * sets up and registers again.
 */
package com.tornenor.client.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Base of the store pages (featured, boys, girls, categories, rankings). The view comes from
 * initView(), its @BindView fields are bound with ButterKnife, then initData() and initListener()
 * run, in that order. A page with @Subscribe methods is on EventBus while its view exists.
 */
public abstract class BaseFragment extends Fragment {

    private ImageView mAnimView;

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initData();

    protected abstract void initListener();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container);
        // Binding happens here so the @BindView fields are set before initData runs in
        // onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initListener();
        // Registration comes after setup, so events only arrive once initData and initListener
        // have run. The isRegistered check prevents registering twice.
        if (hasSubscriberMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the spinning icon so an infinite animation does not outlive the view.
        cancleAnim();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus refuses a subscriber without @Subscribe methods.
     */
    private boolean hasSubscriberMethods() {
        // getMethods lists only public methods, including inherited ones, so a @Subscribe method
        // that is not public is not counted.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Spins the given "change a batch" icon until cancleAnim(); one icon spins at a time.
     */
    protected void showAnim(ImageView view) {
        // Starting a new spin first clears the animation on whatever icon was spinning before.
        cancleAnim();
        // Rotates around the icon's centre, one full turn every 600 ms. The linear interpolator
        // keeps the speed steady across repeats.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(600);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mAnimView = view;
        view.startAnimation(rotate);
    }

    protected void cancleAnim() {
        // Calling this with no icon spinning does nothing.
        if (mAnimView != null) {
            mAnimView.clearAnimation();
            mAnimView = null;
        }
    }

    public void showToast(String text) {
        // Uses the application context, so the toast outlives the fragment's activity.
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
