/*
 * Shows BookTypeVo names as selectable labels and toggles their checked flags directly in the
 * caller's list, which is kept by reference. After each click, notifyDataSetChanged rebinds every
 * row so setSelected mirrors the new flags. In single mode at most one label stays checked; in
 * multi mode the entry at index 0 with id "0" and all other entries exclude each other.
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

public class ChooseGirlAdapter extends RecyclerView.Adapter<ChooseGirlAdapter.ItemView> {

    private List<BookTypeVo> mDataList;
    private Context mContext;

    private boolean mSingleChecked;

    public ChooseGirlAdapter(Context mContext, List<BookTypeVo> list, boolean isSingle) {
        mDataList = new ArrayList<>();
        this.mContext = mContext;
        // The empty list created just above is replaced at once by the caller's list.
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
        if (position < mDataList.size()) {
            holder.bindData(position);
        }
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
                    // The old flag is read first because the clearing loops below would otherwise
                    // erase it; in single mode, tapping the already checked label leaves nothing
                    // checked.
                    boolean checked = mDataList.get(position).isChecked();

                    if (mSingleChecked) {
                        for (BookTypeVo vo : mDataList) {
                            vo.setChecked(false);
                        }
                        mDataList.get(position).setChecked(!checked);
                    } else {
                        // Example in multi mode: with index 0 checked and A and B unchecked,
                        // tapping A unchecks index 0 and checks A. Tapping index 0 afterwards
                        // clears A and checks index 0.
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
                }
            });

            // Runs on every rebind, so the selected state follows the flag that the click handler
            // changed.
            mTextview.setSelected((mDataList.get(position) != null && mDataList.get(position).isChecked()) ? true : false);
        }
    }
}
