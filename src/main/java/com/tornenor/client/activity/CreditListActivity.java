/*
 * Shows the user's credit records as a paged one-column list with pull to refresh, automatic load
 * more, and empty and error rows. requestBookList sends mNextPage with a page size of 20. On
 * success, page 1 replaces the accumulated creditRecords, later pages are appended, and the whole
 * list is resubmitted to the adapter. mNextPage advances from the server's current page and resets
 * to 1 on refresh or on the error view's reload. An EventBus network event also triggers a request
 * when the connection is up.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.adapter.CreditListAdapterDelegate;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.CreditBean;
import com.tornenor.client.bean.CreditListVo;
import com.tornenor.client.databinding.TopbarCommonRecyclerviewBinding;
import com.tornenor.client.event.NetworkStateEvent;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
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

public class CreditListActivity extends BaseActivity<TopbarCommonRecyclerviewBinding> {
    private MultiTypeAdpater mainAdapter;
    /**
     * One-based page to request next; after each non-empty success it becomes result.getCurrent()
     * + 1.
     */
    private int mNextPage = 1;    // 记录即将下载的页数
    /**
     * Holds every page loaded so far; it is cleared when a page-1 response arrives.
     */
    private List<CreditListVo> creditRecords = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.topbar_common_recyclerview);
    }

    @Override
    public void initListener() {
    }


    /**
     * On reconnect this requests mNextPage without resetting it, so it fetches page 1 only if
     * nothing has loaded yet.
     */
    @Subscribe
    public void onEventMainThread(NetworkStateEvent event) {
        //判断网络是否正常
        if (event.isConnected()) {
            requestBookList();
        }
    }

    @Override
    public void initData() {
        // Registration is what lets onEventMainThread receive NetworkStateEvent.
        EventBus.getDefault().register(this);

        //加载loading
        bindingView.loading.showLoading();

        /**
         * 设置下拉时的操作
         */
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            // Resetting to page 1 makes the success handler clear the old records before adding
            // the fresh ones.
            mNextPage = 1;
            requestBookList();
        });

        //5 设置recyclerview布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CreditListActivity.this, 1);
        bindingView.recyclerView.setLayoutManager(gridLayoutManager);
        Util.closeDefaultAnimator(bindingView.recyclerView);
        //6 为了获得条目点击事件的数据，条目被点击的所有事件都在Delegate中写
        // 构建adapter
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);
        // 没有数据显示
        SimpleAdapterDelegate emptyDelegate = new SimpleAdapterDelegate(
                R.layout.item_no_data_layout
        ) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The no-data row matches the parent, so the placeholder fills the list area.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                holder.itemView.setLayoutParams(params);
            }
        };
        mainAdapter.setEmpty(emptyDelegate);

        // 加载失败
        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(
                R.layout.error_view
        ) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                ErrorView errorView = (ErrorView) holder.itemView;
                // Uses the RecyclerView's height at bind time, so the error view covers the
                // visible list.
                int height = bindingView.recyclerView.getHeight();
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height
                );

                holder.itemView.setLayoutParams(params);
                // Reload starts over from page 1, the same as a pull to refresh.
                errorView.setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    requestBookList();
                });
            }
        };
        mainAdapter.setError(errorDelegate);

        // 条目点击事件
        CreditListAdapterDelegate pushMsgAdapterDelegate = new CreditListAdapterDelegate(this);
        mainAdapter.addContent(0, pushMsgAdapterDelegate);

        // 加载更多
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // Load more requests mNextPage, which the previous success already advanced.
        mainAdapter.setOnLoadMoreListener(() -> {
            requestBookList();
        });

        //7 访问HTTP,获取数据
        requestBookList();
    }

    /**
     * 请求数据
     */
    private void requestBookList() {
        //拼装传到后台的数据
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNum", mNextPage);
        // The page size is sent as the string "20", while pageNum is sent as an int.
        hashMap.put("pageSize", "20");

        Rest.api().getCreditBean(hashMap)
                .continueWith(new RestContinuation<CreditBean>() {
                    @Override
                    public void onSuccess(CreditBean result, String msg) {
                        List totalList= new ArrayList();

                        // A page-1 response is a fresh load, so earlier records are discarded.
                        if (mNextPage==1){
                            creditRecords.clear();
                        }

                        List<CreditListVo> newResult = result.getRecords();
                        if (!ListUtils.listIsEmpty(newResult)) {
                            creditRecords.addAll(newResult);
                        }

                        // The empty state is decided on the accumulated list, so an empty later
                        // page keeps the records already shown.
                        if (ListUtils.listIsEmpty(creditRecords)){
                            mainAdapter.setShowEmpty(true);
                        }else {
                            mainAdapter.setShowEmpty(false);
                            totalList.addAll(creditRecords);
                            // In this branch creditRecords holds at least one record, so load more
                            // is enabled.
                            boolean isEnable = !totalList.isEmpty();
                            mainAdapter.setEnableLoadMore(isEnable);
                            // Example: with pages = 3 and mNextPage = 2, 2 < 3 calls
                            // loadMoreSuccess and mNextPage becomes 3. On the page-3 response, 3 <
                            // 3 is false, so loadMoreEnd stops further loading.
                            if (mNextPage < result.getPages()) {
                                mainAdapter.loadMoreSuccess();
                            } else {
                                mainAdapter.loadMoreEnd();
                            }
                            mNextPage = result.getCurrent() + 1;
                            // Submits the whole accumulated list as a new list each time, not just
                            // the newly fetched page.
                            mainAdapter.submitContent(totalList);
                        }
                    }

                    @Override
                    public void onFinished() {
                        //关闭refresh动画
                        bindingView.refreshLayout.refreshFinished();
                        bindingView.loading.cancelLoading();
                    }
                });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, CreditListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
