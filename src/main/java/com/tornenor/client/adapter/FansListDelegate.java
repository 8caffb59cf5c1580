/*
 * Binds a follower-notice list row that shows the sender's nickname, a relative time for the
 * notice, a circle-cropped avatar and a follow toggle. onBindViewHolder fills an ItemViewHolder
 * from a UserNoticeList item and wires two listeners. The follow area calls attention at once when
 * AccountManager reports a signed-in user, or else after LoginActivity reports a successful
 * sign-in. The row itself opens OtherCenterActivity for the sender. attention picks follow or
 * unfollow from the item's followed flag and, only on a successful reply, updates both the button
 * and that flag, so the next tap goes the other way.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tornenor.client.R;
import com.tornenor.client.activity.LoginActivity;
import com.tornenor.client.activity.OnLoginCallback;
import com.tornenor.client.activity.OtherCenterActivity;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.UserNoticeList;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

/**
 * Delegate for one item type in MultiTypeAdpater; its items are UserNoticeList entries, and
 * getItem supplies the entry for a position.
 */
public class FansListDelegate extends MultiTypeAdpater.Delegate<UserNoticeList,FansListDelegate.ItemViewHolder> {

    /**
     * Context used for Glide loads and for launching the login and user-center screens; the
     * constructor sets it once.
     */
    private Context context;

    public FansListDelegate(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row has no layout params from the parent at this
        // point; onBindViewHolder checks for that.
        View view = View.inflate(parent.getContext(), R.layout.layout_fans_list,null);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        RecyclerView.LayoutParams params= (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if (params== null) {
            params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
        }

        UserNoticeList itemBean = getItem(position);
        viewHolder.tvUserNick.setText(itemBean.getSenderUser().getNickname());
        // tvSignature shows the notice's creation time as formatted by DateTimeUtil.coverTimeStr.
        viewHolder.tvSignature.setText(DateTimeUtil.coverTimeStr(itemBean.getCreateDate()));


        //加载图像
        GlideApp
                .with(context)
                .load(itemBean.getSenderUser().getAvatarUrl())
                .circleCrop()
                .placeholder(R.drawable.morentouxiang)
                .error(R.drawable.morentouxiang)
                .fallback(R.drawable.morentouxiang)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivUserAvatar);

        // The extra icon shows only when followed is 0; any other value hides it.
        viewHolder.attentionIv.setVisibility(itemBean.getFollow().getFollowed()==0?View.VISIBLE:View.GONE);

        // Rows are recycled and may still show the previous item's state, so each bind sets the
        // button for both 0 and 1. Only the text differs between the two cases; colour and
        // background are the same.
        if(itemBean.getFollow().getFollowed() == 1){
            viewHolder.btnAttention.setText("已关注");
            viewHolder.btnAttention.setTextColor(Color.parseColor("#1A1A1A"));
            viewHolder.attentionLayout.setBackgroundResource(R.drawable.shape_btn_cor1_rad18_bgwhite5);
        }
        if(itemBean.getFollow().getFollowed() == 0){
            viewHolder.btnAttention.setText("关注");
            viewHolder.btnAttention.setTextColor(Color.parseColor("#1A1A1A"));
            viewHolder.attentionLayout.setBackgroundResource(R.drawable.shape_btn_cor1_rad18_bgwhite5);
        }

        // Both listeners capture this bind's holder and item, so a later bind of the same holder
        // replaces them with listeners for the new item.
        viewHolder.attentionLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                if (AccountManager.getSignState()) {
                    attention(viewHolder,itemBean);
                } else {
                    // When the user is not signed in, the follow action waits until the login
                    // screen reports signIn as true; a cancelled login leaves the row unchanged.
                    LoginActivity.launch(context, new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean signIn) {
                            if (signIn) {
                                attention(viewHolder,itemBean);
                            }
                        }
                    });

                }
            }
        });
        viewHolder.itemView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                OtherCenterActivity.launch(context,itemBean.getSenderUser().getUserId());
            }
        });
    }

    /**
     * Chooses the request from the cached flag: 0 sends followuser and any other value sends
     * cancelfollowuser. Nothing changes locally until onSuccess, so a failed request leaves the
     * button and the flag as they were.
     */
    private void attention(ItemViewHolder viewHolder,UserNoticeList itemBean){
        if(itemBean.getFollow().getFollowed() == 0){
            Rest.api().followuser(itemBean.getSenderUser().getUserId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object data, String message) {
                    int followCount = itemBean.getFollow().getFollowed();
                    viewHolder.attentionIv.setVisibility(View.GONE);
                    viewHolder.btnAttention.setText("已关注");
                    viewHolder.btnAttention.setTextColor(Color.parseColor("#1A1A1A"));
                    viewHolder.attentionLayout.setBackgroundResource(R.drawable.shape_btn_cor1_rad18_bgwhite5);
                    // Adds one to the flag read above, so 0 becomes 1 and the next tap sends the
                    // unfollow request.
                    itemBean.getFollow().setFollowed(followCount+1);
                }
            });
        }else{
            Rest.api().cancelfollowuser(itemBean.getSenderUser().getUserId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object data, String message) {
                    int followCount =  itemBean.getFollow().getFollowed();
                    // Subtracts one, so 1 becomes 0 and the next bind or tap treats the sender as
                    // not followed.
                    itemBean.getFollow().setFollowed(followCount-1);
                    viewHolder.btnAttention.setText("关注");
                    viewHolder.attentionIv.setVisibility(View.VISIBLE);
                    viewHolder.btnAttention.setTextColor(Color.parseColor("#1A1A1A"));
                    viewHolder.attentionLayout.setBackgroundResource(R.drawable.shape_btn_cor1_rad18_bgwhite5);
                }
            });
        }
    }

    /**
     * Caches the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivUserAvatar;
        private TextView tvUserNick;
        private TextView tvSignature;
        private TextView btnAttention;
        private LinearLayout attentionLayout;
        private ImageView attentionIv;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            attentionIv = itemView.findViewById(R.id.attentionIv);
            attentionLayout = itemView.findViewById(R.id.attentionLayout);
            ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
            tvUserNick = itemView.findViewById(R.id.tvUserNick);
            tvSignature = itemView.findViewById(R.id.tvSignature);
            btnAttention = itemView.findViewById(R.id.btnAttention);

        }
    }

}
