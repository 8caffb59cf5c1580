package com.tornenor.client.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Contract for item holders used by list adapters such as PageStyleAdapter.
 */
public interface IViewHolder<T> {

    /**
     * create the item view
     * @param parent the ViewGroup which views will attached to
     * @return the root view
     */
    View createItemView(ViewGroup parent);

    /**
     * Initial view
     */
    void initView();

    /**
     * bind data to view
     * @param data the data which is assigned to view
     * @param position the position of data in the list
     */
    void onBind(T data, int position);

    /**
     * Item click event
     */
    void onClick();

}
