/*
 * Base for item holders that inflate their own layout. createItemView inflates the layout ID
 * chosen by the subclass and keeps the view and its context. findById, getContext and getItemView
 * all read that stored state, so createItemView must run first.
 */
package com.tornenor.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderImpl<T> implements IViewHolder<T> {

    private Context context;
    /**
     * item的View
     */
    private View    view;

    /**
     * item的布局ID,由子类实现
     *
     * @return item布局ID
     */
    protected abstract int getItemLayoutId();

    /**
     * 创建item的View
     *
     * @param parent 适配器RecyclerView
     * @return item的View
     */
    @Override
    public View createItemView(ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the root's layout_ attributes without
        // adding the view to the parent.
        view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findById(int id) {
        // Throws NullPointerException if called before createItemView, because view is still null
        // then.
        return (V) view.findViewById(id);//调用的是item的View的FindViewById
    }

    protected Context getContext() {
        return context;
    }

    protected View getItemView() {
        return view;
    }

    @Override
    public void onClick() {

    }
}
