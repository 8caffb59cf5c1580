/*
 * Footer holder that shows a spinning image while loading and a text row when loading ends or
 * fails. A bound success or failure is turned straight into a new load through the inherited
 * auto-trigger callback. A load request reaches the listener only when the holder moves into the
 * loading state from another state. The last bound state is kept so that attach and detach can
 * restart or stop the rotation.
 */
package com.tornenor.client.widgets.recyclerview.footer;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.tornenor.client.R;

/**
 * 上拉加载更多
 */
public class AutoLoadMoreViewHolder extends LoadMoreViewHolder {

    private ObjectAnimator objectAnimator;

    private int state;

    public static AutoLoadMoreViewHolder create(ViewGroup parent) {
        return new AutoLoadMoreViewHolder(parent, R.layout.loadmore_layout);
    }

    public AutoLoadMoreViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId);
        // The base class inflates with no parent, so explicit list layout params are set here to
        // make the footer span the list width.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        loadingImage = (ImageView) itemView.findViewById(R.id.loadingImage);
        endLayout = (RelativeLayout) itemView.findViewById(R.id.endLayout);
        endTv = (TextView) itemView.findViewById(R.id.endTv);
    }

    private ImageView loadingImage;
    private RelativeLayout endLayout;
    private TextView endTv;

    @Override
    public void onBindView(@LoadMoreState int state) {
        // With the callback that LoadMoreHelper sets in mode 0, this rebinds the holder as
        // loading. That rebind reaches bindView while the previous state is still stored.
        if (state == LoadMoreState.STATE_SUCCESS || state == LoadMoreState.STATE_FAILED) {
            triggerAutoLoadMore();
        } else {
            bindView(state);
        }

        // Assigned after dispatch so that bindView compares the new state against the one bound
        // before.
        this.state = state;


    }

    @Override
    public void onViewAttachedToWindow() {
        // A holder that is reattached while still loading had its animation cancelled on detach,
        // so the animation is started again here.
        if (state == LoadMoreState.STATE_LOADING) {
            startAnim();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        cancelAnim();
    }

    private void bindView(int state) {
        switch (state) {
            case LoadMoreState.STATE_LOADING:
                loadingImage.setVisibility(View.VISIBLE);
                endLayout.setVisibility(View.GONE);
                cancelAnim();
                startAnim();//等待时也会走进来
                // Rebinding while already loading only restarts the animation and does not request
                // another load.
                if (this.state != LoadMoreState.STATE_LOADING) {
                    performLoadMore();
                }
                break;
            case LoadMoreState.STATE_END:
                cancelAnim();
                loadingImage.setVisibility(View.GONE);
                endLayout.setVisibility(View.VISIBLE);
                endTv.setText(R.string.loadmore_end_text);
                break;
            case LoadMoreState.STATE_FAILED:
                cancelAnim();
                loadingImage.setVisibility(View.GONE);
                endLayout.setVisibility(View.VISIBLE);
                endTv.setText(R.string.loadmore_failed_text);
                break;
            default:
                break;
        }
    }

    private void performLoadMore() {
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void cancelAnim() {
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
        }
    }

    private void startAnim() {
        // A fresh animator is created on each call, starting from the image's current rotation.
        objectAnimator = FooterUtil.createRotateAnim(loadingImage);
        objectAnimator.start();
    }
}
