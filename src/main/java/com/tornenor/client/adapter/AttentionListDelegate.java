/*
 * Binds user rows for a follow list. Each row shows a nickname, a signature (with a default line
 * when empty), a circular avatar, and a follow button whose label and background come from the
 * bean's follow and eachFollow flags. Tapping the button runs attention, which first sends the
 * user through LoginActivity when AccountManager reports no sign-in. It then calls the follow or
 * unfollow endpoint, depending on the current flag. On success the row's views are restyled in
 * place and the bean's follow value is stepped, so the next bind of the same bean shows the new
 * state; tapping elsewhere on the row opens OtherCenterActivity for that user.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.tornenor.client.bean.user.UserVo;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class AttentionListDelegate extends MultiTypeAdpater.Delegate<UserVo, AttentionListDelegate.ItemViewHolder> {
    /**
     * Used for Glide loads and to launch the login and profile screens.
     */
    private Context context;
    /**
     * Set by the caller and read only in attention, where value 2 makes a successful follow of a
     * non-mutual user take the mutual-follow style instead of the followed style.
     */
    private int type;

    public AttentionListDelegate(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public AttentionListDelegate.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its root starts with no layout params; the null
        // check in onBindViewHolder relies on that.
        View view = View.inflate(parent.getContext(), R.layout.layout_attention_list, null);
        return new AttentionListDelegate.ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        // Full-width params are applied only when the row has none yet; otherwise the row keeps
        // whatever params it already has.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(-1, -2);
            viewHolder.itemView.setLayoutParams(layoutParams);
        }

        //item数据
        UserVo bean = getItem(position);

        viewHolder.tvUserNick.setText(bean.getNickname());
        // A null or empty signature shows a fixed default line instead.
        viewHolder.tvSignature.setText(TextUtils.isEmpty(bean.getSignature()) ? "这家伙很懒，什么都没有写~" : bean.getSignature());
        // One default avatar drawable covers loading, failed loads and a null URL; circleCrop
        // makes the image round, and the 500 ms cross-fade runs when the real image arrives.
        GlideApp.with(context)
                .load(bean.getAvatarUrl())
                .circleCrop()
                .placeholder(R.drawable.morentouxiang)
                .error(R.drawable.morentouxiang)
                .fallback(R.drawable.morentouxiang)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivUserAvatar);
        //设置关注 1 关注 0 未关注
        viewHolder.attentionIv.setVisibility(bean.getFollow() == 0 ? View.VISIBLE : View.GONE);
        // The icon beside the label shows only for follow 0. With follow 1, eachFollow 1 picks the
        // white text on the mutual background, and any other eachFollow picks the dark followed
        // style; follow 0 below gives the dark plain follow style.
        if (bean.getFollow() == 1) {
            if (bean.getEachFollow() == 1) {
                viewHolder.btnAttention.setText("互相关注");
                viewHolder.btnAttention.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.attentionLayout.setBackgroundResource(R.drawable.shape_huxiangguanzhu);
            } else {
                viewHolder.btnAttention.setText("已关注");
                viewHolder.btnAttention.setTextColor(Color.parseColor("#1A1A1A"));
                viewHolder.attentionLayout.setBackgroundResource(R.drawable.shape_btn_cor1_rad18_bgwhite5);
            }
        }
        if (bean.getFollow() == 0) {
            viewHolder.btnAttention.setText("关注");
            viewHolder.btnAttention.setTextColor(Color.parseColor("#1A1A1A"));
            viewHolder.attentionLayout.setBackgroundResource(R.drawable.shape_btn_cor1_rad18_bgwhite5);
        }
        // The listener captures this bind's holder and bean. When no one is signed in, the login
        // screen opens, and attention runs only if its callback reports a successful login.
        viewHolder.attentionLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                if (AccountManager.getSignState()) {
                    attention(viewHolder, bean);
                } else {
                    LoginActivity.launch(context, new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean logined) {
                            if (logined) {
                                attention(viewHolder, bean);
                            }
                        }
                    });
                }
            }
        });

        // Row taps open the profile screen for this bean's user id.
        viewHolder.itemView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                OtherCenterActivity.launch(context, bean.getUserId());
            }
        });

    }

    /**
     * Picks the request from follow: 0 sends followuser, and any other value sends
     * cancelfollowuser. Only onSuccess is overridden, so the views and bean change only after the
     * server answers with success.
     */
    private void attention(ItemViewHolder viewHolder, UserVo itemBean) {
        if (itemBean.getFollow() == 0) {
            Rest.api().followuser(itemBean.getUserId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String message) {
                    // follow is read before the restyle and written back last, so 0 becomes 1 and
                    // a later tap on the same bean takes the cancel branch.
                    int follow = itemBean.getFollow();
                    viewHolder.attentionIv.setVisibility(View.GONE);
                    if (itemBean.getEachFollow() == 1) {
                        viewHolder.btnAttention.setText("互相关注");
                        viewHolder.btnAttention.setTextColor(Color.parseColor("#FFFFFF"));
                        viewHolder.attentionLayout.setBackgroundResource(R.drawable.shape_huxiangguanzhu);
                    } else {
                        // A non-mutual follow is still drawn in the mutual style when type is 2.
                        if (type == 2) {
                            viewHolder.btnAttention.setText("互相关注");
                            viewHolder.btnAttention.setTextColor(Color.parseColor("#FFFFFF"));
                            viewHolder.attentionLayout.setBackgroundResource(R.drawable.shape_huxiangguanzhu);
                        } else {
                            viewHolder.btnAttention.setText("已关注");
                            viewHolder.btnAttention.setTextColor(Color.parseColor("#1A1A1A"));
                            viewHolder.attentionLayout.setBackgroundResource(R.drawable.shape_btn_cor1_rad18_bgwhite5);
                        }
                    }
                    itemBean.setFollow(follow + 1);
                }
            });
        } else {
            Rest.api().cancelfollowuser(itemBean.getUserId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String message) {
                    // Steps follow down by one, for example from 1 to 0, and restores the icon and
                    // the plain follow style so the next tap follows again.
                    int follow = itemBean.getFollow();
                    itemBean.setFollow(follow - 1);
                    viewHolder.btnAttention.setText("关注");
                    viewHolder.attentionIv.setVisibility(View.VISIBLE);
                    viewHolder.btnAttention.setTextColor(Color.parseColor("#1A1A1A"));
                    viewHolder.attentionLayout.setBackgroundResource(R.drawable.shape_btn_cor1_rad18_bgwhite5);
                }
            });
        }
    }

    /**
     * Looks up the row's child views once per inflated row, so binds reuse them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView attentionIv;
        private LinearLayout attentionLayout;
        private ImageView ivUserAvatar;
        private TextView tvUserNick;
        private TextView tvSignature;
        private TextView btnAttention;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            attentionIv = itemView.findViewById(R.id.attentionIv);
            attentionLayout = itemView.findViewById(R.id.attentionLayout);
            ivUserAvatar = (ImageView) itemView.findViewById(R.id.ivUserAvatar);
            tvUserNick = (TextView) itemView.findViewById(R.id.tvUserNick);
            tvSignature = itemView.findViewById(R.id.tvSignature);
            btnAttention = itemView.findViewById(R.id.btnAttention);
        }
    }
}
