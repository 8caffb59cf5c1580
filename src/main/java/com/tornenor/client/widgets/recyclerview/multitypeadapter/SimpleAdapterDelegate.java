/*
 * Generic delegate that inflates a fixed layout and binds no data. Callers reach child views
 * through SimpleViewHolder.getView, which caches each findViewById result by id.
 */
package com.tornenor.client.widgets.recyclerview.multitypeadapter;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SimpleAdapterDelegate extends MultiTypeAdpater.Delegate<ItemModel, SimpleAdapterDelegate.SimpleViewHolder> {
    private @LayoutRes int layoutId;

    public SimpleAdapterDelegate(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the layout parameters of the root view.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder viewHolder, int position) {

    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder{
        private ArrayMap<Integer, View> views;

        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);

            this.views = new ArrayMap<>();
        }

        public <T extends View> T getView(@IdRes int resId){
            View view = views.get(resId);
            // A null lookup is stored but reads back as a miss, so a missing id is searched again
            // on every call.
            if(view == null){
                view = itemView.findViewById(resId);
                views.put(resId, view);
            }

            // The cast is unchecked; asking for the wrong view class throws where the result is
            // assigned.
            return (T) view;
        }

    }

}
