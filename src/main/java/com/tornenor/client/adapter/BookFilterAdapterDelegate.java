/*
 * Builds a filter row with three independent single-choice tag groups: a list of eleven
 * categories, a word-count range group and a status group, each shown in its own flow layout.
 * Every bind builds fresh tag lists with tag "0" (全部) preset as checked. Each list is pushed to
 * its layout only on the first bind of this delegate instance. A tap handler then rewrites the
 * checked flags of its own group and pushes that list again.
 */
package com.tornenor.client.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.bean.BookBannerVo;
import com.tornenor.client.bean.TagBeanVo;
import com.tornenor.client.widgets.MFlowLayout2;
import com.tornenor.client.widgets.convenientbanner.OnItemClickListener;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

import java.util.ArrayList;
import java.util.List;

public class BookFilterAdapterDelegate extends MultiTypeAdpater.Delegate<BookBannerVo,
        BookFilterAdapterDelegate.ItemViewHolder> implements OnItemClickListener {
    /**
     * One flag per flow layout, so the initial data is set only on the first bind of this delegate
     * instance; they are never reset, so later binds leave the layout's current data in place.
     */
    private boolean isFirst = true;
    private boolean isFirst2 = true;
    private boolean isFirst3 = true;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's own layout params are not applied,
        // so the row's sizing comes from what RecyclerView assigns.
        View inflate = View.inflate(parent.getContext(), R.layout.book_filter, null);
        return new ItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        viewHolder.mFlowLayout.setRowAndColumnWidth(10, 10);
        //标签最大行数
        viewHolder.mFlowLayout.setMaxRow(3);


        viewHolder.mFlowLayout2.setRowAndColumnWidth(10, 10);
        //标签最大行数
        viewHolder.mFlowLayout2.setMaxRow(2);


        viewHolder.mFlowLayout3.setRowAndColumnWidth(10, 10);
        //标签最大行数
        viewHolder.mFlowLayout3.setMaxRow(2);
        // Tag ids are numeric strings because the tap handler parses them with Integer.valueOf; a
        // non-numeric id would throw NumberFormatException on the first tap.
        List<TagBeanVo> list = new ArrayList();
        list.add(new TagBeanVo("0", "全部",true));
        list.add(new TagBeanVo("1", "生活", false));
        list.add(new TagBeanVo("2", "异能", false));
        list.add(new TagBeanVo("3", "重生", false));
        list.add(new TagBeanVo("4", "热血", false));
        list.add(new TagBeanVo("5", "社会", false));
        list.add(new TagBeanVo("6", "医生", false));
        list.add(new TagBeanVo("7", "极道江湖", false));
        list.add(new TagBeanVo("8", "职场", false));
        list.add(new TagBeanVo("9", "兵王", false));
        list.add(new TagBeanVo("10", "保镖", false));

        // On rebinds this block is skipped, but the new list is still captured by the tap handler
        // below, so the first tap after a rebind pushes that freshly built list.
        if (isFirst) {
            //设置数据源
            viewHolder.mFlowLayout.setData(list);
            isFirst = false;
        }


        //设置点击事件
        viewHolder.mFlowLayout.setOnKeyClickLister((key, tagId) -> {
            // Exactly one tag ends up checked. For example, tapping id 4 checks 热血 and clears
            // every other tag, including 全部. The loop compares parsed ids, not positions, so the
            // order of entries in the list does not matter.
            for (int i = 0; i < list.size(); i++) {
                if(tagId == Integer.valueOf(list.get(i).getTagId()).intValue()){
                    list.get(i).setChecked(true);
                }else{
                    list.get(i).setChecked(false);
                }
            }
            viewHolder.mFlowLayout.setData(list);
        });


        // Same scheme as the category group, limited to two rows; entries built without a flag
        // take the constructor's default checked state.
        List<TagBeanVo> list2 = new ArrayList();
        list2.add(new TagBeanVo("0", "全部",true));
        list2.add(new TagBeanVo("1", "20万字以下"));
        list2.add(new TagBeanVo("2", "20-100万字"));
        list2.add(new TagBeanVo("3", "1000万字以上"));
        if (isFirst2) {
            //设置数据源
            viewHolder.mFlowLayout2.setData(list2);
            isFirst2 = false;
        }


        //设置点击事件
        viewHolder.mFlowLayout2.setOnKeyClickLister((key, tagId) -> {
            for (int i = 0; i < list2.size(); i++) {
                if(tagId == Integer.valueOf(list2.get(i).getTagId()).intValue()){
                    list2.get(i).setChecked(true);
                }else{
                    list2.get(i).setChecked(false);
                }
            }
            viewHolder.mFlowLayout2.setData(list2);
        });



        List<TagBeanVo> list3 = new ArrayList();
        list3.add(new TagBeanVo("0", "全部",true));
        list3.add(new TagBeanVo("1", "最新"));
        list3.add(new TagBeanVo("2", "完结"));
        list3.add(new TagBeanVo("3", "包月"));
        if (isFirst3) {
            //设置数据源
            viewHolder.mFlowLayout3.setData(list3);
            isFirst3 = false;
        }

        //设置点击事件
        viewHolder.mFlowLayout3.setOnKeyClickLister((key, tagId) -> {
            for (int i = 0; i < list3.size(); i++) {
                if(tagId == Integer.valueOf(list3.get(i).getTagId()).intValue()){
                    list3.get(i).setChecked(true);
                }else{
                    list3.get(i).setChecked(false);
                }
            }
            viewHolder.mFlowLayout3.setData(list3);
        });


    }


    @Override
    public void onItemClick(int position) {

    }

    /**
     * Looks up the three flow layouts once per inflated view so binds do not search the view tree
     * again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private MFlowLayout2 mFlowLayout;
        private MFlowLayout2 mFlowLayout2;
        private MFlowLayout2 mFlowLayout3;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mFlowLayout = itemView.findViewById(R.id.mFlowLayout);
            mFlowLayout2 = itemView.findViewById(R.id.mFlowLayout2);
            mFlowLayout3 = itemView.findViewById(R.id.mFlowLayout3);
        }
    }
}
