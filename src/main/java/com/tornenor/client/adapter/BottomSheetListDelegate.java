/*
 * Binds ChildCommentListBean replies into rows inflated from reply_list_item for a
 * MultiTypeAdpater. The Context passed to the constructor is used for image loading, activity
 * launches, popups and toasts. Each row handles four gestures: an avatar tap opens a profile, a
 * row tap starts a reply, a like-icon tap toggles the like, and a long press offers deletion. The
 * last three of these run right away when AccountManager reports a signed-in user, and otherwise
 * only after LoginActivity reports a successful login. A confirmed delete reaches the
 * OnItemDeleteListener only after the server succeeds. A successful reply posts an empty
 * CommentListVo on the default EventBus.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.activity.LoginActivity;
import com.tornenor.client.activity.OnLoginCallback;
import com.tornenor.client.activity.OtherCenterActivity;
import com.tornenor.client.activity.PersonCenterActivity;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.ChildCommentListBean;
import com.tornenor.client.bean.square.CommentListVo;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ToastCompat;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.BottomSheetBar;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.xuexiang.xui.widget.popupwindow.easypopup.EasyPopup;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class BottomSheetListDelegate extends MultiTypeAdpater.Delegate<ChildCommentListBean, BottomSheetListDelegate.ItemViewHolder> {
    /**
     * May stay null; the delete success callback checks it before use, so deletions still reach
     * the server without a listener.
     */
    private OnItemDeleteListener listener;
    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.listener = onItemDeleteListener;
    }
    /**
     * This context is used for Glide, for launching activities, for the EasyPopup, for the
     * BottomSheetBar and for toasts, so it must stay valid for as long as the rows can be tapped.
     */
    Context context;
    public BottomSheetListDelegate(Context context) {
        this.context = context;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent applies no layout params from the layout's root, so the row can reach its
        // first bind with no params; onBindViewHolder creates them in that case.
        View view = View.inflate(parent.getContext(), R.layout.reply_list_item, null);
        return new ItemViewHolder(view);
    }
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivUserAvatar;
        private TextView tvUserNick;
        private TextView tvContent;
        private TextView tvCreateTime;
        private ImageView mViewLikeState;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
            tvUserNick = itemView.findViewById(R.id.tvUserNick);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvCreateTime = itemView.findViewById(R.id.tvCreateTime);
            mViewLikeState = itemView.findViewById(R.id.mViewLikeState);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        // Same spacing rule as the header delegate: row 0 gets no top margin, and every later row
        // gets (int) DM.dpToPx(5.0F) above it.
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if (itemLayoutParams == null) {
            itemLayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (position == 0)
            itemLayoutParams.topMargin = 0;
        else
            itemLayoutParams.topMargin = (int) DM.dpToPx(5.0F);
        viewHolder.itemView.setLayoutParams(itemLayoutParams);
        ChildCommentListBean itemBean = getItem(position);
        viewHolder.tvUserNick.setText(itemBean.getNickname());
        viewHolder.tvCreateTime.setText(DateTimeUtil.coverTimeStr(itemBean.getPublishDate()));
        viewHolder.tvContent.setText(itemBean.getContent());
        // Glide is bound to the constructor's context, so the request follows that context's
        // lifecycle. The same drawable covers loading, failure and a null URL.
        GlideApp.with(context)
                .asBitmap()
                .load(itemBean.getUserAvatar())
                .circleCrop()
                .placeholder(R.drawable.morentouxiang)
                .error(R.drawable.morentouxiang)
                .fallback(R.drawable.morentouxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivUserAvatar);

        viewHolder.ivUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer's own id leads to the own-profile screen; any other id opens
                // OtherCenterActivity with the author's id.
                if (UserUtil.getUserId() != itemBean.getUserId()) {
                    OtherCenterActivity.launch(context,itemBean.getUserId());
                } else {
                    PersonCenterActivity.launch(context);
                }
            }
        });
        // A tap anywhere on the row starts a reply to this comment; a signed-out user must log in
        // first.
        viewHolder.itemView.setOnClickListener(view -> {
            if (AccountManager.getSignState()) {
                reply(itemBean);
            } else {
                LoginActivity.launch(context, new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity activity, boolean logined) {
                        if (logined)
                            reply(itemBean);
                    }
                });
            }
        });
        // A liked value of 0 selects the plain drawable; any nonzero value selects the _fill
        // drawable.
        viewHolder.mViewLikeState.setImageResource(itemBean.getLiked() == 0 ? R.drawable.dongtaixiangqing_dianzan : R.drawable.dongtaixiangqing_dianzanfill);
        viewHolder.mViewLikeState.setOnClickListener((view) -> {
            if (AccountManager.getSignState()) {
                likePost(viewHolder, itemBean);
            } else
                LoginActivity.launch(context, new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity activity, boolean logined) {
                        if (logined)
                            likePost(viewHolder, itemBean);
                    }
                });
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // 长按事件监听
                if (AccountManager.getSignState()) {
                    // delete itself checks ownership, so a long press on another user's reply is
                    // consumed but does nothing.
                    delete(viewHolder, itemBean);
                } else
                    LoginActivity.launch(context, new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean logined) {
                            if (logined)
                                delete(viewHolder, itemBean);
                        }
                    });
                // 返回false触发短按，true不触发短按。
                return true;
            }
        });
    }

    /**
     * Acts only when the reply's author is the signed-in user. It tints tvContent gray, then shows
     * a popup anchored to that view. The tint is cleared by the dismiss listener however the popup
     * closes: through cancel, through delete, or by an outside touch, which
     * setFocusAndOutsideEnable(true) enables.
     */
    private void delete(ItemViewHolder viewHolder, ChildCommentListBean itemBean) {
        if (itemBean.getUserId() == UserUtil.getUserId()) {

            viewHolder.tvContent.setBackgroundColor(0xffeaeaea);
            EasyPopup mCirclePop = new EasyPopup(context)
                    .setContentView(R.layout.layout_friend_circle_comment)
                    .setFocusAndOutsideEnable(true)
                    .createPopup();
            // Going by the handlers below, the tv_zan view cancels and the tv_comment view
            // deletes.
            TextView cancelView = (TextView) mCirclePop.getView(R.id.tv_zan);
            TextView deleteView = (TextView) mCirclePop.getView(R.id.tv_comment);
            cancelView.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    //重复点击事件处理
                    mCirclePop.dismiss();
                }
            });
            deleteView.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    //重复点击事件处理
                    Rest.api().deletepost(itemBean.getPostId(), itemBean.getCommentId()).continueWith(new RestContinuation<Object>() {
                        @Override
                        public void onSuccess(Object result, String message) {
                            if (listener != null)
                                listener.delete(itemBean);
                        }
                    });
                    mCirclePop.dismiss();
                }
            });
            // Setting the background color to 0 makes it fully transparent, which undoes the
            // highlight set when the popup opened.
            mCirclePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewHolder.tvContent.setBackgroundColor(0);
                }
            });
            mCirclePop.showAtAnchorView(viewHolder.tvContent, 1, 0, 0, 0);
        }
    }

    /**
     * Same like and unlike toggle as in the header delegate: liked == 0 sends a like, and on
     * success sets liked to 1 and raises likes by one (3 becomes 4). Any other value sends an
     * unlike and lowers likes by one (4 becomes 3). The icon and the bean change only inside
     * onSuccess.
     */
    public void likePost(ItemViewHolder viewHolder, ChildCommentListBean itemBean) {
        if (itemBean.getLiked() == 0) {
            Rest.api().postcommentlike(itemBean.getCommentId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String message) {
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
                    int countLike = itemBean.getLikes();
                    viewHolder.mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzan);
                    itemBean.setLiked(0);
                    itemBean.setLikes(countLike - 1);
                }
            });
        }
    }

    /**
     * Opens the BottomSheetBar with a prompt that includes the target's nickname. On commit, the
     * typed text is read before the bar is dismissed.
     */
    final void reply(ChildCommentListBean bean){
        BottomSheetBar bar = BottomSheetBar.delegation(context);
        bar.show("回复：@" + bean.getNickname());
        bar.setCommitListener(view1 -> {
            String content = bar.getCommentText();
            bar.dismiss();
            Map<String, Object> param = new HashMap<>();
            // parentCommentId links the new comment to this reply's commentId. The request is sent
            // under the same postId, so the new comment belongs to the same post as the reply.
            param.put("parentCommentId", bean.getCommentId());
            param.put("content", content);
            Rest.api().comment(bean.getPostId(), param).continueWith(new RestContinuation<CommentListVo>() {
                @Override
                public void onSuccess(CommentListVo result, String message) {
                    ToastCompat.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                    // Subscribers on the default EventBus that take CommentListVo receive an empty
                    // instance, not the server's result, so the event carries no reply data.
                    EventBus.getDefault().post(new CommentListVo());
                }
            });
        });
    }

    /**
     * Implemented by the code that owns the list; it is called only after a successful server
     * delete of the user's own reply.
     */
    public interface OnItemDeleteListener {
        void delete(ChildCommentListBean bean);
    }
}
