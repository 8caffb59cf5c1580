/*
 * Binds one caption row for a ranking section, choosing a fixed headline from the AreaBean id. Ids
 * 10001 to 10005 each map to one headline. The row follows the same top margin rule as the other
 * ranking rows.
 */
package com.tornenor.client.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.bean.AreaBean;
import com.tornenor.client.util.DM;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class RankingTextAdapterDelegate extends MultiTypeAdpater.Delegate<AreaBean, RankingTextAdapterDelegate.ItemViewHolder> {

    /**
     * Holds the caption chosen by the latest bind; it is shared by all rows this delegate binds.
     */
    private String content="";

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_textview,null);
        return new ItemViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerView.LayoutParams params=(RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
        if(params==null){
            params=new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The first row has no top margin, and each later row is spaced from the one above.
        params.topMargin=position==0?0:(int)DM.dpToPx(5);
        holder.itemView.setLayoutParams(params);
        AreaBean bean = getItem(position);
        // The id is compared with each value in turn; for example, 10003 selects the hot-search
        // headline.
        if (bean.getId()==10001){
            content="最火爆的人气小说排行榜";
        }else if (bean.getId()==10002){
            content="最火爆的完结小说排行榜";
        }else if (bean.getId()==10003){
            content="最火爆的热搜小说排行榜";
        }else if (bean.getId()==10004){
            content="最火爆的好评小说排行榜";
        }else if (bean.getId()==10005){
            content="最火爆的收藏小说排行榜";
        }
        holder.tvBookType.setText(content);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvBookType;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBookType = itemView.findViewById(R.id.tvBookType);
        }
    }
}
