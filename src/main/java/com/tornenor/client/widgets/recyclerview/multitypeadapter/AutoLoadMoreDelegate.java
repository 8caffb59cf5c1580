/*
 * Footer delegate for the auto-loading holder. It passes each footer row's state and the stored
 * listener to the holder, and forwards attach and detach events. When the holder triggers on its
 * own, the callback calls the adapter's submitFooter with the loading state, which rebuilds the
 * list so the footer is bound again as loading.
 */
package com.tornenor.client.widgets.recyclerview.multitypeadapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.tornenor.client.widgets.recyclerview.footer.AutoLoadMoreViewHolder;
import com.tornenor.client.widgets.recyclerview.footer.LoadMoreState;
import com.tornenor.client.widgets.recyclerview.footer.LoadMoreViewHolder;
import com.tornenor.client.widgets.recyclerview.footer.OnLoadMoreListener;

public class AutoLoadMoreDelegate extends MultiTypeAdpater.LoadMoreDelegate<MultiTypeAdpater.FooterItemModel, AutoLoadMoreViewHolder> {

    /**
     * Filled in by MultiTypeAdpater through setFooter and setOnLoadMoreListener, so it may still
     * be null at bind time.
     */
    private OnLoadMoreListener listener;

    private LoadMoreViewHolder.OnAutoTriggerLoadMoreCallback mOnTriggerAutoLoadMoreCallback = new LoadMoreViewHolder.OnAutoTriggerLoadMoreCallback() {
        @Override
        public void onAutoTriggerLoadMore(LoadMoreViewHolder holder) {
            MultiTypeAdpater adpater = getAdapter();
            // switch the footer to the loading state
            adpater.submitFooter(LoadMoreState.STATE_LOADING);
        }
    };

    @Override
    public AutoLoadMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AutoLoadMoreViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull AutoLoadMoreViewHolder viewHolder, int position) {
        // The callback is set again on every bind because a recycled holder may reach this
        // delegate from any earlier bind.
        viewHolder.setCallback(mOnTriggerAutoLoadMoreCallback);
        viewHolder.onBindViewHolder(getItem(position).getState(), this.listener);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull AutoLoadMoreViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull AutoLoadMoreViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

}
