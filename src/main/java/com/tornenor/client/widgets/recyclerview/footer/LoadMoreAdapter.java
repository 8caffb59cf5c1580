/*
 * Wraps another adapter and appends one load-more footer row after its items while load-more is
 * enabled. View creation, binding and attach or detach calls are routed by the footer view type,
 * either to LoadMoreHelper, which owns the footer state, or to the wrapped adapter. Load results
 * reported through the ILoadMoreAdapter methods are forwarded to the helper, which then refreshes
 * the footer row on this adapter.
 */
package com.tornenor.client.widgets.recyclerview.footer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class LoadMoreAdapter extends RecyclerView.Adapter implements LoadMoreHelper.ILoadMoreAdapter {

    private LoadMoreHelper helper;
    private RecyclerView.Adapter adapter;

    public LoadMoreAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // The helper reads this wrapper through getAdapter, so its counts and change notifications
        // include the footer row.
        helper = new LoadMoreHelper(this);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == helper.getViewType()) {
            return helper.onCreateViewHolder(parent, viewType);
        }
        // The wrapped adapter's view types must differ from the footer's type, or its rows would
        // be built as footers.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (holder.getItemViewType() == helper.getViewType()) {
            helper.onBindViewHolder(holder, position);
        } else {
            adapter.onBindViewHolder(holder, position,payloads);
        }
    }

    @Override
    public final long getItemId(int position) {
        // Item ids equal positions, so an id follows the slot rather than the item.
        return position;
    }

    @Override
    public int getItemCount() {
        // Example: 20 wrapped items with load-more enabled give 21 rows, and the last row is the
        // footer.
        int size = adapter.getItemCount();
        size = helper.getItemCount(size);
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (helper.isLoadMorePosition(position)) {
            return helper.getViewType();
        } else {
            // Positions before the footer match the wrapped adapter's own positions, because the
            // footer is only appended at the end.
            return adapter.getItemViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() == helper.getViewType()) {
            helper.onViewAttachedToWindow(holder);
        } else {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == helper.getViewType()) {
            helper.onViewDetachedFromWindow(holder);
        } else {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        helper.setEnableLoadMore(enable);
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        helper.setOnLoadMoreListener(listener);
    }

    @Override
    public void setMode(int mode) {
        helper.setMode(mode);
    }


    @Override
    public void loadMoreSuccess() {
        helper.loadMoreSuccess();
    }

    @Override
    public void loadMoreFailed() {
        helper.loadMoreFailed();
    }

    @Override
    public void loadMoreEnd() {
        helper.loadMoreEnd();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Returning the wrapper itself makes the helper's last position the footer's position.
        return this;
    }
}
