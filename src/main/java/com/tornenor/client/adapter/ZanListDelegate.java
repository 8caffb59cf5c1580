/*
 * Shows notifications that someone liked the user's comment or post. Each bind fills the sender's
 * nickname, the formatted time and a circle-cropped avatar, then chooses the wording by target
 * type and a preview from the post's deleted flag and attachment type. Taps go through
 * DoubleClickListener's onDoubleClick: the row opens the post's reply list unless the post is
 * deleted, and the avatar opens the sender's profile. Every view's visibility is set on each bind,
 * because recycled holders keep the previous row's state.
 */
package com.tornenor.client.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tornenor.client.R;
import com.tornenor.client.activity.OtherCenterActivity;
import com.tornenor.client.activity.ReplyListActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.UserNoticeList;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ToastCompat;
import com.tornenor.client.widgets.GlideRoundedCornersTransform;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class ZanListDelegate extends MultiTypeAdpater.Delegate<UserNoticeList, ZanListDelegate.ItemViewHolder> {

    /**
     * Used both for image loading and as the starting context for the toast and the launched
     * activities.
     */
    private Context context;

    public ZanListDelegate(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.layout_zan_list, null);
        return new ZanListDelegate.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {

        // These fallback params are built but not attached to the row in this method.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The bean, its sender and its post must be non-null, because each is dereferenced without
        // checks.
        UserNoticeList bean = getItem(position);
        holder.tvUserNick.setText(bean.getSenderUser().getNickname());
        holder.tvSignature.setText(DateTimeUtil.coverTimeStr(bean.getCreateDate()));

        // The default image is shown before loading, when loading fails, and when the avatar URL
        // is null, so a row never keeps the previous user's face.
        GlideApp.with(context)
                .load(bean.getSenderUser().getAvatarUrl())
                .circleCrop()
                .placeholder(R.drawable.morentouxiang)            //在开始加载前或者URL == null ，显示默认图像。
                .error(R.drawable.morentouxiang)                     //指定加载失败时显示图像
                .fallback(R.drawable.morentouxiang)               // URL == null ，显示默认图像。
                .transition(DrawableTransitionOptions.withCrossFade(500))  //指定淡入/淡出动画的过渡时间500ms
                .diskCacheStrategy(DiskCacheStrategy.ALL)         //指定缓存策略是缓存所有版本图像
                .into(holder.ivUserAvatar);

        // The listener captures this bind's bean and replaces the recycled holder's old listener,
        // so taps always act on the current item.
        holder.itemView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                // For a deleted post, a toast is shown and nothing is launched.
                if (bean.getPost().isDeleted()) {
                    ToastCompat.makeText(context, "该条动态已经删除，无法查看", Toast.LENGTH_SHORT).show();
                    return;
                }
                ReplyListActivity.launch(context, bean.getPost().getId());
            }
        });
        holder.ivUserAvatar.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                OtherCenterActivity.launch(context, bean.getSenderUser().getUserId());

            }
        });

        // Starting values that the block below overrides: both preview views are hidden for a
        // deleted post and shown otherwise.
        holder.postContent.setVisibility(bean.getPost().isDeleted() ? View.GONE : View.VISIBLE);
        holder.imageView.setVisibility(bean.getPost().isDeleted() ? View.GONE : View.VISIBLE);
        // Target type must be non-null. Only the exact "COMMENT" gets the comment wording; every
        // other value, lowercase "comment" included, gets the post wording.
        if (bean.getTargetType().equals("COMMENT")) {
            holder.info.setText("赞了你的评论");
        } else {
            holder.info.setText("赞了你的动态");
        }
        if (!bean.getPost().isDeleted()) {
            // Attachment type 1 shows the cover image and hides the text; any other type does the
            // opposite.
            holder.postContent.setVisibility(bean.getPost().getAttachmentType() == 1 ? View.GONE : View.VISIBLE);
            holder.imageView.setVisibility(bean.getPost().getAttachmentType() == 1 ? View.VISIBLE : View.GONE);
            if (bean.getPost().getAttachmentType() == 1) {
                // Centre-crop first, then rounded corners of 6 on all sides, with a 500ms
                // cross-fade.
                GlideApp.with(context)
                        .load(bean.getPost().getCoverImage())
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(500))  //指定淡入/淡出动画的过渡时间500ms
                        .transform(new GlideRoundedCornersTransform(6, GlideRoundedCornersTransform.CornerType.ALL))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)         //指定缓存策略是缓存所有版本图像
                        .into(holder.imageView);
            } else {
                // Non-image posts get a fixed text label instead of their content.
                holder.postContent.setText("[语音]");

            }
        } else {
            holder.postContent.setVisibility(View.VISIBLE);
            holder.postContent.setText("该动态已删除");
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView  info;
        private ImageView ivUserAvatar;
        private ImageView imageView;
        private TextView  tvUserNick;
        private TextView  tvSignature;
        private TextView  postContent;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
            tvUserNick = itemView.findViewById(R.id.tvUserNick);
            tvSignature = itemView.findViewById(R.id.tvSignature);
            imageView = itemView.findViewById(R.id.imageView);
            postContent = itemView.findViewById(R.id.postContent);
            info = itemView.findViewById(R.id.info);
        }
    }
}
