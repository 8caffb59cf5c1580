/*
 * Binds one CommentHeaderVo into a header row inflated from bottomsheet_header_layout, acting as
 * one delegate of a MultiTypeAdpater. onCreateViewHolder builds an ItemViewHolder that looks up
 * the row's five views once. onBindViewHolder fills those views from the item at the given
 * position, sets the row's top margin, and attaches click handlers to the avatar and the like
 * icon. A like click calls likePost right away when AccountManager reports a signed-in user, or
 * later when LoginActivity reports a successful login. likePost sends either a like or an unlike
 * request, chosen by the item's liked flag, and changes the icon and the bean only inside the
 * success callback.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.activity.LoginActivity;
import com.tornenor.client.activity.OnLoginCallback;
import com.tornenor.client.activity.OtherCenterActivity;
import com.tornenor.client.activity.PersonCenterActivity;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.square.CommentHeaderVo;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class BottomSheetDelegate extends MultiTypeAdpater.Delegate<CommentHeaderVo, BottomSheetDelegate.ItemViewHolder> {

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent applies no layout params from the layout's root, so the row
        // can reach its first bind with no params; onBindViewHolder handles that case.
        View view = View.inflate(parent.getContext(), R.layout.bottomsheet_header_layout, null);
        return new ItemViewHolder(view);
    }
    /**
     * Holds the row's child views, looked up once per inflated row, so that binding a recycled row
     * needs no further findViewById calls.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUserNick;
        private TextView tvContent;
        private TextView tvCreateTime;
        private ImageView ivUserAvatar;
        private ImageView mViewLikeState;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUserNick = itemView.findViewById(R.id.tvUserNick);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvCreateTime = itemView.findViewById(R.id.tvCreateTime);
            ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
            mViewLikeState = itemView.findViewById(R.id.mViewLikeState);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Params are reused when present and created as full width by wrapped height when absent.
        // Only the top margin depends on the position: row 0 gets 0, and rows 1, 2 and so on each
        // get (int) DM.dpToPx(5.0F), which spaces the rows apart.
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (itemLayoutParams == null) {
            itemLayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (position == 0)
            itemLayoutParams.topMargin = 0;
        else
            itemLayoutParams.topMargin = (int) DM.dpToPx(5.0F);

        // Setting the params again attaches a newly created params object, and it also applies the
        // margin change to a row recycled from another position.
        holder.itemView.setLayoutParams(itemLayoutParams);
        CommentHeaderVo itemBean = getItem(position);

        // The avatar is loaded through the application context, so the request's lifecycle is not
        // tied to an activity. The image is cropped to a circle. The same drawable is shown while
        // loading, on a failed load and when the URL is null. DiskCacheStrategy.ALL caches both
        // the source data and the transformed result.
        GlideApp.with(BaseApplication.getContext())
                .asBitmap()
                .load(itemBean.getUserAvatar())
                .circleCrop()
                .placeholder(R.drawable.morentouxiang)
                .error(R.drawable.morentouxiang)
                .fallback(R.drawable.morentouxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivUserAvatar);

        holder.ivUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // When the signed-in user's id differs from the author's id, the author's id is passed
            // to OtherCenterActivity; when they match, the own-profile screen opens instead.
            if (UserUtil.getUserId() != itemBean.getUserId()) {
                OtherCenterActivity.launch(BaseApplication.getContext(),itemBean.getUserId());
            } else {
                PersonCenterActivity.launch(BaseApplication.getContext());
            }
            }
        });

        holder.tvUserNick.setText(itemBean.getNickname());
        holder.tvCreateTime.setText(DateTimeUtil.coverTimeStr(itemBean.getPublishDate()));
        holder.tvContent.setText(itemBean.getContent());
        // A liked value of 0 selects the plain drawable; any other value selects the _fill
        // drawable.
        holder.mViewLikeState.setImageResource(itemBean.getLiked() == 0 ? R.drawable.dongtaixiangqing_dianzan : R.drawable.dongtaixiangqing_dianzanfill);

        holder.mViewLikeState.setOnClickListener(view -> {
            if (AccountManager.getSignState()) {
                likePost(holder, itemBean);
            } else
                LoginActivity.launch(BaseApplication.getContext(), new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity activity, boolean logined) {
                        // holder and itemBean were captured at bind time, so the like that follows
                        // a successful login targets the row that was tapped.
                        if (logined)
                            likePost(holder, itemBean);
                    }
                });
        });
    }

    /**
     * The bean and the icon change only after the server reports success, so nothing on screen
     * changes until a reply arrives. This row shows no count; the updated likes value is kept only
     * in the bean.
     */
    public void likePost(ItemViewHolder viewHolder, CommentHeaderVo itemBean) {
        if (itemBean.getLiked() == 0) {
            Rest.api().postcommentlike(itemBean.getCommentId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String message) {
                    // Like path: for example, likes 3 with liked 0 becomes likes 4 with liked 1,
                    // and the icon switches to the _fill drawable.
                    int countLike = itemBean.getLikes();
                    viewHolder.mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzanfill);
                    itemBean.setLiked(1);
                    itemBean.setLikes(countLike + 1);


                }
            });
        } else {
            Rest.api().postcommentunlike(itemBean.getCommentId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String message) {
                    // Unlike path: for example, likes 4 with liked 1 becomes likes 3 with liked 0,
                    // and the icon switches back to the plain drawable.
                    int countLike = itemBean.getLikes();
                    viewHolder.mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzan);
                    itemBean.setLiked(0);
                    itemBean.setLikes(countLike - 1);
                }
            });
        }

    }
}
