/*
 * Shows the members of one circle as a single-column list that is fetched ten at a time and grows
 * as the user scrolls. launch packs the circle id into a nested Bundle, and initData unpacks it,
 * wires the adapter with empty, error, member-row and auto-load footer delegates, then makes the
 * first request. Pull-to-refresh, the error view's retry and the load-more footer all call
 * requestBookList. mNextPage is the shared page cursor: callers reset it to 1 to start over, and
 * each success moves it past the server's current page. circleUsers accumulates rows across pages
 * and is cleared when a response arrives while the cursor is 1.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tornenor.client.R;
import com.tornenor.client.adapter.AttentionListDelegate;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.UserListBean;
import com.tornenor.client.bean.user.UserVo;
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
 *圈子成员列表
 */

public class CircleUsersListActivity extends BaseActivity<CommonRecyclerviewLayoutBinding>{

    /**
     * launch stores the circle id under this key inside a Bundle that is itself stored under
     * ARGS_BUNDLE, and initData reads it back through both keys, so the two sides must use the
     * same pair.
     */
    private static final String ARGS_CIRCLEID = "circleId";
    private static final String ARGS_BUNDLE = "bundle";
    /**
     * One-based number of the next page to request, for example 2 after a response that reports
     * current page 1.
     */
    private int mNextPage = 1;
    private String circleId;
    private MultiTypeAdpater mainAdapter;
    /**
     * Every member received since the last page-1 load; the whole list is resubmitted after each
     * page, not just the new rows.
     */
    private List<UserVo> circleUsers = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.common_recyclerview_layout);
    }

    @Override
    public void initData() {
        // Requires the Intent to carry the Bundle that launch builds; it is read before anything
        // else is set up.
        Bundle bundle = this.getIntent().getBundleExtra(ARGS_BUNDLE);
        circleId = bundle.getString(ARGS_CIRCLEID);
        // Resetting the cursor to 1 makes onSuccess clear the accumulated members before adding
        // the fresh first page.
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            requestBookList();
        });
        // 成员列表容器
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
                // The empty item is given full width and height so the no-data layout fills the
                // list.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(checkEmpty);

        // 设置错误页面相关
        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleAdapterDelegate.SimpleViewHolder holder, int position) {
                // The error item takes the list's height at bind time, so it covers the visible
                // area instead of wrapping its content.
                int height = bindingView.recyclerView.getHeight();
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(lp);
                ErrorView errorView = (ErrorView) holder.itemView;
                // Retry restarts from page 1, which also discards rows kept from earlier pages
                // once the response arrives.
                errorView.setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    requestBookList();
                });
            }
        };
        mainAdapter.setError(errorDelegate);

        // 添加成员列表
        AttentionListDelegate rankBookList3x3Delegate = new AttentionListDelegate(this, 1);
        mainAdapter.addContent(0, rankBookList3x3Delegate);
        // The loading indicator stays up until onFinished cancels it after the first response,
        // whether it succeeds or fails.
        bindingView.loading.showLoading();
        // 设置底部更多
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // Load-more requests whatever page mNextPage holds, which the last successful response
        // set.
        mainAdapter.setOnLoadMoreListener(() -> requestBookList());
        // 请求成员
        requestBookList();
    }

    /**
     * Asks for ten members of this circle on page mNextPage; the result is handled asynchronously
     * in the callbacks below.
     */
    private void requestBookList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("pageNum", mNextPage);
        map.put("circleId", circleId);
        Rest.api().userlist(map).continueWith(new RestContinuation<UserListBean>() {
            @Override
            public void onSuccess(UserListBean model, String message) {
                // Both overlay states are cleared first, so a page that follows an empty or error
                // state shows the list again.
                mainAdapter.setShowEmpty(false);
                mainAdapter.setShowError(false);
                // The title shows the circle's member count that the server gives.
                bindingView.include.topBar.setCenterTitle(model.getTotal()+"成员");
                List<UserVo> userVos =  new ArrayList<>();
                // The cursor still holds the page that was requested, so a value of 1 here means a
                // first load or a refresh.
                if (mNextPage == 1) {
                    circleUsers.clear();
                }
                List<UserVo> dataList = model.getRecords();
                if (!ListUtils.listIsEmpty(dataList)) {
                    circleUsers.addAll(dataList);
                }
                // With nothing accumulated, the empty view is shown and the method returns early,
                // leaving the load-more state and mNextPage unchanged.
                if (ListUtils.listIsEmpty(circleUsers)) {
                    mainAdapter.setShowEmpty(true);
                    return;
                }
                mainAdapter.setShowEmpty(false);
                userVos.addAll(circleUsers);
                // This is always true at this point, because the early return above handles an
                // empty list.
                boolean enableLoadMore = !userVos.isEmpty();
                mainAdapter.setEnableLoadMore(enableLoadMore);
                // Example: with getPages() of 3, responses for pages 1 and 2 report more to load,
                // and page 3 ends loading.
                if (mNextPage < model.getPages()) {
                    mainAdapter.loadMoreSuccess();
                } else {
                    mainAdapter.loadMoreEnd();
                }
                // The cursor follows the page number the server reports rather than a local
                // counter.
                mNextPage = model.getCurrent() + 1;
                // 添加成员
                mainAdapter.submitContent(userVos);
            }

            @Override
            public void onError(Exception e) {
                // Only the error view is shown here; onFinished still runs afterwards to stop the
                // spinners.
                mainAdapter.setShowError(true);
            }

            @Override
            public void onFinished() {
                // This runs after both success and error, so the refresh and loading indicators
                // are always stopped.
                bindingView.refreshLayout.refreshFinished();
                bindingView.loading.cancelLoading();
            }
        });
    }
    @Override
    public void initListener() {

    }
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen.
     */
    public static void launch(Context context, String circleId) {
        Intent starter = new Intent(context, CircleUsersListActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_CIRCLEID, circleId);
        starter.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(starter);
    }

}
