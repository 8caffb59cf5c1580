/*
 * Produces one row per list element from a fixed layout. The elements themselves are never read,
 * so the list only sets the row count and the layout alone decides what each row shows.
 */
package com.tornenor.client.adapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;

import java.util.List;

public class CircleDetailDynamicAdapter extends RecyclerView.Adapter<CircleDetailDynamicAdapter.ItemView> {

    private Context context;
    private List<Object> list;

    public CircleDetailDynamicAdapter(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.circle_detail_dynamic_item, null);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // The size is read from the list passed in at construction, so adding elements to that
        // list and notifying the adapter shows more rows.
        return list.size();
    }

    class ItemView extends RecyclerView.ViewHolder {

        private TextView shopNameTv;
        private TextView shopCookingstyleTv;
        private TextView shopAvergTv;

        public ItemView(View itemView) {
            super(itemView);
        }

        public void bindData(int position) {
            // Setting a click listener marks the row view as clickable.
            itemView.setOnClickListener(view -> {

            });
        }
    }
}
