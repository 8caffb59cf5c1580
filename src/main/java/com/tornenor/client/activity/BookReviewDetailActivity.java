/*
 * Shows one book review with its paged comment list and lets a signed-in user reply to it.
 * getBookGradeDetail fetches the review header into gradeVo, then from onFinished calls
 * getPostComment. getPostComment fetches one page of comments, adds them to commentListVos and
 * submits the header plus the comments, or an EmptyView placeholder, to the multi-type adapter.
 * mNextPage is the shared paging cursor. Pull-to-refresh, error reload, a CommentListVo event and
 * a successful reply each reset it to 1, and each loaded page advances it from the server's
 * current page.
 */
package com.tornenor.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.adapter.BookReviewDetailHeaderAdapterDelegate;
import com.tornenor.client.adapter.CommentDetailListAdapterDelegate;
import com.tornenor.client.adapter.EmptyViewDelegate;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.EmptyView;
import com.tornenor.client.bean.GradeVo;
import com.tornenor.client.bean.GradeVo2;
import com.tornenor.client.bean.square.CommentBean;
import com.tornenor.client.bean.square.CommentListVo;
import com.tornenor.client.databinding.ActivityReplyListBinding;
import com.tornenor.client.event.RefreshBookDetailCommentsEvent;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.BottomSheetBar;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookReviewDetailActivity extends BaseActivity<ActivityReplyListBinding> {

    /**
     * Page number requested next. The value 1 means reload from scratch, which also clears the
     * comments gathered so far.
     */
    int mNextPage = 1;
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_GRADEID = "gradeId";
    private String gradeId;
    private MultiTypeAdpater mainAdapter;
    private GradeVo2 gradeVo;
    /**
     * Holds every comment page loaded since the last page-1 load. The whole list is resubmitted on
     * each page.
     */
    private List<CommentListVo> commentListVos = new ArrayList<>();


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_reply_list);
    }

    @Override
    public void initData() {
        bindingView.include.topBar.setCenterTitle("书评详情");
        EventBus.getDefault().register(this);
        // Starts the first load. The loading overlay shown on the next line is cancelled in
        // getPostComment's onFinished.
        dealIntent(getIntent());
        bindingView.loading.showLoading();
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            getBookGradeDetail();
        });

        // A span count of 1 makes the grid a single-column list.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        bindingView.recyclerView.setLayoutManager(layoutManager);
        Util.closeDefaultAnimator(bindingView.recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);
        SimpleAdapterDelegate simpleAdapterDelegate = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleAdapterDelegate.SimpleViewHolder holder, int pos) {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(simpleAdapterDelegate);
        SimpleAdapterDelegate simpleAdapterDelegate1 = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleAdapterDelegate.SimpleViewHolder holder, int pos) {
                // The error item takes the RecyclerView's current height, so it fills the visible
                // area. Its reload button restarts from page 1.
                int itemHeight = bindingView.recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight
                );
                holder.itemView.setLayoutParams(layoutParams);
                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    getBookGradeDetail();
                });
            }
        };
        mainAdapter.setError(simpleAdapterDelegate1);
        // Keys 0, 1 and 2 register the header, comment and empty-placeholder delegates.
        // getPostComment submits a list mixing GradeVo2, CommentListVo and EmptyView objects for
        // them.
        BookReviewDetailHeaderAdapterDelegate bookReviewDetailHeaderAdapterDelegate =new BookReviewDetailHeaderAdapterDelegate(this);
        mainAdapter.addContent(0,bookReviewDetailHeaderAdapterDelegate);
        CommentDetailListAdapterDelegate commentDetailListAdapterDelegate = new CommentDetailListAdapterDelegate(this);
        mainAdapter.addContent(1, commentDetailListAdapterDelegate);
        EmptyViewDelegate emptyViewDelegate = new EmptyViewDelegate();
        mainAdapter.addContent(2,emptyViewDelegate);
        AutoLoadMoreDelegate autoLoadMoreDelegate = new AutoLoadMoreDelegate();
        mainAdapter.setFooter(autoLoadMoreDelegate);
        // Load-more goes through getBookGradeDetail, so each next page also refetches the header
        // before requesting page mNextPage.
        mainAdapter.setOnLoadMoreListener(() -> getBookGradeDetail());

    }

    /**
     * Any CommentListVo posted on the bus triggers a full reload from page 1. The event object
     * itself is not read.
     */
    @Subscribe
        public void onEventMainThread(CommentListVo commentListVo) {
            mNextPage = 1;
            getBookGradeDetail();

    }

    private void dealIntent(Intent intent) {
        if (null != intent) {
            // Reads from getIntent() rather than the parameter; in initData these are the same.
            // launch stores gradeId inside a nested Bundle under ARGS_BUNDLE.
            Bundle bundle = getIntent().getBundleExtra(ARGS_BUNDLE);
            gradeId = bundle.getString(ARGS_GRADEID);
            getBookGradeDetail();
        }
    }

    final void getBookGradeDetail() {
        Rest.api().bookgradedetail(gradeId).continueWith(new RestContinuation<GradeVo2>() {
            @Override
            public void onSuccess(GradeVo2 o, String msg) {
                gradeVo = o;
                // Broadcasts the header's comments with the gradeId so other subscribers can
                // update their copy of this review's comments.
                EventBus.getDefault().post(new RefreshBookDetailCommentsEvent(gradeId, o.getComments()));


            }
            @Override
            public void onFinished() {
                // Comments load from onFinished, not onSuccess. If onSuccess is not reached,
                // gradeVo keeps its earlier value and is null on the first load, which leaves the
                // header out.
                getPostComment();

            }

        });
    }

    private void getPostComment() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 20);
        params.put("pageNum", mNextPage);
        Rest.api().bookgradecomment(gradeId, params).continueWith(new RestContinuation<CommentBean>() {

            @Override
            public void onSuccess(CommentBean commentBean, String msg) {
                mainAdapter.setShowEmpty(false);
                mainAdapter.setShowError(false);
                List<Object> objects = new ArrayList<>();

                // A page-1 result replaces the gathered comments, and later pages append to them.
                if (mNextPage == 1) commentListVos.clear();
                List<CommentListVo> records = commentBean.getRecords();
                if (!ListUtils.listIsEmpty(records)) {
                    commentListVos.addAll(records);
                }

                // The header always comes first, followed by either the comments or a single
                // EmptyView when there are none.
                if (gradeVo != null) objects.add(gradeVo);
                if (ListUtils.listIsEmpty(commentListVos)) {
                    objects.add(new EmptyView());
                } else {
                    objects.addAll(commentListVos);
                }

                // objects always holds at least the EmptyView or one comment, so hasDatas is true
                // here.
                boolean hasDatas = !objects.isEmpty();
                mainAdapter.setEnableLoadMore(hasDatas);
                // This compares against the page just requested, before it advances. For example,
                // with 3 pages, requesting page 1 gives loadMoreSuccess, while requesting page 3
                // gives loadMoreEnd.
                if (mNextPage < commentBean.getPages()) {
                    mainAdapter.loadMoreSuccess();
                } else {
                    mainAdapter.loadMoreEnd();
                }

                // The cursor is taken from the server's reported page, so current 2 gives a next
                // request of page 3.
                mNextPage = commentBean.getCurrent() + 1;
                mainAdapter.submitContent(objects);
            }

            @Override
            public void onError(Exception e) {
                mainAdapter.setShowError(true);

            }

            @Override
            public void onFinished() {
                // Stops both the first-load overlay and the pull-to-refresh spinner.
                bindingView.loading.cancelLoading();
                bindingView.refreshLayout.refreshFinished();
            }
        });
    }

    @Override
    public void initListener() {
        bindingView.btnReplyDynamic.setOnClickListener(view -> {
            // A signed-in user replies at once. Otherwise the login screen opens, and the reply
            // only proceeds if its callback reports finish as true.
            if (AccountManager.getSignState()) {
                reply();
            } else {
                LoginActivity.launch(this, new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity activity, boolean finish) {
                        if (finish) {
                            reply();
                        }
                    }
                });
            }
        });
    }

    final void reply() {
        BottomSheetBar bottomSheetBar = BottomSheetBar.delegation(this);
        // gradeVo is null until the header request succeeds; the hint then leaves out the nickname.
        bottomSheetBar.show(gradeVo == null ? "回复：" : "回复"+ gradeVo.getNickname()+"：");
        // On commit, the reply is sent with atCommentId 0. On success, the list reloads from page
        // 1 and a new empty GradeVo is posted so GradeVo subscribers can refresh.
        bottomSheetBar.setCommitListener(view -> {
            String content = bottomSheetBar.getCommentText();
            bottomSheetBar.dismiss();
            Map<String, Object> params = new HashMap<>();
            params.put("content", content);
            params.put("atCommentId", 0);
            Rest.api().bookcomment(gradeId, params).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object o, String msg) {
                    showToast(msg);
                    mNextPage = 1;
                    getBookGradeDetail();
                    EventBus.getDefault().post(new GradeVo());
                }
            });
        });
    }

    /**
     * Wraps gradeId in a nested Bundle under ARGS_BUNDLE, the shape dealIntent unpacks.
     */
    public static void launch(Context context, String gradeId) {
        Intent starter = new Intent(context, BookReviewDetailActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_GRADEID, gradeId);
        starter.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(starter);
    }
}
