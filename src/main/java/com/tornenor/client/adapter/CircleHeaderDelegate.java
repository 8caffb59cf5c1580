/*
 * Shows one CircleBean as a header row: a title, a count, and a horizontal nested RecyclerView
 * that a CircleHeaderAdapter fills from the bean's records. onCreateViewHolder inflates the row,
 * and ItemViewHolder looks up the child views once and attaches a spacing decoration.
 * onBindViewHolder then sets the margin, the title, likeCircle's visibility and a fresh nested
 * list on each bind. The title and the visibility both depend on whether UserUtil.getUserId()
 * returns a value above zero, so a change in that value shows only after the row is bound again.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.adapter.adapter.CircleHeaderAdapter;
import com.tornenor.client.bean.CircleBean;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.recyclerview.decoration.CookStyleItemDecoration;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class CircleHeaderDelegate extends MultiTypeAdpater.Delegate<CircleBean, CircleHeaderDelegate.ItemViewHolder> {

    private Activity context;

    public CircleHeaderDelegate(Activity context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.circle_mine_header_layout, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        // Reuses the row's existing RecyclerView params when there are any, so only the top margin
        // changes. A view inflated with a null parent may have none, so a full-width, wrap-height
        // set is created instead.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The first row sits flush with the top of the list and every later row gets a 5 dp gap:
        // position 0 gives 0, and position 3 gives dpToPx(5) truncated to an int.
        layoutParams.topMargin = position == 0 ? 0 : (int) DM.dpToPx(5);
        holder.itemView.setLayoutParams(layoutParams);

        CircleBean itemBean = getItem(position);

        // Both lines test the same condition. With an id above zero the first title is shown and
        // likeCircle is hidden; with zero or below the second title is shown and likeCircle is
        // visible.
        holder.circleTitle.setText(UserUtil.getUserId() > 0 ? "我加入的圈子" : "为你推荐的热门圈子");
        holder.likeCircle.setVisibility(UserUtil.getUserId() > 0 ? View.GONE : View.VISIBLE);

        // A new layout manager and adapter are built on every bind, so a recycled holder never
        // keeps the previous bean's records.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        CircleHeaderAdapter adapter = new CircleHeaderAdapter(context, itemBean.getRecords());
        holder.recyclerView.setAdapter(adapter);

        // The count is the size of the same records list that was handed to the adapter, so it
        // matches the number of nested items.
        holder.circleNumber.setText(String.valueOf(itemBean.getRecords().size()));
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        private TextView circleTitle;
        private TextView likeCircle;
        private LinearLayout moreLayout;
        private TextView circleNumber;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);

            circleTitle = itemView.findViewById(R.id.circleTitle);
            likeCircle = itemView.findViewById(R.id.likeCircle);
            moreLayout = itemView.findViewById(R.id.moreLayout);
            circleNumber = itemView.findViewById(R.id.circleNumber);

            // This is added once in the constructor, not in onBindViewHolder, because item
            // decorations accumulate and adding one per bind would stack the spacing.
            recyclerView.addItemDecoration(new CookStyleItemDecoration(15,18,15));
        }
    }
}
