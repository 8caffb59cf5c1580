/*
 * Shows comments as rows of nickname and content, one per CommnetVo in the list. The adapter keeps
 * the caller's list by reference, so the row count and the bound data follow that list; the list
 * must not be null.
 */
package com.tornenor.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.bean.CommnetVo;

import java.util.List;

public class ReplyRecyclerAdapter extends RecyclerView.Adapter<ReplyRecyclerAdapter.ItemView> {
    private Context context;
    private List<CommnetVo> list;
    private OnItemClickListener itemClickListener;

    public ReplyRecyclerAdapter(Context context, List<CommnetVo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the row gets default layout params from the RecyclerView.
        View view = View.inflate(context, R.layout.item_grade_child, null);
        return new ItemView(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        holder.bindData(list.get(position), position);
    }

    // 监听item点击方法
    public interface OnItemClickListener{
        void onClick(int position);
    }

    // 设置监听
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    class ItemView extends RecyclerView.ViewHolder{
        private TextView nickName;
        private TextView content;

        public ItemView(View itemView) {
            super(itemView);
            nickName = itemView.findViewById(R.id.nickName);
            content = itemView.findViewById(R.id.content);
        }

        public void bindData(CommnetVo vo, int position) {
            // A full-width colon is appended to the nickname; for example, the nickname "x" is
            // shown as "x：".
            nickName.setText(vo.getNickname() + "：");
            content.setText(vo.getContent());
        }
    }
}
