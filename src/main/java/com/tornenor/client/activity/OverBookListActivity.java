/*
 * Shows a paged list of books from one ranking for one channel, with loading, empty and error
 * states. requestBookList posts the channel, the ranking code chosen by type and mNextPage. Its
 * reply is filtered (free books only for the free type), appended to bookListVos and submitted to
 * the adapter. The first load, pull to refresh, the error view's retry and the load-more footer
 * all call requestBookList; refresh and retry reset mNextPage to 1 so that the reply replaces the
 * list. When filtering leaves nothing, the next page is fetched at once until a book is found or
 * the pages run out.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tornenor.client.R;
import com.tornenor.client.adapter.OverListAdapterDelegate;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.BookBeanVo;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.databinding.CommonRecyclerviewLayoutBinding;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finished (type 1) or free (type 2) books of one channel, paged. Finished books come from the
 * "完结榜" ranking (10002); free books are the books of the "人气榜" ranking (10001) whose free
 * flag is 1.
 */
public class OverBookListActivity extends BaseActivity<CommonRecyclerviewLayoutBinding> {
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_TYPE = "type";
    private static final String ARGS_CHANNELID = "channelId";
    public static final int TYPE_OVER = 1;
    public static final int TYPE_FREE = 2;

    private int type;
    private int channelId;
    /**
     * The page number sent with the next request; after each reply it is set from the server's
     * current page.
     */
    private int mNextPage = 1;
    /**
     * Books gathered over all pages so far; the whole list is submitted each time.
     */
    private List<BookListVo> bookListVos = new ArrayList<>();
    private MultiTypeAdpater mainAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.common_recyclerview_layout);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra(ARGS_BUNDLE);
        // A missing type falls back to finished books.
        type = bundle.getInt(ARGS_TYPE, TYPE_OVER);
        channelId = bundle.getInt(ARGS_CHANNELID);
        bindingView.include.topBar.setCenterTitle(type == TYPE_FREE ? "免费" : "完结");

        bindingView.refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            requestBookList();
        });
        bindingView.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        Util.closeDefaultAnimator(bindingView.recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);

        SimpleAdapterDelegate empty = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -1);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(empty);
        SimpleAdapterDelegate error = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The error view takes the list's current height so that it fills the visible
                // area.
                int height = bindingView.recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, height);
                holder.itemView.setLayoutParams(layoutParams);
                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    requestBookList();
                });
            }
        };
        mainAdapter.setError(error);
        mainAdapter.addContent(0, new OverListAdapterDelegate());
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // Load more requests mNextPage, which the last reply has already advanced.
        mainAdapter.setOnLoadMoreListener(this::requestBookList);

        // The loading indicator is cancelled in onFinished after either success or failure.
        bindingView.loading.showLoading();
        requestBookList();
    }

    @Override
    public void initListener() {
    }

    private void requestBookList() {
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", channelId);
        // The free type uses 10001 and every other type uses 10002.
        params.put("type", type == TYPE_FREE ? 10001 : 10002);
        params.put("pageNum", mNextPage);
        params.put("pageSize", "10");
        Rest.api().ranking(params).continueWith(new RestContinuation<BookBeanVo>() {
            @Override
            public void onSuccess(BookBeanVo data, String message) {
                mainAdapter.setShowEmpty(false);
                mainAdapter.setShowError(false);
                // Page 1 means a first load, a refresh or a retry, so the books from earlier pages
                // are dropped.
                if (mNextPage == 1) {
                    bookListVos.clear();
                }
                List<BookListVo> records = data.getRecords();
                if (!ListUtils.listIsEmpty(records)) {
                    for (BookListVo book : records) {
                        // Example: with free flags 1, 0, 1 in the records, the free type adds two
                        // books and the finished type adds all three.
                        if (type != TYPE_FREE || book.getFree() == 1) {
                            bookListVos.add(book);
                        }
                    }
                }
                // mNextPage is still the page just fetched: with 3 pages, page 2 leaves load more
                // open and page 3 ends it.
                if (mNextPage < data.getPages()) {
                    mainAdapter.loadMoreSuccess();
                } else {
                    mainAdapter.loadMoreEnd();
                }
                // Taken from the reply's current page, so a reply with current 2 sets it to 3.
                mNextPage = data.getCurrent() + 1;
                if (ListUtils.listIsEmpty(bookListVos)) {
                    // Only the free filter can leave the list empty while pages remain, so the
                    // next page is fetched right away; for example, free type, page 1 of 4 with no
                    // free book asks for page 2.
                    if (mNextPage <= data.getPages()) {
                        requestBookList();
                        return;
                    }
                    // The empty view shows only once every page has been read without finding a
                    // book.
                    mainAdapter.setShowEmpty(true);
                    return;
                }
                mainAdapter.setEnableLoadMore(true);
                // Submits a new copy of the gathered list.
                mainAdapter.submitContent(new ArrayList<Object>(bookListVos));
            }

            @Override
            public void onError(Exception e) {
                // mNextPage is left unchanged when the request fails.
                mainAdapter.setShowError(true);
            }

            @Override
            public void onFinished() {
                // Runs after either outcome and ends both the pull-to-refresh indicator and the
                // first-load indicator.
                bindingView.refreshLayout.refreshFinished();
                bindingView.loading.cancelLoading();
            }
        });
    }

    /**
     * @param type      1 finished books, 2 free books
     * @param channelId the store channel (10001 boys, 10002 girls)
     */
    public static void launch(Context context, int type, int channelId) {
        Intent intent = new Intent(context, OverBookListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_TYPE, type);
        bundle.putInt(ARGS_CHANNELID, channelId);
        intent.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(intent);
    }
}
