/*
 * Binds one notification row about a comment or reply that another user left: the sender's avatar
 * and nickname, a relative time, the comment text or a deleted label, and a preview of the post it
 * belongs to. The adapter calls onCreateViewHolder to inflate the row and cache its views in
 * ItemViewHolder. It then calls onBindViewHolder, which fills those views from the UserNoticeList
 * at that position. Tapping the row opens the post's reply list, and tapping the avatar opens the
 * sender's page, both through the context given to the constructor.
 */
package com.tornenor.client.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tornenor.client.R;
import com.tornenor.client.activity.OtherCenterActivity;
import com.tornenor.client.activity.ReplyListActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.UserNoticeList;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.widgets.GlideRoundedCornersTransform;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class PinglunListDelegate extends MultiTypeAdpater.Delegate<UserNoticeList,PinglunListDelegate.ItemViewHolder> {

    /**
     * Every bound row shares this context: Glide uses it for requests, and the two click handlers
     * use it to start activities.
     */
    private Context context;
    public PinglunListDelegate(Context context) {
        this.context=context;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root gives the row no layout params from the layout, so
        // getLayoutParams can return null the first time the row is bound.
        View view = View.inflate(parent.getContext(), R.layout.layout_pinglun_list,null);
        return new ItemViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerView.LayoutParams params=(RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
        if(params==null){
            params=new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Declared final so the anonymous listeners below can capture it; each bind installs new
        // listeners for the current item, replacing those of a recycled row.
        final UserNoticeList bean = getItem(position);
        holder.tvUserNick.setText(bean.getSenderUser().getNickname());
        holder.tvSignature.setText(DateTimeUtil.coverTimeStr(bean.getCreateDate()));
        // The avatar is circle-cropped and fades in over 500 ms. One default image serves as
        // placeholder while loading, after a failed load and when the URL is null.
        GlideApp.with(context)
                .load(bean.getSenderUser().getAvatarUrl())
                .circleCrop()
                .placeholder(R.drawable.morentouxiang)
                .error(R.drawable.morentouxiang)
                .fallback(R.drawable.morentouxiang)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivUserAvatar);
        holder.itemView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                ReplyListActivity.launch(context,bean.getPost().getId());
            }
        });
        holder.ivUserAvatar.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                OtherCenterActivity.launch(context,bean.getSenderUser().getUserId());
            }
        });
        holder.postContent.setVisibility(bean.getPost().isDeleted()?View.GONE:View.VISIBLE);
        // A comment counts as present only when getDeleted() is exactly 0. Any other value hides
        // the text and shows the deleted label, so these two views always get opposite
        // visibilities.
        holder.tvContent.setVisibility(bean.getComment().getDeleted()==0?View.VISIBLE:View.GONE);
        holder.tvDelete.setVisibility(bean.getComment().getDeleted()==0?View.GONE:View.VISIBLE);
        // Text is set only for a live comment; for a deleted one the view keeps old text but stays
        // hidden by the line above.
        if(bean.getComment().getDeleted()==0){
            holder.tvContent.setText(bean.getComment().getContent());
        }
        if (!bean.getPost().isDeleted()){
            // Attachment type 1 shows the post's cover image in place of the text preview. It is
            // loaded with centerCrop and a GlideRoundedCornersTransform of 6 on all corners. Every
            // other type hides the image and shows a fixed voice label in the text view.
            holder.postContent.setVisibility(bean.getPost().getAttachmentType()==1?View.GONE:View.VISIBLE);
            holder.imageView.setVisibility(bean.getPost().getAttachmentType()==1?View.VISIBLE:View.GONE);
            if(bean.getPost().getAttachmentType()==1){
                GlideApp.with(context).load(bean.getPost().getCoverImage())
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .transform(new GlideRoundedCornersTransform(6, GlideRoundedCornersTransform.CornerType.ALL))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
            }else {
                holder.postContent.setText("[语音]");
            }
        }else {
            // Both visibilities are set here because a recycled row may have hidden the text or
            // shown an image for an earlier post.
            holder.imageView.setVisibility(View.GONE);
            holder.postContent.setVisibility(View.VISIBLE);
            holder.postContent.setText("该动态已删除");
        }

        // Only the exact target type "POST" is labelled as a comment on the user's post. Any other
        // value, including "post" in lower case, is labelled as a reply to the user's comment.
        if (bean.getTargetType().equals("POST")){
            holder.info.setText("评论了你的动态");
        }else {
            holder.info.setText("回复了你的评论");
        }

    }

    /**
     * Holds the row's views, looked up once per inflated row so that binding makes no findViewById
     * calls.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivUserAvatar;
        private TextView tvUserNick;
        private TextView tvSignature;
        private TextView tvContent;
        private TextView tvDelete;
        private ImageView imageView;
        private TextView postContent;
        private TextView info;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
            tvUserNick = itemView.findViewById(R.id.tvUserNick);
            tvSignature = itemView.findViewById(R.id.tvSignature);
            imageView=itemView.findViewById(R.id.imageView);
            postContent=itemView.findViewById(R.id.postContent);
            tvContent=itemView.findViewById(R.id.tvContent);
            tvDelete=itemView.findViewById(R.id.tvDelete);
            info=itemView.findViewById(R.id.info);
        }
    }
}
