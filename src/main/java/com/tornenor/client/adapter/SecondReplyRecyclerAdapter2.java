/*
 * Lists the second-level replies under one parent comment (commentId) in a RecyclerView. Each bind
 * fills in nickname, plain content, relative time, a circle-cropped avatar and a liked-state icon,
 * and wires two actions: a row tap opens a reply sheet and an icon tap toggles the like. Both
 * actions need sign-in; without it LoginActivity is launched and the action runs only after a
 * successful login. Replies are sent with this adapter's commentId as parent and announced on
 * EventBus, while likes update the shared list's bean in place.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.activity.LoginActivity;
import com.tornenor.client.activity.OnLoginCallback;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.ChildCommentListBean;
import com.tornenor.client.bean.square.CommentListVo;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.ToastCompat;
import com.tornenor.client.widgets.BottomSheetBar;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondReplyRecyclerAdapter2 extends RecyclerView.Adapter<SecondReplyRecyclerAdapter2.ItemView> {

    Context context;

    private OnItemClickListener itemClickListener;
    /**
     * Held by reference, so the item count and binding follow the caller's list, and like toggles
     * modify its beans directly.
     */
    private List<ChildCommentListBean> list;
    /**
     * Sent as parentCommentId with every reply from any row.
     */
    private String commentId;

    public SecondReplyRecyclerAdapter2(Context context, List<ChildCommentListBean> list, String commentId) {
        this.context = context;
        this.list = list;
        this.commentId = commentId;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the XML root layout params, so the row gets whatever
        // default params RecyclerView's layout manager generates.
        View view = View.inflate(context, R.layout.reply_list_item3, null);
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
        private TextView content;
        private ImageView ivUserAvatar;
        private ImageView mViewLikeState;
        private TextView tvCreateTime;
        public ItemView(View view) {
            super(view);
            nickName = view.findViewById(R.id.tvUserNick);

            content = view.findViewById(R.id.tvContent);
            ivUserAvatar = view.findViewById(R.id.ivUserAvatar);
            tvCreateTime = view.findViewById(R.id.tvCreateTime);
            mViewLikeState = view.findViewById(R.id.mViewLikeState);
        }

        /**
         * Runs on every bind and replaces the listeners, so a recycled holder acts on the current
         * row's bean.
         */
        public void bindData(final ChildCommentListBean gradeVo, final int pos) {
            nickName.setText(gradeVo.getNickname());
            // Content is always shown as plain text, whether or not the reply targets someone.
            content.setText(gradeVo.getContent());
            tvCreateTime.setText(DateTimeUtil.coverTimeStr(gradeVo.getPublishDate()));
            // The same default image covers loading, failure and a null avatar URL.
            GlideApp.with(BaseApplication.getInstance()).load(gradeVo.getUserAvatar())
                    .circleCrop()
                    .placeholder(R.drawable.morentouxiang)
                    .error(R.drawable.morentouxiang)
                    .fallback(R.drawable.morentouxiang)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivUserAvatar);

            // A signed-in user gets the reply sheet at once; otherwise login runs first and the
            // sheet opens only if it reports success.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // A liked value of 0 shows the outline icon and any other value the filled one.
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
     * Chooses like or unlike from the bean's current flag and changes the icon, flag and count
     * only in onSuccess, so a failed request leaves them as they were. For example, liked 0 with 5
     * likes becomes liked 1 with 6 likes.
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
     * Opens a bottom sheet whose hint names the reply's author; on commit it reads the text,
     * closes the sheet and posts against the reply's post ID.
     */
    private void reply(ChildCommentListBean bean) {
        BottomSheetBar bottomSheetBar = BottomSheetBar.delegation(context);
        bottomSheetBar.show("回复："+"@" + bean.getNickname());
        bottomSheetBar.setCommitListener(view -> {
            String replyText = bottomSheetBar.getCommentText();
            bottomSheetBar.dismiss();
            Map<String, Object> param = new HashMap<>();
            // parentCommentId stays the adapter's top comment, while atCommentId names the reply
            // being answered.
            param.put("parentCommentId", commentId);

            param.put("content", replyText);
            param.put("atCommentId", bean.getCommentId());
            Rest.api().comment(bean.getPostId(), param).continueWith(new RestContinuation<CommentListVo>() {
                @Override
                public void onSuccess(CommentListVo list1, String msg) {

                    // 评论成功
                    ToastCompat.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                    // An empty CommentListVo is posted on EventBus as a refresh signal to
                    // subscribers.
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
}
