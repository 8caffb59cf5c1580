/*
 * Shows the comments for one book: a header with the book's name, author, image and up to three
 * hot comments, followed by a list of comments loaded ten per page. Every load is a two-step
 * chain. requestJingcaiBookList fetches the hot comments into hotComments, and its onFinished then
 * calls requestBookList for the current page, whether or not the first step succeeded. Refresh,
 * error retry, load-more and GradeVo events all enter through the first step, so the hot comments
 * are fetched again with every page. launch packs the book's id, name, author and image into a
 * nested Bundle that initData unpacks.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornenor.client.R;
import com.tornenor.client.adapter.CommentHeaderAdapterDelegate;
import com.tornenor.client.adapter.CommentListAdapterDelegate;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.CommentHeadBean;
import com.tornenor.client.bean.GradeList;
import com.tornenor.client.bean.GradeVo;
import com.tornenor.client.databinding.CommentListBinding;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ListUtils;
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

/**
 * 评论列表
 */
public class CommentListActivity extends BaseActivity<CommentListBinding> {

    /**
     * initData reads the four book values back through these keys inside the Bundle stored under
     * ARGS_BUNDLE.
     */
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_BOOKID = "bookId";

    private static final String ARGS_BOOKNAME = "bookName";

    private static final String ARGS_AUTHORNAME = "authorName";
    private static final String ARGS_BOOKIMAGE = "bookImage";

    private int mNextPage = 1;
    private String bookId;
    private String bookName;
    private String authorName;
    private String bookImage;
    private MultiTypeAdpater mainAdapter;
    /**
     * This stays null until a hot-comment request succeeds. A failed later request keeps the
     * previous value, because only onSuccess assigns it.
     */
    private List<GradeVo> hotComments;
    /**
     * Comments accumulated across pages since the last page-1 load; the header bean is kept
     * separately.
     */
    private List<GradeVo> comments = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.comment_list);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        Bundle bundle = this.getIntent().getBundleExtra(ARGS_BUNDLE);
        bookId = bundle.getString(ARGS_BOOKID);
        bookName = bundle.getString(ARGS_BOOKNAME);
        authorName = bundle.getString(ARGS_AUTHORNAME);
        bookImage = bundle.getString(ARGS_BOOKIMAGE);
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            requestJingcaiBookList();
        });
        // 评论列表容器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        bindingView.recyclerView.setLayoutManager(gridLayoutManager);
        Util.closeDefaultAnimator(bindingView.recyclerView);
        // 设置适配器
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);

        // 设置为空相关
        SimpleAdapterDelegate checkEmpty = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(checkEmpty);

        // 设置错误页面相关
        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleAdapterDelegate.SimpleViewHolder holder, int position) {
                int height = bindingView.recyclerView.getHeight();
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(lp);
                ErrorView errorView = (ErrorView) holder.itemView;
                // Retry restarts the whole two-step chain from page 1.
                errorView.setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    requestJingcaiBookList();
                });
            }
        };
        mainAdapter.setError(errorDelegate);

        // 添加评论头部
        CommentHeaderAdapterDelegate commentHeaderAdapterDelegate = new CommentHeaderAdapterDelegate(this);
        // Both delegates are content delegates, because the submitted rows mix one CommentHeadBean
        // with the GradeVo comments.
        mainAdapter.addContent(0, commentHeaderAdapterDelegate);
        // 添加评论内容
        CommentListAdapterDelegate commentListAdapterDelegate = new CommentListAdapterDelegate(this);
        mainAdapter.addContent(1, commentListAdapterDelegate);

        // 设置底部更多
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // Load-more also goes through the hot-comment request first, then loads page mNextPage.
        mainAdapter.setOnLoadMoreListener(() -> requestJingcaiBookList());

        // 请求评论
        requestJingcaiBookList();
    }
    //请求热门评论，完成后再查询评论列表
    private void requestJingcaiBookList() {
        Map<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        map.put("pageSize", 3);
        map.put("pageNum", 1);
        map.put("orderFiled", "hot");
        Rest.api().getGradeBooks(map).continueWith(new RestContinuation<GradeList>() {
            @Override
            public void onSuccess(GradeList model, String message) {
                hotComments = model.getRecords();
            }

            @Override
            public void onFinished() {
                // Starting the list request from onFinished means it runs after the hot request
                // either succeeds or fails, so a hot-comment failure never blocks the list.
                requestBookList();
            }
        });
    }
    //查询评论列表
    private void requestBookList() {
        // Ten comments for this book on page mNextPage, without the sort key used by the hot
        // request.
        Map<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        map.put("pageSize", 10);
        map.put("pageNum", mNextPage);
        Rest.api().getGradeBooks(map).continueWith(new RestContinuation<GradeList>() {
            @Override
            public void onSuccess(GradeList model, String message) {
                // The title counts the records in this response only, so a second page of 4
                // comments shows 4.
                bindingView.include.topBar.setCenterTitle("评论("+model.getRecords().size()+")");
                List<Object> rows =  new ArrayList<>();
                // The cursor still holds the requested page, so 1 means a first load or refresh,
                // and earlier comments are dropped.
                if (mNextPage == 1) {
                    comments.clear();
                }
                List<GradeVo> dataList = model.getRecords();
                if (!ListUtils.listIsEmpty(dataList)) {
                    comments.addAll(dataList);
                }
                //评论列表头部：书籍名，作者名，书籍图片，热门评论前3条
                CommentHeadBean commentHeadBean = new CommentHeadBean();
                commentHeadBean.setAuthorName(authorName);
                commentHeadBean.setBookName(bookName);
                commentHeadBean.setBookImage(bookImage);
                commentHeadBean.setBookId(bookId);
                // When hotComments is null or empty, the header's records are left unset.
                if(!ListUtils.listIsEmpty(hotComments)){
                    commentHeadBean.setRecords(hotComments);
                }
                rows.add(commentHeadBean);
                rows.addAll(comments);
                // The header row is always added first, so this is always true and load-more stays
                // enabled.
                boolean enableLoadMore = !rows.isEmpty();
                mainAdapter.setEnableLoadMore(enableLoadMore);
                // Example: with getPages() of 2, page 1 reports more to load and page 2 ends
                // loading.
                if (mNextPage < model.getPages()) {
                    mainAdapter.loadMoreSuccess();
                } else {
                    mainAdapter.loadMoreEnd();
                }
                // The next page comes from the server's reported current page plus one.
                mNextPage = model.getCurrent() + 1;
                // 添加评论内容
                mainAdapter.submitContent(rows);
            }

            @Override
            public void onFinished() {
                // Only the refresh indicator is stopped here; this screen never shows the loading
                // indicator.
                bindingView.refreshLayout.refreshFinished();
            }
        });
    }
    //刷新界面
    @Subscribe
    public void onEventMainThread(GradeVo gradeVo) {
        mNextPage = 1;
        requestJingcaiBookList();
    }
    @Override
    public void initListener() {

        bindingView.btnWriteComment.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                // Opens the comment-publishing screen for this book.
                PublishCommentListActivity.launch(CommentListActivity.this,bookId);
            }
        });
    }
    /**
     * The articleName argument is stored under the book-name key, which initData reads into
     * bookName.
     */
    public static void launch(Context context, String bookId,String articleName,String authorName,String bookImageUrl) {
        Intent starter = new Intent(context, CommentListActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_BOOKID, bookId);
        bundle.putString(ARGS_BOOKNAME, articleName);
        bundle.putString(ARGS_AUTHORNAME, authorName);
        bundle.putString(ARGS_BOOKIMAGE, bookImageUrl);
        starter.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(starter);
    }
}
