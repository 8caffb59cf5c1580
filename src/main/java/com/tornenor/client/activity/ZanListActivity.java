/*
 * Shows the like notices as a paged list, 10 per request. initData builds the adapter and starts
 * the first request. Pull-to-refresh and reaching the list footer both call requestList, which
 * sends mNextPage. Each successful response adds its records to notices, moves mNextPage on, and
 * hands the adapter a copy of the whole list. Opening the screen also sends a single request that
 * marks like notices as read, and its result is ignored.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.adapter.ZanListDelegate;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.UserNoticeBean;
import com.tornenor.client.bean.UserNoticeList;
import com.tornenor.client.databinding.CommonRecyclerviewLayoutBinding;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.Rest2;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of like notices (who liked the user's posts and comments), 10 at a time; opening it marks
 * the like notices read.
 */
public class ZanListActivity extends BaseActivity<CommonRecyclerviewLayoutBinding> {
    private MultiTypeAdpater mainAdapter;
    /**
     * The page number sent by the next requestList call. A value of 1 means the response replaces
     * the accumulated list instead of being appended to it.
     */
    private int mNextPage = 1;
    /**
     * Holds every notice loaded so far, across pages. The adapter is always given a new ArrayList
     * copied from it.
     */
    private final List<UserNoticeList> notices = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.common_recyclerview_layout);
    }

    @Override
    public void initData() {
        bindingView.include.topBar.setCenterTitle("赞");
        // Resetting to page 1 makes the next successful response clear notices before adding to
        // them.
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            requestList();
        });
        // A GridLayoutManager with a single span lays the rows out like a vertical list.
        bindingView.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);
        mainAdapter.setEmpty(new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The no-data view is stretched to fill the whole list area instead of taking one
                // row's height.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
        mainAdapter.addContent(0, new ZanListDelegate(this));
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // Load-more requests mNextPage, which the last successful response has already set to the
        // following page.
        mainAdapter.setOnLoadMoreListener(this::requestList);
        // The loading overlay stays up until the first request reaches onFinished.
        bindingView.loading.showLoading();
        requestList();
        // This call only tells the server that like notices are read. It runs alongside the list
        // request, and its response is not used.
        Map<String, Object> read = new HashMap<>();
        read.put("action", "LIKE");
        Rest.api().usernoticeread(read).continueWith(new RestContinuation<Object>() {
            @Override
            public void onSuccess(Object data, String message) {
            }
        });
    }

    private void requestList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 10);
        params.put("pageNum", mNextPage);
        params.put("action", "LIKE");
        Rest2.api().usernotice(params).continueWith(new RestContinuation<UserNoticeBean>() {
            @Override
            public void onSuccess(UserNoticeBean page, String message) {
                // On the first page, older results are dropped so a refresh does not append
                // duplicates.
                if (mNextPage == 1) {
                    notices.clear();
                }
                if (!ListUtils.listIsEmpty(page.getRecords())) {
                    notices.addAll(page.getRecords());
                }
                mainAdapter.setShowEmpty(notices.isEmpty());
                // When nothing has been loaded, the method returns before load-more is enabled or
                // any content is submitted.
                if (notices.isEmpty()) {
                    return;
                }
                mainAdapter.setEnableLoadMore(true);
                // Example: with getPages() = 3, a request for page 2 reports that more pages
                // remain, and a request for page 3 ends loading.
                if (mNextPage < page.getPages()) {
                    mainAdapter.loadMoreSuccess();
                } else {
                    mainAdapter.loadMoreEnd();
                }
                // The next page is derived from the page the server reports. For example,
                // getCurrent() = 2 gives mNextPage = 3.
                mNextPage = page.getCurrent() + 1;
                mainAdapter.submitContent(new ArrayList<Object>(notices));
            }

            @Override
            public void onFinished() {
                // Stops both the pull-to-refresh spinner and the first-load overlay when the
                // request is done.
                bindingView.refreshLayout.refreshFinished();
                bindingView.loading.cancelLoading();
            }
        });
    }

    @Override
    public void initListener() {
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ZanListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
