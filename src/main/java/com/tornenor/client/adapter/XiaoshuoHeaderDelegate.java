/*
 * Draws the header row of the book list as a flow of two tag chips, with the first chip checked.
 * Each bind rebuilds the tag list, so the checked state starts over on every rebind. Clicking a
 * chip marks only the tag whose ID equals the clicked position and redraws the flow layout with
 * the same drawables and colours.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.bean.SquareHeadBean;
import com.tornenor.client.bean.TagBeanVo;
import com.tornenor.client.util.DM;
import com.tornenor.client.widgets.MFlowLayout2;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

import java.util.ArrayList;
import java.util.List;

public class XiaoshuoHeaderDelegate extends MultiTypeAdpater.Delegate<SquareHeadBean, XiaoshuoHeaderDelegate.ItemViewHolder> {
    private Activity context;

    public XiaoshuoHeaderDelegate(Activity context) {
        this.context = context;
    }

    @Override
    public XiaoshuoHeaderDelegate.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.xiaoshuo_header_layout, null);
        return new XiaoshuoHeaderDelegate.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Falls back to a new match-parent, wrap-content params object when the row has none,
        // because View.inflate was called without a parent.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams =
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only the first row sits flush at the top; any other position gets a 5dp gap above it.
        layoutParams.topMargin = position == 0 ? 0 : (int) DM.dpToPx(5);
        // Setting the params back is needed when the fallback object was created, and it also
        // makes the margin change take effect.
        holder.itemView.setLayoutParams(layoutParams);

        List<TagBeanVo> tagBeanVoList = new ArrayList<>();
        // Tag IDs are "0" and "1", the same as their positions, which the click handler relies on.
        tagBeanVoList.add(new TagBeanVo("0", "读书", true));
        tagBeanVoList.add(new TagBeanVo("1", "听书", false));


        holder.mFlowLayout.setRowAndColumnWidth(10, 10);
        holder.mFlowLayout.setData(tagBeanVoList, R.drawable.shape_radius_4_fee131, R.drawable.shape_btn_cor1_rad18_bgwhite4, R.color.title_color, R.color.title_color);

        holder.mFlowLayout.setOnKeyClickLister((data, position1) -> {
            for (int i = 0; i < tagBeanVoList.size(); i++) {
                // Each ID is parsed with Integer.valueOf, so an ID that is not a number throws
                // NumberFormatException. Example: clicking position 1 checks tag "1" and unchecks
                // tag "0".
                if (position1==Integer.valueOf(tagBeanVoList.get(i).getTagId())){
                    tagBeanVoList.get(i).setChecked(true);
                }else {
                    tagBeanVoList.get(i).setChecked(false);
                }
            }
            // Redraws with the same resources as the first draw so that only the checked states
            // change.
            holder.mFlowLayout.setData(tagBeanVoList, R.drawable.shape_radius_4_fee131, R.drawable.shape_btn_cor1_rad18_bgwhite4, R.color.title_color, R.color.title_color);
        });
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private MFlowLayout2 mFlowLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mFlowLayout = itemView.findViewById(R.id.mFlowLayout);
        }
    }
}
