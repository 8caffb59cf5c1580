/*
 * Footer delegate for the pull-to-load holder. It builds holders from pull_loadmore_layout and
 * binds each one with the row's footer state and the stored listener. Attach and detach are
 * forwarded so the holder can restart or cancel its spinner and pass itself to its PullHelper.
 * Unlike the auto delegate, it sets no trigger callback.
 */
package com.tornenor.client.widgets.recyclerview.multitypeadapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.widgets.recyclerview.footer.OnLoadMoreListener;
import com.tornenor.client.widgets.recyclerview.footer.PullLoadMoreViewHolder;

public class PullLoadMoreDelegate extends MultiTypeAdpater.LoadMoreDelegate<MultiTypeAdpater.FooterItemModel, PullLoadMoreViewHolder> {

    /**
     * Supplied by MultiTypeAdpater; null until setOnLoadMoreListener or setFooter passes one in.
     */
    private OnLoadMoreListener listener;

    @Override
    public PullLoadMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PullLoadMoreViewHolder(parent, R.layout.pull_loadmore_layout);
    }

    @Override
    public void onBindViewHolder(@NonNull PullLoadMoreViewHolder viewHolder, int position) {
        viewHolder.onBindViewHolder(getItem(position).getState(), this.listener);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull PullLoadMoreViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull PullLoadMoreViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

}
