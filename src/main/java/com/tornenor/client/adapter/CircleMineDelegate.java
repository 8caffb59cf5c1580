/*
 * Binds RecommendBean rows inflated from quanzi_mine_item. The only visible effect of binding is
 * the row spacing: the first row has no top margin and the others get 5 dp. ItemViewHolder keeps
 * no child view references because nothing inside the row is touched.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.bean.RecommendBean;
import com.tornenor.client.util.DM;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class CircleMineDelegate extends MultiTypeAdpater.Delegate<RecommendBean, CircleMineDelegate.ItemViewHolder> {

    private Activity context;

    public CircleMineDelegate(Activity context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.quanzi_mine_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        // Uses the row's params if they exist, or creates full-width, wrap-height ones for a view
        // inflated with a null parent.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Position 0 gets a margin of 0 and later positions get 5 dp converted to pixels and
        // truncated to an int.
        layoutParams.topMargin = position == 0 ? 0 : (int) DM.dpToPx(5);
        holder.itemView.setLayoutParams(layoutParams);

        RecommendBean itemBean = getItem(position);
    }

    /**
     * Wraps only the inflated row, since binding changes nothing but its layout params.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
