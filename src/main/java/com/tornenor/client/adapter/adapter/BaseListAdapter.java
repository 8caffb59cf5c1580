/*
 * Binds a list of items to RecyclerView rows: the subclass's createViewHolder supplies an
 * IViewHolder for each view type, which builds and fills the row, and a BaseViewHolder wraps it so
 * onBindViewHolder can find it again.
 */
package com.tornenor.client.adapter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornenor.client.adapter.IViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are IViewHolder objects made by the subclass; a row tap reaches the
 * holder's onClick and then onItemClick.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list; refreshItems clears and refills it, so later changes to the caller's
     * list do not show.
     */
    private final List<T> mList = new ArrayList<>();

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IViewHolder<T> holder = createViewHolder(viewType);
        View view = holder.createItemView(parent);
        return new BaseViewHolder<>(view, holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns BaseViewHolder.
        IViewHolder<T> itemHolder = ((BaseViewHolder<T>) holder).holder;
        itemHolder.onBind(mList.get(position), position);
        // Set again on each bind; the holder's onClick runs before onItemClick.
        holder.itemView.setOnClickListener(v -> {
            itemHolder.onClick();
            onItemClick(v, position);
        });
    }

    /**
     * Does nothing by default; subclasses override it for row taps.
     */
    protected void onItemClick(View v, int pos) {
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the rows with the given items.
     */
    public void refreshItems(List<T> list) {
        mList.clear();
        mList.addAll(list);
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }
}
