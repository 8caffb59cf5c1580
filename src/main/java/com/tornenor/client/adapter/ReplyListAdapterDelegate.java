package com.tornenor.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tornenor.client.bean.ChildCommentBean;
import com.tornenor.client.bean.ChildCommentListBean;
import com.tornenor.client.bean.square.CommentHeaderVo;
import com.tornenor.client.bean.square.CommentListVo;
import com.tornenor.client.event.PostEvent;
import com.tornenor.client.rest.PostActionUtil;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.ToastCompat;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.BottomSheetBar;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;
import com.xuexiang.xui.widget.popupwindow.easypopup.EasyPopup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Renders one top-level comment per row, with its inline child replies, a like toggle, reply on
 * tap, a delete popup on long press and a bottom sheet that pages through all child replies. The
 * sheet state (view, adapter, mNextPage, childComments) lives in fields, so only one sheet's data
 * is kept at a time.
 */
public class ReplyListAdapterDelegate extends MultiTypeAdpater.Delegate<CommentListVo, ReplyListAdapterDelegate.ItemViewHolder> {
    View view = null;
    private RecyclerView recyclerView = null;
    ImageView dismissDialog = null;
    private TextView tvReplyCount = null;
    LinearLayout bottomLayout = null;
    MultiTypeAdpater mainAdapter = null;
    int mNextPage = 1;
    List<ChildCommentListBean> childComments = new ArrayList<>();
    Context context;

