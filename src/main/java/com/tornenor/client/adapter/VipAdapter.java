/*
 * Shows membership plans as a row of cards, three to a screen width. Data arrives through
 * notifyAdapter, which either replaces or extends the stored list and then redraws everything.
 * Each bind fills a card from a VipListBean: type, price, an original price drawn struck through,
 * the saving, a new-user badge and a selected or unselected background. A card tap passes the
 * current position and the whole list to the listener, so the caller can change the selected flags
 * and call notifyAdapter again.
 */
package com.tornenor.client.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenor.client.R;
import com.tornenor.client.bean.VipListBean;
import com.tornenor.client.util.DM;

import java.util.ArrayList;
import java.util.List;

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.ViewHolder> {

    private List<VipListBean> mMyLiveList;

    //提供对外的更新数据的方法
    public void notifyAdapter(List<VipListBean> data, boolean append) {
        if (!append) {
            // Keeps the caller's list itself, so later appends also add to the caller's list.
            mMyLiveList = data;
        } else {
            // Append needs a list already in place, from an earlier replace or from getMyLiveList.
            mMyLiveList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     *
     * @return 数据列表
     */
    public List<VipListBean> getMyLiveList() {
        // Creates an empty list on first access, so after this call appends and getItemCount have
        // a list to use.
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<VipListBean>();
        }
        return mMyLiveList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Reads the holder's current adapter position instead of the passed position.
        VipListBean vipListBean = mMyLiveList.get(holder.getAdapterPosition());
        holder.vipType.setText(vipListBean.getVipType());
        holder.vipPrice.setText(vipListBean.getVipPrice());
        holder.vipYPrice.setText(vipListBean.getVipYprice());
        // When the original price text equals "12", both the original price and the saving are
        // hidden. INVISIBLE keeps their space, so the card height does not change.
        holder.vipYPrice.setVisibility(vipListBean.getVipYprice().equals("12") ? View.INVISIBLE : View.VISIBLE);
        holder.vipSave.setVisibility(vipListBean.getVipYprice().equals("12") ? View.INVISIBLE : View.VISIBLE);
        // setFlags replaces every paint flag with strike-through plus anti-aliasing, so the
        // original price is drawn crossed out.
        holder.vipYPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.vipSave.setText(vipListBean.getVipSave());
        // GONE removes the badge's space when the plan is not for new users.
        holder.newUser.setVisibility(vipListBean.isNewUser() ? View.VISIBLE : View.GONE);
        holder.vipLayout.setBackgroundResource(vipListBean.isSelect() ? R.drawable.shape_vip : R.drawable.shape_vip_default);
        // A new listener is set on each bind, so a recycled holder never reports its previous
        // item.
        holder.vipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it matches the row's current place
                // even after the list changes.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.vipType)
        TextView  vipType;
        @BindView(R.id.vipPrice)
        TextView  vipPrice;
        @BindView(R.id.vipYPrice)
        TextView  vipYPrice;
        @BindView(R.id.vipSave)
        TextView  vipSave;
        @BindView(R.id.newUser)
        TextView  newUser;
        @BindView(R.id.vipLayout)
        LinearLayout     vipLayout;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Changes the layout params object in place. The card's parent in item_vip_list must
            // be a RelativeLayout, or the cast fails.
            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams)vipLayout.getLayoutParams();
            // Example: if the screen is 1080px wide and dpToPx(30) returns 90, each card is (1080
            // - 90) / 3 = 330px wide.
            buttonParams.width = (int) ((DM.getWidthPixels() - DM.dpToPx(30)) / 3);
        }
    }

    /*****************
     * * item item 点击回调
     ***********************/
    private OnItemClickListener mOnItemClickListener;

    /***************
     *    * 设置item点击事件
     *    * @param onItemClickListener
     **************/
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /************************
     * item 点击监听事件
     ****************************/
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<VipListBean> mMyLiveList);
    }
}
