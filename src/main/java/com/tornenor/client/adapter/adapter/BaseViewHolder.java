/*
 * Pairs a RecyclerView holder with an IViewHolder and calls its initView once, as soon as the
 * holder is built.
 */
package com.tornenor.client.adapter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornenor.client.adapter.IViewHolder;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public IViewHolder<T> holder;

    public BaseViewHolder(View itemView, IViewHolder<T> holder) {
        super(itemView);
        this.holder = holder;
        holder.initView();
    }
}