    public ReplyListAdapterDelegate(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.reply_list_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // Views inflated with a null parent have no layout params yet, so a default full-width,
        // wrap-content set is supplied.
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The first row has no top gap, and every later row gets 5dp of spacing.
        lp.topMargin = position == 0 ? 0 : (int) DM.dpToPx(5);
        viewHolder.itemView.setLayoutParams(lp);
        CommentListVo itemBean = getItem(position);
        viewHolder.tvUserNick.setText(itemBean.getNickname());
        viewHolder.tvCreateTime.setText(DateTimeUtil.coverTimeStr(itemBean.getPublishDate()));
        viewHolder.tvContent.setText(itemBean.getContent());
        GlideApp.with(context).asBitmap().load(itemBean.getUserAvatar())
                .circleCrop()
                .placeholder(R.drawable.morentouxiang)
                .error(R.drawable.morentouxiang)
                .fallback(R.drawable.morentouxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivUserAvatar);
        viewHolder.ivUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comparing against the signed-in user's id decides between the other-user page
                // and the user's own center.
                if (UserUtil.getUserId() != (itemBean.getUserId())) {
                    OtherCenterActivity.launch(context, itemBean.getUserId());
                } else {
                    PersonCenterActivity.launch(context);
                }

            }
        });
        viewHolder.moreReply.setText("查看所有" + itemBean.getComments() + "条回复");
        // The "view all" link appears only when there are more than 3 child replies. With 3 or
        // fewer, all of them show in the inline list.
        viewHolder.moreReply.setVisibility(itemBean.getComments() > 3 ? View.VISIBLE : View.GONE);
        viewHolder.moreReply.setOnClickListener(v -> {
            // A newly opened sheet starts from the first page of this comment's replies.
            mNextPage = 1;
            getChildReplyData(itemBean);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        // A new child adapter is created on every bind, so recycled rows never keep the replies of
        // another comment.
        SecondReplyRecyclerAdapter secondAdapter = new SecondReplyRecyclerAdapter(context, itemBean.getChildCommentList(), itemBean.getCommentId());
        viewHolder.recyclerView.setAdapter(secondAdapter);

        // Replying requires sign-in. If the user is not signed in, the reply opens only after a
        // successful login.
        viewHolder.itemView.setOnClickListener(v -> {
            if (AccountManager.getSignState()) {
                reply(itemBean);
            } else {
                LoginActivity.launch(context, new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity activity, boolean success) {
                        if (success) {
                            reply(itemBean);
                        }
                    }
                });
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (AccountManager.getSignState()) {
                    delete(viewHolder, itemBean);
                } else {
                    LoginActivity.launch(context, new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean success) {
                            if (success) {
                                delete(viewHolder, itemBean);
                            }
                        }
                    });
                }
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }

        });
        //设置原本是否喜欢
        viewHolder.mViewLikeState.setImageResource(itemBean.getLiked() == 0 ? R.drawable.dongtaixiangqing_dianzan : R.drawable.dongtaixiangqing_dianzanfill);

        viewHolder.mViewLikeState.setOnClickListener(v -> {
            if (AccountManager.getSignState()) {
                likePost(viewHolder, itemBean);
            } else {
                LoginActivity.launch(context, new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity activity, boolean success) {
                        if (success) {
                            likePost(viewHolder, itemBean);
                        }
                    }
                });
            }
        });


    }


    private void delete(ItemViewHolder viewHolder, CommentListVo itemBean) {
        // The delete popup is offered only for the signed-in user's own comments. For anyone else,
        // a long press does nothing.
        if (itemBean.getUserId() == UserUtil.getUserId()) {
            // The content is tinted grey while the popup is open, and the dismiss listener sets it
            // back to white.
            viewHolder.tvContent.setBackgroundColor(0xffeaeaea);
            final EasyPopup deletePopup = new EasyPopup(context)
                    .setContentView(R.layout.layout_friend_circle_comment)
                    .setFocusAndOutsideEnable(true)
                    .createPopup();

            TextView cancelView = (TextView) deletePopup.getView(R.id.tv_zan);
            TextView deleteView = (TextView) deletePopup.getView(R.id.tv_comment);
            cancelView.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {

                    deletePopup.dismiss();
                }
            });
            deleteView.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    // The comment is removed by post id and comment id. Listeners refresh through
                    // PostEvent only when the request succeeds, and the popup closes either way.
                    Rest.api().deletepost(itemBean.getPostId(), itemBean.getCommentId()).continueWith(new RestContinuation<Object>() {
                        @Override
                        public void onSuccess(Object result, String message) {
                            EventBus.getDefault().post(new PostEvent());
                        }
                    });

                    deletePopup.dismiss();
                }
            });
            deletePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewHolder.tvContent.setBackgroundColor(0xffffffff);

                }
            });


            // The popup is anchored to the comment text with the given x and y offsets.
            deletePopup.showAtAnchorView(viewHolder.tvContent, 1, 0, -10, 0);

        }
    }


    private void getChildReplyData(CommentListVo itemBean) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        dismissDialog = view.findViewById(R.id.dismissDialog);
        tvReplyCount = view.findViewById(R.id.tvReplyCount);
        bottomLayout = view.findViewById(R.id.bottomLayout);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        // 动画开启
        Util.openDefaultAnimator(recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        recyclerView.setAdapter(mainAdapter);
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        BottomSheetDelegate bottomSheetDelegate = new BottomSheetDelegate();
        mainAdapter.addContent(0, bottomSheetDelegate);
        BottomSheetListDelegate bottomSheetListDelegate = new BottomSheetListDelegate(context);
        bottomSheetListDelegate.setOnItemDeleteListener(new BottomSheetListDelegate.OnItemDeleteListener() {
            @Override
            public void delete(ChildCommentListBean bean) {
                List<Object> newList = new ArrayList<>();
                CommentHeaderVo commentHeaderVo = new CommentHeaderVo();
                commentHeaderVo.setUserAvatar(itemBean.getUserAvatar());
                commentHeaderVo.setNickname(itemBean.getNickname());
                commentHeaderVo.setPublishDate(itemBean.getPublishDate());
                commentHeaderVo.setContent(itemBean.getContent());
                commentHeaderVo.setCommentId(itemBean.getCommentId());
                commentHeaderVo.setLiked(itemBean.getLiked());
                newList.add(commentHeaderVo);
                // After a child reply is deleted, the list is rebuilt with the parent comment
                // header always in position 0, followed by the remaining replies, and then
                // resubmitted.
                childComments.remove(bean);
                newList.addAll(childComments);
                mainAdapter.submitContent(newList);
                // The PostEvent lets other screens refresh after a reply is deleted.
                EventBus.getDefault().post(new PostEvent());
            }
        });
        mainAdapter.addContent(1, bottomSheetListDelegate);

        // Loading more fetches the next page into the sheet that is already open.
        mainAdapter.setOnLoadMoreListener(() -> {
            loadMoreChildReply(itemBean);
        });

        tvReplyCount.setText(itemBean.getComments() + "条回复");
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("pageNum", mNextPage);
        Rest.api().postcommentchild(itemBean.getPostId(), itemBean.getCommentId(), map).continueWith(new RestContinuation<ChildCommentBean>() {
            @Override
            public void onSuccess(ChildCommentBean result, String message) {
                // The dialog is created only after the first page arrives, so a failed request
                // never shows a sheet.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);

                dismissDialog.setOnClickListener(v -> bottomSheetDialog.dismiss());
                bottomLayout.setOnClickListener(v -> {
                    if (AccountManager.getSignState()) {
                        reply2(itemBean);
                    } else {
                        LoginActivity.launch(context, new OnLoginCallback() {
                            @Override
                            public void onLogined(Activity activity, boolean success) {
                                if (success) {
                                    reply2(itemBean);
                                }
                            }
                        });
                    }
                });
                // The accumulated replies are cleared only when the page counter is 1, so later
                // pages append to childComments instead of replacing it.
                if (mNextPage == 1) {
                    childComments.clear();
                }
                // The header built from the parent comment is always the first item, which
                // BottomSheetDelegate registers at slot 0.
                List<Object> newList = new ArrayList<>();
                CommentHeaderVo commentHeaderVo = new CommentHeaderVo();
                commentHeaderVo.setUserAvatar(itemBean.getUserAvatar());
                commentHeaderVo.setNickname(itemBean.getNickname());
                commentHeaderVo.setPublishDate(itemBean.getPublishDate());
                commentHeaderVo.setContent(itemBean.getContent());
                commentHeaderVo.setCommentId(itemBean.getCommentId());
                commentHeaderVo.setLiked(itemBean.getLiked());
                newList.add(commentHeaderVo);
                if (!ListUtils.listIsEmpty(result.getRecords())) {
                    childComments.addAll(result.getRecords());
                }
                newList.addAll(childComments);
                boolean isEnableLoadMore = !newList.isEmpty();
                mainAdapter.setEnableLoadMore(isEnableLoadMore);
                // This compares the page number from before the update at the next step. With
                // pages 3 and mNextPage 2, more loading stays enabled. Once mNextPage reaches
                // pages, loading ends.
                if (mNextPage < result.getPages()) {
                    mainAdapter.loadMoreSuccess();
                } else {
                    mainAdapter.loadMoreEnd();
                }
                // The next page comes from the server's current page, not from local counting. For
                // example, current 1 gives mNextPage 2, and on a later response it is compared
                // against result.getPages().
                mNextPage = result.getCurrent() + 1;

                mainAdapter.submitContent(newList);

                bottomSheetDialog.setContentView(view);
                // The sheet's parent view exists only after setContentView, so the behavior must
                // be looked up after that call and not before.
                BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
                mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Dragging the sheet down to collapsed closes it and drops the loaded
                        // replies. A later opening then starts from an empty list.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            bottomSheetDialog.dismiss();
                            childComments.clear();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });
                // This clears the design library's default sheet background so the custom layout's
                // own background shows through.
                bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                        .setBackgroundResource(android.R.color.transparent);
                // The peek height is set to the content's measured height. That value depends on
                // the view having been measured at this point and is 0 if it has not.
                mDialogBehavior.setPeekHeight(view.getMeasuredHeight());
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                bottomSheetDialog.show();
            }
        });
    }


    private void loadMoreChildReply(CommentListVo itemBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("pageNum", mNextPage);
        Rest.api().postcommentchild(itemBean.getPostId(), itemBean.getCommentId(), map).continueWith(new RestContinuation<ChildCommentBean>() {
            @Override
            public void onSuccess(ChildCommentBean result, String message) {
                List<Object> newList = new ArrayList<>();
                CommentHeaderVo commentHeaderVo = new CommentHeaderVo();
                commentHeaderVo.setUserAvatar(itemBean.getUserAvatar());
                commentHeaderVo.setNickname(itemBean.getNickname());
                commentHeaderVo.setPublishDate(itemBean.getPublishDate());
                commentHeaderVo.setContent(itemBean.getContent());
                commentHeaderVo.setCommentId(itemBean.getCommentId());
                commentHeaderVo.setLiked(itemBean.getLiked());
                newList.add(commentHeaderVo);
                if (!ListUtils.listIsEmpty(result.getRecords())) {
                    childComments.addAll(result.getRecords());
                }
                newList.addAll(childComments);
                if (mNextPage < result.getPages()) {
                    mainAdapter.loadMoreSuccess();
                } else {
                    mainAdapter.loadMoreEnd();
                }
                mNextPage = result.getCurrent() + 1;
                mainAdapter.submitContent(newList);
            }
        });
    }

    public void likePost(ItemViewHolder viewHolder, CommentListVo itemBean) {
        // A liked value of 0 means not liked. The icon, flag and count change only in the success
        // callbacks, so a failed request leaves the row as it was.
        if (itemBean.getLiked() == 0) {
            Rest.api().postcommentlike(itemBean.getCommentId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String message) {
                    // The "MARK" action is recorded for the post only on a like, not on an unlike.
                    PostActionUtil.getInstance().init(itemBean.getPostId(), "MARK");
                    int likeCount = itemBean.getLikes();
                    viewHolder.mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzanfill);
                    itemBean.setLiked(1);
                    // The local count is adjusted by one instead of being reloaded. For example, 4
                    // likes becomes 5 after a like and 3 after an unlike.
                    itemBean.setLikes(likeCount + 1);
                }
            });
        } else {
            Rest.api().postcommentunlike(itemBean.getCommentId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String message) {
                    int likeCount = itemBean.getLikes();
                    viewHolder.mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzan);
                    itemBean.setLiked(0);
                    itemBean.setLikes(likeCount - 1);
                }
            });
        }
    }

    final void reply2(CommentListVo c) {
        // Resetting the counter to 1 makes the reload after posting a reply clear childComments
        // and rebuild the list from the first page, rather than appending duplicates.
        mNextPage = 1;
        BottomSheetBar bar = BottomSheetBar.delegation(context);
        bar.show("回复：@" + c.getNickname());
        bar.setCommitListener(v -> {
            String content = bar.getCommentText();
            bar.dismiss();
            Map<String, Object> map = new HashMap<>();
            map.put("parentCommentId", c.getCommentId());
            map.put("content", content);
            // The new reply is attached to this comment through parentCommentId, and the content
            // is taken from the input bar before it is dismissed.
            Rest.api().comment(c.getPostId(), map).continueWith(new RestContinuation<CommentListVo>() {
                @Override
                public void onSuccess(CommentListVo result, String message) {
                    PostActionUtil.getInstance().init(c.getPostId(), "COMMENT");
                    ToastCompat.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                    // An empty CommentListVo is posted as a signal that a comment was added, and
                    // its fields carry no data.
                    EventBus.getDefault().post(new CommentListVo());
                    Map<String, Object> map = new HashMap<>();
                    map.put("pageSize", 10);
                    map.put("pageNum", 1);

                    // After replying from the sheet, the first page of child replies is fetched
                    // again so the new reply shows up in the open sheet.
                    Rest.api().postcommentchild(c.getPostId(), c.getCommentId(), map).continueWith(new RestContinuation<ChildCommentBean>() {
                        @Override
                        public void onSuccess(ChildCommentBean result, String message) {
                            // mNextPage was set to 1 in reply2, so this clears the list unless
                            // another page load has changed the counter since then.
                            if (mNextPage == 1) {
                                childComments.clear();
                            }
                            List<Object> newList = new ArrayList<>();
                            CommentHeaderVo commentHeaderVo = new CommentHeaderVo();
                            commentHeaderVo.setUserAvatar(c.getUserAvatar());
                            commentHeaderVo.setNickname(c.getNickname());
                            commentHeaderVo.setPublishDate(c.getPublishDate());
                            commentHeaderVo.setContent(c.getContent());
                            commentHeaderVo.setCommentId(c.getCommentId());
                            newList.add(commentHeaderVo);
                            if (!ListUtils.listIsEmpty(result.getRecords())) {
                                childComments.addAll(result.getRecords());
                            }
                            newList.addAll(childComments);
                            mainAdapter.submitContent(newList);
                        }
                    });
                }
            });
        });
    }

    /**
     * Posts a reply from the main list. Unlike reply2, it does not refresh any open sheet and
     * relies on the event for updates.
     */
    final void reply(CommentListVo c) {
        BottomSheetBar bar = BottomSheetBar.delegation(context);
        bar.show("回复：@" + c.getNickname());
        bar.setCommitListener(v -> {
            String content = bar.getCommentText();
            bar.dismiss();
            Map<String, Object> map = new HashMap<>();
            map.put("parentCommentId", c.getCommentId());
            map.put("content", content);
            Rest.api().comment(c.getPostId(), map).continueWith(new RestContinuation<CommentListVo>() {
                @Override
                public void onSuccess(CommentListVo result, String message) {
                    PostActionUtil.getInstance().init(c.getPostId(), "COMMENT");
                    ToastCompat.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new CommentListVo());
                }
            });
        });
    }

    /**
     * Holds the row's views, looked up once per inflated layout.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivUserAvatar;
        private TextView tvUserNick, tvCreateTime, tvContent;
        private RecyclerView recyclerView;
        private ImageView mViewLikeState;
        private TextView moreReply;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
            tvUserNick = itemView.findViewById(R.id.tvUserNick);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvCreateTime = itemView.findViewById(R.id.tvCreateTime);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            mViewLikeState = itemView.findViewById(R.id.mViewLikeState);
            moreReply = itemView.findViewById(R.id.moreReply);
        }
    }
}
