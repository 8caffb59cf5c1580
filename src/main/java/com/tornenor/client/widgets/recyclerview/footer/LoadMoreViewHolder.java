/*
 * Base footer holder that records the listener on each bind and hides itself when the list's first
 * item is fully visible. Subclasses draw each state in onBindView and can call
 * triggerAutoLoadMore, which hands control to the callback that the helper installs.
 */
package com.tornenor.client.widgets.recyclerview.footer;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    protected RecyclerView recyclerView;
    protected OnLoadMoreListener listener;
    private OnAutoTriggerLoadMoreCallback callback;

    public LoadMoreViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutResId) {
        // Inflating with a null root drops the layout root's own layout params, so subclasses must
        // set them themselves.
        super(View.inflate(parent.getContext(), layoutResId, null));
        // The cast requires the parent passed to onCreateViewHolder to be the RecyclerView itself.
        this.recyclerView = (RecyclerView) parent;
    }

    public void onBindViewHolder(@LoadMoreState int state, OnLoadMoreListener listener) {
        this.listener = listener;
        if (FooterUtil.isFirstItemCompleteVisiable(recyclerView)) {
            // While the footer is hidden, onBindView is skipped, so this bind shows no state and
            // triggers no load.
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            onBindView(state);
        }
    }

    protected void triggerAutoLoadMore() {
        if (callback != null) {
            callback.onAutoTriggerLoadMore(this);
        }
    }

    public abstract void onBindView(@LoadMoreState int state);

    public abstract void onViewAttachedToWindow();

    public abstract void onViewDetachedFromWindow();

    public interface OnAutoTriggerLoadMoreCallback {

        void onAutoTriggerLoadMore(LoadMoreViewHolder loadMoreViewHolder);
    }

    public void setCallback(OnAutoTriggerLoadMoreCallback callback) {
        this.callback = callback;
    }

}
