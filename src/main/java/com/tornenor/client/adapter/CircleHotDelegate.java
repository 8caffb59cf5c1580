/*
 * Shows a RecommendBean row that hosts a nested RecyclerView laid out as a three-column grid.
 * onCreateViewHolder inflates quanzi_hot_item, and ItemViewHolder caches the nested list and the
 * card view. onBindViewHolder sets the row's top margin and installs a new GridLayoutManager,
 * built on the Activity from the constructor, on each bind.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.bean.RecommendBean;
import com.tornenor.client.util.DM;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

import java.util.ArrayList;
import java.util.List;

public class CircleHotDelegate extends MultiTypeAdpater.Delegate<RecommendBean, CircleHotDelegate.ItemViewHolder> {

    private Activity context;

    public CircleHotDelegate(Activity context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.quanzi_hot_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        // Keeps the params the row already has, or makes full-width, wrap-height ones when the
        // view was inflated without a parent.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // There is no gap above the first row, and a 5 dp gap, truncated to whole pixels, above
        // every other row.
        layoutParams.topMargin = position == 0 ? 0 : (int) DM.dpToPx(5);
        holder.itemView.setLayoutParams(layoutParams);

        RecommendBean itemBean = getItem(position);
        // With three spans, children fill each row left to right and wrap after every third item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        holder.recyclerView.setLayoutManager(gridLayoutManager);

        List<Object> list = new ArrayList<>();
        list.add(new Object());
        list.add(new Object());
        list.add(new Object());
        list.add(new Object());
        list.add(new Object());
        list.add(new Object());

    }

    /**
     * Resolves the nested list and card once when the holder is created, so a bind does not repeat
     * the findViewById lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private CardView cardview;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            cardview = itemView.findViewById(R.id.cardview);
        }
    }
}
