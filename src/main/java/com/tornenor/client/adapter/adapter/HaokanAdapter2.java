/*
 * Produces one haokan_item_recycleview_two row per element of the given list without reading the
 * elements. onCreateViewHolder inflates the row, and onBindViewHolder passes only the position to
 * bindData, which sets the row's click listener.
 */
package com.tornenor.client.adapter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenor.client.R;

import java.util.List;

public class HaokanAdapter2 extends RecyclerView.Adapter<HaokanAdapter2.ItemView> {

    private Context context;
    /**
     * Only the list's size is used; it decides how many rows appear.
     */
    private List<Object> list;


    public HaokanAdapter2(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.haokan_item_recycleview_two,null);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView viewHolder, int i) {
        // Only the position is passed on, because bindData reads no list element.
        viewHolder.bindData(i);
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, whatever the list holds.
        return list.size();
    }

    class ItemView extends RecyclerView.ViewHolder
    {

        private ImageView imageView;
        private TextView shopNameTv;
        private TextView shopAvergTv;
        private TextView shopCookingstyleTv;
        public ItemView(View itemView) {
            super(itemView);
        }
        public void bindData(int b)
        {

            this.itemView.setOnClickListener(v->{

                });
        }
    }


}
