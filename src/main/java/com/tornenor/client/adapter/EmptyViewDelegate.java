/*
 * Binds an EmptyView into a multi-type adapter as a row inflated from item_empty_view. Binding
 * reads no item data; it only sets the row's layout params and top margin.
 */
package com.tornenor.client.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.bean.EmptyView;
import com.tornenor.client.util.DM;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class EmptyViewDelegate extends MultiTypeAdpater.Delegate<EmptyView, EmptyViewDelegate.ItemViewHolder> {
    
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the first bind creates the layout params.
        View view = View.inflate(parent.getContext(), R.layout.item_empty_view, null);
        return new ItemViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The row at position 0 gets no top margin; later rows get DM.dpToPx(5) as an int, as in
        // the other delegates here.
        layoutParams.topMargin = position == 0 ? 0 : (int) DM.dpToPx(5);
        holder.itemView.setLayoutParams(layoutParams);
    }
    
    /**
     * Holds no view fields; it only wraps the inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
