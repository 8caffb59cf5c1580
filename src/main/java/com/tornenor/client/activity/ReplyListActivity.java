/*
 * Shows one post with its paged comments in a single list: a header row for the post, then comment
 * rows or an empty placeholder. Every load runs the same chain: getPostDetail fetches the post
 * into squareListVo, then getPostComment fetches page mNextPage, merges it into commentListVos and
 * submits the rebuilt list. Pull-to-refresh, retry, bus events and a new reply reset mNextPage to
 * 1 so the list is rebuilt, while load-more keeps the page and appends. The top bar opens a delete
 * or share sheet, and the bottom bar offers like and reply, each asking for login first.
 */
package com.tornenor.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornenor.client.GlideSimpleLoader2;
import com.tornenor.client.R;
import com.tornenor.client.adapter.EmptyViewDelegate;
import com.tornenor.client.adapter.ReplyListAdapterDelegate;
import com.tornenor.client.adapter.ReplyListHeaderAdapterDelegate;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.EmptyView;
import com.tornenor.client.bean.square.CommentBean;
import com.tornenor.client.bean.square.CommentListVo;
import com.tornenor.client.bean.square.DeletePostEvent;
import com.tornenor.client.bean.square.SquareDetailVo;
import com.tornenor.client.databinding.ActivityReplyListBinding;
import com.tornenor.client.event.PostEvent;
import com.tornenor.client.event.RefreshSquareCommentsEvent;
import com.tornenor.client.event.RefreshSquareEvent;
import com.tornenor.client.rest.PostActionUtil;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.social.OnWeiXinShareListener;
import com.tornenor.client.social.ShareBean;
import com.tornenor.client.util.LatteLogger;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.Platform;
import com.tornenor.client.util.SocialClient;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.util.Utils;
import com.tornenor.client.widgets.BottomSheetBar;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.ShareBottomSheetBar;
import com.tornenor.client.widgets.TopBar;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;
import com.xiaochao.lcrapiddeveloplibrary.iwatch.ImageWatcher;
import com.xiaochao.lcrapiddeveloplibrary.iwatch.ImageWatcherHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplyListActivity extends BaseActivity<ActivityReplyListBinding> {

    /**
     * launch nests the post id in a Bundle stored under ARGS_BUNDLE, and initData reads it back
     * along the same path, so both keys must stay in step.
     */
    private static final String ARGS_POSTID = "postId";
    private static final String ARGS_BUNDLE = "bundle";
    /**
     * Set once in initData and used for every request and posted event.
     */
    String postId;
    /**
     * Null until the first successful detail request; the menu, reply and comment callbacks check
     * it before use.
     */
    SquareDetailVo squareListVo;
    /**
     * Next comment page to request, 1-based; 1 also means the next page replaces the collected
     * comments instead of appending.
     */
    int mNextPage = 1;
    private MultiTypeAdpater mainAdapter;
    /**
     * Comments collected across all loaded pages, submitted in full with every page.
     */
    private List<CommentListVo> commentListVos = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_reply_list);
    }

    @Override
    public void initData() {
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The activity must be started through launch, otherwise the bundle extra is missing and
        // this line fails.
        postId = getIntent().getBundleExtra(ARGS_BUNDLE).getString(ARGS_POSTID);
        bindingView.include.topBar.setCenterTitle("");
        bindingView.include.topBar.showIconBtn(true);
        bindingView.include.topBar.setRightBtnImage(R.drawable.dongtaixiangqing_gengduo);
        bindingView.include.topBar.setOnClickTopBtnListener(new TopBar.OnClickTopBtnListener() {
            @Override
            public void onClickIconBtn(View v) {
                // The menu does nothing until the post has loaded, because the owner check and the
                // share text both need it.
                if (squareListVo == null) {
                    return;
                }
                final ShareBottomSheetBar bar = ShareBottomSheetBar.delegation(ReplyListActivity.this);
                // Passes true only when a user is logged in and is the post's author.
                if (UserUtil.getUser() != null && squareListVo.getUserId() == UserUtil.getUserId()) {
                    bar.showView(true);
                } else {
                    bar.showView(false);
                }
                bar.setOnSelectedListener((Platform platform) -> {
                    if (platform == Platform.DELETE) {
                        // On success the sheet closes, DeletePostEvent tells other subscribers the
                        // post is gone and the screen finishes; nothing is done here on failure.
                        Rest.api().deletepost(postId).continueWith(new RestContinuation<Object>() {
                            @Override
                            public void onSuccess(final Object o, String msg) {
                                bar.dismiss();
                                ReplyListActivity.this.showToast("删除成功");
                                EventBus.getDefault().post(new DeletePostEvent(postId));
                                ReplyListActivity.this.finish();
                            }
                        });
                    } else if (platform != Platform.REPORT && platform != Platform.LOSEINTERESTIN) {
                        // Only the description comes from the post; the title, link and thumbnail
                        // are fixed.
                        String content = squareListVo.getContent();
                        ShareBean shareBean = new ShareBean();
                        shareBean.setUrl("www.baidu.com");
                        shareBean.setTitle("广场动态分享测试");
                        shareBean.setDescription(content);
                        shareBean.setThumbResId(R.mipmap.app_logo);
                        SocialClient client = new SocialClient(ReplyListActivity.this);
                        client.init("YOUR_WECHAT_APP_ID");
                        // The sheet closes only on a successful share; failure and cancel are just
                        // logged and leave it open.
                        client.share(platform, new OnWeiXinShareListener() {
                            @Override
                            public void onCheckArgsResult(int checkResultCode, String errorMsg) {

                            }

                            @Override
                            public void onShareSuccess(Platform platform, ShareBean shareBean) {
                                LatteLogger.d("分享成功");
                                bar.dismiss();
                            }

                            @Override
                            public void onShareFailed(Platform platform, ShareBean shareBean, String errorMsg) {
                                LatteLogger.d("分享失败");
                            }

                            @Override
                            public void onShareCancled(Platform platform, ShareBean shareBean) {
                                LatteLogger.d("取消分享");
                            }
                        }, shareBean);
                    }
                });
                bar.show();
            }
        });

        // Cancelled in getPostComment's onFinished, after success or error.
        bindingView.loading.showLoading();
        // Resetting to page 1 makes the next comment page replace the list instead of appending to
        // it.
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            getPostDetail();
        });

        // A span count of 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        bindingView.recyclerView.setLayoutManager(gridLayoutManager);

        // 关闭更新动画
        Util.closeDefaultAnimator(bindingView.recyclerView);

        // 初始化多类型适配器
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);

        // 初始化代理
        // 该代理是空数据视图代理
        SimpleAdapterDelegate emptyDelegate = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The empty view is stretched to fill the list area.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(params);
            }
        };
        mainAdapter.setEmpty(emptyDelegate);
        // 该代理是错误视图代理
        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The error row takes the list's current height so it covers the visible area; its
                // retry reloads from page 1.
                int recyclerViewHeight = bindingView.recyclerView.getHeight();

                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, recyclerViewHeight);
                holder.itemView.setLayoutParams(params);
                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    getPostDetail();
                });
            }
        };
        mainAdapter.setError(errorDelegate);

        ReplyListHeaderAdapterDelegate mainDelegate = new ReplyListHeaderAdapterDelegate(this);
        // Three content delegates are registered under keys 0, 1 and 2, matching the three item
        // kinds getPostComment submits: the post, comments and EmptyView.
        mainAdapter.addContent(0, mainDelegate);

        // Tapping a picture in the header records a view action, switches the status bar for the
        // image viewer and restores it when the viewer is dismissed.
        mainDelegate.setPictureClickCallback((imageView, imageViewList, urlList) -> {
            //浏览量
            PostActionUtil.getInstance().init(postId, "VIEW_PORTION");
            Utils.setStatusBar(ReplyListActivity.this, true, true);
            ImageWatcherHelper.with(ReplyListActivity.this, new GlideSimpleLoader2())
                    .setOnPictureDismissListener(new ImageWatcher.OnPictureDismissListener() {
                        @Override
                        public void dismiss() {
                            Utils.setStatusBar(ReplyListActivity.this, false, false);
                        }

                        @Override
                        public void dismiss(float mCurrentTranslationX, float mCurrentTranslationY) {
                            // This dismiss form restores the status bar only when both
                            // translations are equal, for example 0 and 0.
                            if (mCurrentTranslationX == mCurrentTranslationY) {
                                Utils.setStatusBar(ReplyListActivity.this, false, false);
                            }
                        }
                    }).show(imageView, imageViewList, urlList);
        });
        ReplyListAdapterDelegate gridDelegate = new ReplyListAdapterDelegate(this);
        mainAdapter.addContent(1, gridDelegate);
        EmptyViewDelegate emptyViewDelegate = new EmptyViewDelegate();
        mainAdapter.addContent(2, emptyViewDelegate);

        // 加载更多
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // Load-more keeps mNextPage as it is, so the fetched page is appended after the detail is
        // fetched again.
        mainAdapter.setOnLoadMoreListener(() -> getPostDetail());
        getPostDetail();

        //当前页面是详情
        PostActionUtil.getInstance().init(postId, "VIEW");
    }

    public void comment() {
        // Both branches give the same text; a count of 0 shows "0", and 12 shows "12".
        bindingView.tvCommentCount.setText(squareListVo.getComments() == 0 ? "0" : "" + squareListVo.getComments());
        bindingView.tvLikeCount.setText(squareListVo.getLikes() == 0 ? "0" : "" + squareListVo.getLikes());
        // A like flag of 0 means the current user has not liked the post, so the outline icon is
        // shown.
        bindingView.mViewLikeState.setImageResource(squareListVo.getLike() == 0 ? R.drawable.tuijian_dianzan : R.drawable.tuijian_dianzanfill);

        // The listener is rebound after each detail load; the lambda reads the field squareListVo
        // when clicked, so it always uses the latest post.
        bindingView.likeLayout.setOnClickListener(v -> {
            if (AccountManager.getSignState()) {
                likePost(squareListVo);
            } else {
                // A user who is not signed in is sent to login, and the like goes ahead only if
                // login succeeds.
                LoginActivity.launch(ReplyListActivity.this, new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity activity, boolean success) {
                        if (success) {
                            likePost(squareListVo);
                        }
                    }
                });
            }

        });
    }

    /**
     * Toggles the like based on itemBean's flag: 0 sends a like request, anything else an unlike.
     * Local state changes only after the server succeeds. For example, with 5 likes a successful
     * like sets the flag to 1, the count to 6, the label to "6", and posts
     * RefreshSquareEvent(postId, 1, 6).
     */
    public void likePost(SquareDetailVo itemBean) {
        if (itemBean.getLike() == 0) {
            Rest.api().likePost(itemBean.getPostId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(final Object o, String msg) {
                    // The MARK action is recorded only when liking, not when unliking.
                    PostActionUtil.getInstance().init(itemBean.getPostId(), "MARK");
                    int like = itemBean.getLikes();
                    bindingView.mViewLikeState.setImageResource(R.drawable.tuijian_dianzanfill);
                    itemBean.setLike(1);
                    itemBean.setLikes(++like);
                    bindingView.tvLikeCount.setText(String.valueOf(like));
                    // Lets other screens showing this post update their like state and count.
                    EventBus.getDefault().post(new RefreshSquareEvent(itemBean.getPostId(), 1, like));
                }
            });
        } else {
            Rest.api().unlikePost(itemBean.getPostId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(final Object o, String msg) {
                    int like = itemBean.getLikes();
                    bindingView.mViewLikeState.setImageResource(R.drawable.tuijian_dianzan);
                    itemBean.setLike(0);
                    itemBean.setLikes(--like);
                    bindingView.tvLikeCount.setText(String.valueOf(like));
                    EventBus.getDefault().post(new RefreshSquareEvent(itemBean.getPostId(), 0, like));
                }
            });
        }
    }

    /**
     * Any CommentListVo posted on the bus reloads the post and comments from page 1 on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(CommentListVo event) {
        mNextPage = 1;
        getPostDetail();
    }

    /**
     * A PostEvent triggers the same full reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(PostEvent event) {
        mNextPage = 1;
        getPostDetail();
    }

    /**
     * Every refresh, event, reply and load-more goes through here, so the post header is
     * re-fetched before each comment page. onFinished runs after success or failure, so the
     * comment request always follows the detail request. A successful detail request sets
     * squareListVo before the comment callback reads it.
     */
    final void getPostDetail() {
        Rest.api().postdetail(postId).continueWith(new RestContinuation<SquareDetailVo>() {
            @Override
            public void onSuccess(final SquareDetailVo vo, String msg) {
                squareListVo = vo;
                comment();
                // Broadcasts the fresh comment count so other screens can update theirs.
                EventBus.getDefault().post(new RefreshSquareCommentsEvent(postId, vo.getComments()));
            }

            @Override
            public void onFinished() {
                // Runs after success or failure, so squareListVo may still be null, or left from
                // an earlier load, when the comment callback reads it.
                getPostComment();
            }
        });
    }

    private void getPostComment() {
        Map<String, Object> params = new HashMap<>();
        // Pages hold 20 comments, and pageNum comes from mNextPage.
        params.put("pageSize", 20);
        params.put("pageNum", mNextPage);
        Rest.api().postcomment(postId, params).continueWith(new RestContinuation<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentBean, String msg) {
                // With no post loaded there is no header row, so the error view is shown instead
                // of the list.
                if (squareListVo == null) {
                    mainAdapter.setShowError(true);
                    return;
                }
                mainAdapter.setShowEmpty(false);
                mainAdapter.setShowError(false);
                List<Object> data = new ArrayList<>();

                // Page 1 replaces the collected comments, which is how refresh, events and replies
                // rebuild the list.
                if (mNextPage == 1) {
                    commentListVos.clear();
                }

                List<CommentListVo> records = commentBean.getRecords();
                if (!ListUtils.listIsEmpty(records)) {
                    for (int i = 0; i < records.size(); i++) {
                        // Each comment is stamped with this post's id before it is kept.
                        records.get(i).setPostId(squareListVo.getPostId());
                    }
                    commentListVos.addAll(records);
                }

                // The header's reply count is copied from the post's comment count.
                squareListVo.setReplyCount(squareListVo.getComments());
                data.add(squareListVo);

                // The EmptyView placeholder row follows the header only when no comments have been
                // collected at all.
                if (ListUtils.listIsEmpty(commentListVos)) {
                    data.add(new EmptyView());
                } else {
                    data.addAll(commentListVos);
                }

                // data always holds at least the header at this point, so load-more is enabled
                // after every successful page.
                boolean hasLoaded = !data.isEmpty();
                mainAdapter.setEnableLoadMore(hasLoaded);
                // Example: with pages = 3, requesting page 2 keeps load-more active, while
                // requesting page 3 ends it.
                if (mNextPage < commentBean.getPages()) {
                    mainAdapter.loadMoreSuccess();
                } else {
                    mainAdapter.loadMoreEnd();
                }
                // The next page is taken from the server's current page, so current = 2 gives 3.
                mNextPage = commentBean.getCurrent() + 1;
                // The submitted list is the header plus every collected comment, not just the new
                // page.
                mainAdapter.submitContent(data);
            }

            @Override
            public void onError(Exception e) {
                // A failed comment request shows the error view and leaves commentListVos and
                // mNextPage unchanged.
                mainAdapter.setShowError(true);
            }

            @Override
            public void onFinished() {
                // Runs after success or error, ending both the first-load spinner and
                // pull-to-refresh.
                bindingView.loading.cancelLoading();
                bindingView.refreshLayout.refreshFinished();
            }
        });
    }

    @Override
    public void initListener() {
        // Reply uses the same login gate as like and runs only after a successful login.
        bindingView.btnReplyDynamic.setOnClickListener(v -> {
            if (AccountManager.getSignState()) {
                reply();
            } else {
                LoginActivity.launch(ReplyListActivity.this, new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity activity, boolean success) {
                        if (success) {
                            reply();
                        }
                    }
                });
            }
        });
    }

    /**
     * Needs the loaded post for the author's nickname and the post id, so nothing happens before
     * the first detail load.
     */
    final void reply() {
        if (squareListVo == null) {
            return;
        }
        BottomSheetBar bar = BottomSheetBar.delegation(ReplyListActivity.this);
        // The input prompt shows the post author's nickname.
        bar.show("回复" + squareListVo.getNickname() + "：");
        bar.setCommitListener((v) -> {
            final String content = bar.getCommentText();
            // The sheet closes before the request is sent, so the typed text is not kept if the
            // request fails.
            bar.dismiss();
            Map<String, Object> params = new HashMap<>();
            params.put("content", content);
            params.put("atCommentId", 0);
            Rest.api().comment(squareListVo.getPostId(), params).continueWith(new RestContinuation<CommentListVo>() {
                @Override
                public void onSuccess(CommentListVo o, String msg) {
                    // On success it records a COMMENT action and reloads from page 1, so the new
                    // comment and the updated count appear.
                    PostActionUtil.getInstance().init(postId, "COMMENT");
                    showToast("评论成功");
                    mNextPage = 1;
                    getPostDetail();
                }
            });
        });

    }

    /**
     * Opens this screen for the given post id; FLAG_ACTIVITY_NEW_TASK lets callers start it from a
     * non-Activity Context.
     */
    public static void launch(Context context, String postId) {
        Intent intent = new Intent(context, ReplyListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_POSTID, postId);
        intent.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(intent);
    }
}
