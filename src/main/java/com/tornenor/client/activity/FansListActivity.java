/*
 * Shows a paged list of follow notices in a RecyclerView with pull-to-refresh, auto load-more, an
 * empty view and an error view. initData wires the adapter delegates and listeners, then starts
 * the first page request and a separate call that marks FOLLOW notices read. requestBookList is
 * the single path for every page load: refresh, error retry and load-more all go through it and
 * share mNextPage and the accumulated fans list. Each response either replaces the list (page 1)
 * or extends it, and the whole list is then resubmitted to the adapter.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tornenor.client.R;
import com.tornenor.client.adapter.FansListDelegate;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.UserNoticeBean;
import com.tornenor.client.bean.UserNoticeList;
import com.tornenor.client.databinding.CommonRecyclerviewLayoutBinding;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.Rest2;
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

public class FansListActivity extends BaseActivity<CommonRecyclerviewLayoutBinding> {
    /**
     * Page number sent with the next request. Refresh and error retry reset it to 1; otherwise
     * each success advances it from the server's current page.
     */
    private int mNextPage = 1;
    /**
     * Holds every record received since the last page-1 load. Page 1 clears it before appending,
     * and later pages append to it.
     */
    private List<UserNoticeList> fans = new ArrayList<>();
    private MultiTypeAdpater mainAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.common_recyclerview_layout);
    }
    @Override
    public void initData() {
        bindingView.include.topBar.setCenterTitle("粉丝");
        // Pull-to-refresh restarts from page 1, so the next success clears fans instead of
        // appending to it.
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            requestBookList();
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        bindingView.recyclerView.setLayoutManager(gridLayoutManager);
        Util.closeDefaultAnimator(bindingView.recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);

        SimpleAdapterDelegate simpleAdapterDelegate = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int i) {
                // Both dimensions are MATCH_PARENT so the empty placeholder fills the list area
                // instead of wrapping its content.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);

            }
        };
        mainAdapter.setEmpty(simpleAdapterDelegate);
        SimpleAdapterDelegate simpleAdapterDelegate1 = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int i) {
                // The height is read at bind time so the error view covers the RecyclerView's
                // current height.
                int height = bindingView.recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(layoutParams);

                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    requestBookList();
                });
            }
        };
        mainAdapter.setError(simpleAdapterDelegate1);
        FansListDelegate fansListDelegate = new FansListDelegate(this);
        mainAdapter.addContent(0, fansListDelegate);

        // The loading overlay stays up until the first request's onFinished cancels it.
        bindingView.loading.showLoading();
        FansListActivity that = this;
        AutoLoadMoreDelegate autoLoadMoreDelegate = new AutoLoadMoreDelegate();
        mainAdapter.setFooter(autoLoadMoreDelegate);
        // Load-more reuses requestBookList with whatever mNextPage the last success left.
        mainAdapter.setOnLoadMoreListener(() -> {
            that.requestBookList();
        });
        requestBookList();
        readed();
    }

    /**
     * Reports FOLLOW notices as read. The result is ignored, and the call runs independently of
     * the list request.
     */
    private void readed() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "FOLLOW");
        Rest.api().usernoticeread(paramsMap).continueWith(new RestContinuation<Object>() {
            @Override
            public void onSuccess(Object object, String message) {

            }
        });
    }

    /**
     * Fetches 10 records for page mNextPage and merges them into fans. Example with pages = 3: the
     * first reply has current 1; since 1 < 3, loadMoreSuccess runs and mNextPage becomes 2. After
     * the third page, mNextPage is 3, which is not below 3, so loadMoreEnd runs and mNextPage
     * becomes 4.
     */
    private void requestBookList() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageSize", 10);
        paramsMap.put("pageNum", mNextPage);
        paramsMap.put("action", "FOLLOW");
        Rest2.api().usernotice(paramsMap).continueWith(new RestContinuation<UserNoticeBean>() {
            @Override
            public void onSuccess(UserNoticeBean userNoticeBean, String message) {
                // Clears any earlier empty or error state before deciding on the new one.
                mainAdapter.setShowEmpty(false);
                mainAdapter.setShowError(false);
                List<UserNoticeList> userNoticeLists = new ArrayList<>();
                // Compared with the page that was requested, so a refresh or retry replaces the
                // list instead of growing it.
                if (mNextPage == 1) {
                    fans.clear();
                }
                List<UserNoticeList> records = userNoticeBean.getRecords();
                // A null or empty records list adds nothing; if fans is also empty, the empty view
                // is shown.
                if (!ListUtils.listIsEmpty(records)) {
                    fans.addAll(records);
                }

                if (ListUtils.listIsEmpty(fans)) {
                    mainAdapter.setShowEmpty(true);
                } else {
                    mainAdapter.setShowEmpty(false);
                    // A new list object is submitted rather than the fans field itself.
                    userNoticeLists.addAll(fans);
                    boolean isEnable = !userNoticeLists.isEmpty();
                    mainAdapter.setEnableLoadMore(isEnable);
                    // Compares the requested page with the total page count to decide whether the
                    // footer keeps loading more.
                    if (mNextPage < userNoticeBean.getPages()) {
                        mainAdapter.loadMoreSuccess();
                    } else {
                        mainAdapter.loadMoreEnd();
                    }
                    // Uses the page number the server reports, not mNextPage + 1.
                    mNextPage = userNoticeBean.getCurrent() + 1;
                    mainAdapter.submitContent(userNoticeLists);
                }
            }

            @Override
            public void onError(Exception e) {
                // Only the error flag changes; fans and mNextPage keep their values.
                mainAdapter.setShowError(true);
            }

            @Override
            public void onFinished() {
                // Runs after either outcome to stop the refresh spinner and the initial loading
                // overlay.
                bindingView.refreshLayout.refreshFinished();
                bindingView.loading.cancelLoading();
            }
        });
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, FansListActivity.class);
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    public void initListener() {
    }
}
