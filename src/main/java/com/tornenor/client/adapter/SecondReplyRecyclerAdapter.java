/*
 * Shows the second-level replies under one parent comment (commentId) in a RecyclerView. Each bind
 * fills in nickname, content, relative time, avatar and like icon, and wires four actions. The
 * avatar opens a profile, a tap opens a reply sheet, a long press offers delete on the user's own
 * reply, and the icon toggles the like. Tap, long press and like need sign-in; otherwise
 * LoginActivity runs first and the action follows only on success. Results reach other screens
 * through EventBus posts and the optional reply listener, and likes change the shared list's beans
 * in place.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.ChildCommentListBean;
import com.tornenor.client.event.PostEvent;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.bean.square.CommentListVo;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ToastCompat;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.BottomSheetBar;
import com.xuexiang.xui.widget.popupwindow.easypopup.EasyPopup;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondReplyRecyclerAdapter extends RecyclerView.Adapter<SecondReplyRecyclerAdapter.ItemView> {

    Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Held by reference, so getItemCount and binding always read the caller's current list, and
     * like toggles modify its beans directly.
     */
    private List<ChildCommentListBean> list;
    /**
     * Optional; when set, it is called after each successful reply, and a null value simply skips
     * the call.
     */
    OnItemClickReplyListener itemListener;
    /**
     * Sent as parentCommentId with every reply from any row, so all replies posted here are
     * attached to this one comment.
     */
    private String commentId;

    public SecondReplyRecyclerAdapter(Context context, List<ChildCommentListBean> list, String commentId) {
        this.context = context;
        this.list = list;
        this.commentId = commentId;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it keeps the root layout params from the
        // XML; RecyclerView attaches the view itself later.
        View view = LayoutInflater.from(context).inflate(R.layout.reply_list_item2, parent, false);
        return new ItemView(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ItemView gradeViewHolder, int position) {
        gradeViewHolder.bindData(list.get(position), position);// 将数据和控件绑定
    }

    class ItemView extends RecyclerView.ViewHolder {

        private TextView nickName;
        private TextView tvContent;
        private ImageView ivUserAvatar;
        private TextView tvCreateTime;
        private ImageView mViewLikeState;

        public ItemView(View view) {
            super(view);
            nickName = view.findViewById(R.id.tvUserNick);
            tvContent = view.findViewById(R.id.tvContent);
            ivUserAvatar = view.findViewById(R.id.ivUserAvatar);
            tvCreateTime = view.findViewById(R.id.tvCreateTime);
            mViewLikeState = view.findViewById(R.id.mViewLikeState);
        }

        /**
         * Runs on every bind and replaces all listeners, so a recycled holder acts on the current
         * row's bean rather than on a previous one.
         */
        public void bindData(final ChildCommentListBean gradeVo, final int pos) {
            nickName.setText(gradeVo.getNickname());
            tvContent.setText(gradeVo.getContent());
            tvCreateTime.setText(DateTimeUtil.coverTimeStr(gradeVo.getPublishDate()));

            // Only a reply aimed at another reply, with a non-null target that has a non-empty
            // nickname, gets the prefix; otherwise the plain content set above stays.
            if (gradeVo.getAtCmment()!=null&&!TextUtils.isEmpty(gradeVo.getAtCmment().getNickName())) {
                // user text is escaped so it cannot inject markup
                String content = "<font color='#999999'>回复 </font><strong><font color='#1A1A1A'>"+TextUtils.htmlEncode(gradeVo.getAtCmment().getNickName())+"</font></strong> "+TextUtils.htmlEncode(String.valueOf(gradeVo.getContent()));

                // Overwrites the plain text set earlier. For example, target nickname A&B and
                // content hi become the gray label, then A&B in bold dark text, then hi. A null
                // content shows as the word null because of String.valueOf.
                tvContent.setText(Html.fromHtml(content));

            } else {
                tvContent.setText(gradeVo.getContent());
            }
            // The avatar is circle-cropped, and the same default image covers loading, failure and
            // a null URL.
            GlideApp.with(BaseApplication.getInstance()).load(gradeVo.getUserAvatar())
                    .circleCrop()
                    .placeholder(R.drawable.morentouxiang)
                    .error(R.drawable.morentouxiang)
                    .fallback(R.drawable.morentouxiang)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivUserAvatar);
            ivUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A different user ID opens that user's space; the signed-in user's own avatar
                    // opens the personal center instead.
                    if (UserUtil.getUserId() != gradeVo.getUserId()) {
                        // 启动他人空间
                        OtherCenterActivity.launch(context, gradeVo.getUserId());
                    }else {
                        PersonCenterActivity.launch(context);

                    }

                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A signed-in user gets the reply sheet at once; anyone else goes to login
                    // first, and the sheet opens only if login reports success.
                    if (AccountManager.getSignState()) {
                        reply(gradeVo);
                    } else {
                        LoginActivity.launch(context, new OnLoginCallback() {
                            @Override
                            public void onLogined(Activity activity, boolean success) {
                                if (success) {
                                    reply(gradeVo);
                                }
                            }
                        });
                    }
                }
            });
            // The long press is gated on sign-in in the same way and leads to the delete popup.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (AccountManager.getSignState()) {
                        delete(tvContent, gradeVo);
                    } else {
                        LoginActivity.launch(context, new OnLoginCallback() {
                            @Override
                            public void onLogined(Activity activity, boolean success) {
                                if (success) {
                                    delete(tvContent, gradeVo);
                                }
                            }
                        });
                    }
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also fire.
                    return true;
                }
            });
            // A liked value of 0 shows the outline icon and any other value the filled one;
            // likePost later swaps the icon without a rebind.
            if (gradeVo.getLiked() == 0) {
                mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzan);
            } else {
                mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzanfill);
            }
            mViewLikeState.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (AccountManager.getSignState()) {
                        likePost(mViewLikeState, gradeVo);
                    }else {
                        LoginActivity.launch(context, new OnLoginCallback() {
                            @Override
                            public void onLogined(Activity activity, boolean success) {
                                if (success) {
                                    likePost(mViewLikeState, gradeVo);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Only the reply's author gets the popup; for anyone else the long press has no visible
     * effect.
     */
    private void delete(TextView tvContent, ChildCommentListBean itemBean) {
        if (itemBean.getUserId() == UserUtil.getUserId()) {

            // The content is greyed while the popup is up, and the dismiss listener restores white
            // however the popup closes.
            tvContent.setBackgroundColor(0xffeaeaea);
            EasyPopup mCirclePop = new EasyPopup(context)
                    .setContentView(R.layout.layout_friend_circle_comment)
                    .setFocusAndOutsideEnable(true)
                    .createPopup();
            // In this popup layout the tv_zan view acts as cancel and tv_comment as delete.
            TextView cancelView = mCirclePop.getView(R.id.tv_zan);
            TextView deleteView = mCirclePop.getView(R.id.tv_comment);
            cancelView.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    mCirclePop.dismiss();
                }
            });
            deleteView.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    // The row is not removed locally; on success a PostEvent is posted so that
                    // subscribers can reload the thread.
                    Rest.api().deletepost(itemBean.getPostId(), itemBean.getCommentId()).continueWith(new RestContinuation<Object>() {
                        @Override
                        public void onSuccess(Object o, String msg) {
                            EventBus.getDefault().post(new PostEvent());
                        }
                    });
                    // The popup closes as soon as the request is sent, without waiting for the
                    // result.
                    mCirclePop.dismiss();

                }
            });
            mCirclePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvContent.setBackgroundColor(0xffffffff);
                }
            });

            mCirclePop.showAtAnchorView(tvContent, 1, 0, -10, 0);
        }
    }

    /**
     * Chooses like or unlike from the bean's current flag, and changes the icon, flag and count
     * only in onSuccess, so a failed request leaves all three unchanged. For example, liked 0 with
     * 3 likes becomes liked 1 with 4 likes, and the next tap unlikes back to 0 and 3.
     */
    public void likePost(ImageView mViewLikeState, ChildCommentListBean itemBean) {

        if (itemBean.getLiked() == 0) {
            Rest.api().postcommentlike(itemBean.getCommentId()).continueWith(new RestContinuation<Object>() {

                @Override
                public void onSuccess(Object o, String msg) {
                    int likeCount = itemBean.getLikes();
                    mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzanfill);

                    itemBean.setLiked(1);
                    itemBean.setLikes(likeCount + 1);
                }
            });
        } else {
            Rest.api().postcommentunlike(itemBean.getCommentId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object o, String msg) {
                    int likeCount = itemBean.getLikes();
                    mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzan);
                    itemBean.setLiked(0);
                    itemBean.setLikes(likeCount - 1);
                }
            });
        }

    }

    /**
     * Opens a bottom sheet whose hint names the reply's author; the request is built only when the
     * user commits.
     */
    private void reply(ChildCommentListBean bean) {
        BottomSheetBar bottomSheetBar = BottomSheetBar.delegation(context);
        bottomSheetBar.show("回复："+"@" + bean.getNickname());
        bottomSheetBar.setCommitListener(view -> {
            String replyText = bottomSheetBar.getCommentText();
            bottomSheetBar.dismiss();
            Map<String, Object> param = new HashMap<>();
            // parentCommentId is always the adapter's top comment, while atCommentId is the reply
            // being answered, so a reply to a reply still stays in the same thread.
            param.put("parentCommentId", commentId);

            param.put("content", replyText);
            param.put("atCommentId", bean.getCommentId());
            // Posted against the tapped reply's post ID.
            Rest.api().comment(bean.getPostId(), param).continueWith(new RestContinuation<CommentListVo>() {
                @Override
                public void onSuccess(CommentListVo list1, String msg) {

                    // 评论成功
                    ToastCompat.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                    // Notifies the owner first, then broadcasts an empty CommentListVo on EventBus
                    // as a refresh signal to other subscribers.
                    if (itemListener != null) {
                        itemListener.onClick();
                    }
                    EventBus.getDefault().post(new CommentListVo());

                }
            });

        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onClick(int pos);
    }

    /**
     * Registers the callback run after each successful reply; passing null turns it off.
     */
    public void setOnItemClickReplyListener(OnItemClickReplyListener listener) {
        itemListener = listener;
    }

    public interface OnItemClickReplyListener {
        void onClick();
    }
}
