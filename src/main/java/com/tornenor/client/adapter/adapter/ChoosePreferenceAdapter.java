/*
 * Renders BookTypeVo names as toggleable filter labels, edits the checked flags in the shared
 * list, and then notifies an optional listener with the tapped position. In single mode a tap
 * clears every flag and inverts the tapped one. In multi mode the entry at index 0 with id "0" and
 * the other entries exclude each other.
 */
package com.tornenor.client.adapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.bean.BookTypeVo;

import java.util.ArrayList;
import java.util.List;

public class ChoosePreferenceAdapter extends RecyclerView.Adapter<ChoosePreferenceAdapter.ItemView> {

    private List<BookTypeVo> mDataList;
    private Context mContext;

    private OnItemClickListener listener;
    private boolean mSingleChecked;

    public interface OnItemClickListener {
        /**
         * Receives only the position; the new state is read from the list passed to the
         * constructor, whose flags are already updated.
         */
        void onItemClick(int position);
    }

    public ChoosePreferenceAdapter(Context mContext, List<BookTypeVo> list, boolean isSingle) {
        mDataList = new ArrayList<>();
        this.mContext = mContext;
        this.mDataList = list;
        this.mSingleChecked = isSingle;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_preference, null);
        ItemView itemView = new ItemView(view);
        return itemView;
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        // Both this check and the one in bindData guard against positions beyond the current list
        // size.
        if (position < mDataList.size()) {
            holder.bindData(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ItemView extends RecyclerView.ViewHolder {

        private TextView mTextview;

        public ItemView(View itemView) {
            super(itemView);
            mTextview = itemView.findViewById(R.id.book_filter_price);
        }

        public void bindData(final int position) {
            if(position >= mDataList.size()){
                return;
            }
            mTextview.setText(mDataList.get(position).getName());

            mTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captured before any flag is cleared, because the loops below would wipe it;
                    // for example, tapping an already checked label in single mode ends with no
                    // label checked.
                    boolean checked = mDataList.get(position).isChecked();

                    if (mSingleChecked) {
                        for (BookTypeVo vo : mDataList) {
                            vo.setChecked(false);
                        }
                        mDataList.get(position).setChecked(!checked);
                    } else {
                        if (position == 0 && mDataList.get(position).getId().equals("0")) {
                            // 如果点击的是label为不限的选项，则清空整个列表标签的选中状态
                            for (BookTypeVo vo : mDataList) {
                                vo.setChecked(false);
                            }
                            mDataList.get(position).setChecked(!checked);
                        } else {
                            // 已选列表里面含有label为不限的选项，则去掉label为不限的选择状态
                            if (mDataList.get(0).getId().equals("0")) {
                                mDataList.get(0).setChecked(false);
                            }
                            mDataList.get(position).setChecked(!checked);
                        }
                    }
                    notifyDataSetChanged();

                    // Fires after notifyDataSetChanged, so the listener sees flags that already
                    // reflect this tap.
                    if(listener!=null){
                        listener.onItemClick(position);
                    }
                }
            });

            mTextview.setSelected((mDataList.get(position) != null && mDataList.get(position).isChecked()) ? true : false);
        }
    }
}
