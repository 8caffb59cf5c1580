/*
 * Lists page-style drawables and marks one as checked, tracking the checked row by its position.
 */
package com.tornenor.client.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornenor.client.adapter.adapter.BaseListAdapter;
import com.tornenor.client.adapter.adapter.BaseViewHolder;
import com.tornenor.client.ireader.PageStyle;

public class PageStyleAdapter extends BaseListAdapter<Drawable> {
    /**
     * Position of the checked row. It starts at 0 and takes a PageStyle ordinal, so the item order
     * must match the enum's declaration order.
     */
    private int currentChecked;

    public PageStyleAdapter() {

    }
    @Override
    protected IViewHolder<Drawable> createViewHolder(int viewType) {
        return new PageStyleHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PageStyleHolder pageStyleHolder = (PageStyleHolder) ((BaseViewHolder)holder).holder;
        // setChecked is applied after the base bind, and only to the row at the checked position.
        if (currentChecked == position) {
            pageStyleHolder.setChecked();
        }

    }

    public void setPageStyleChecked(PageStyle pageStyle) {
        currentChecked = pageStyle.ordinal();
    }


    @Override
    protected void onItemClick(View v, int pos) {
        super.onItemClick(v, pos);
        currentChecked = pos;
        // Rebinds every row so the checked mark follows the click.
        notifyDataSetChanged();

    }
}
