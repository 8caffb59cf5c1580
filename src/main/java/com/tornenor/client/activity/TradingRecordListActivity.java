/*
 * Shows a paged list of credit records with pull-to-refresh, automatic load-more, and empty and
 * error layouts. requestBookList fetches page mNextPage, 20 records at a time, merges it into
 * tradingRecords and submits the whole accumulated list to the adapter. Refresh and error reload
 * restart from page 1, while load-more and a regained network connection request the next page.
 * EventBus delivers the connectivity events once initData has registered the activity.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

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

public class TradingRecordListActivity extends BaseActivity<TopbarCommonRecyclerviewBinding> {


    private MultiTypeAdpater mainAdapter;
    /**
     * Page to request next, starting at 1. After a non-empty response it is set to the server's
     * current page plus one.
     */
    private int mNextPage = 1;
    /**
     * Records from every page loaded since the last successful page-1 request.
     */
    private List<CreditListVo> tradingRecords = new ArrayList<>();


    @Override
    public void setContentView() {
        setContentView(R.layout.topbar_common_recyclerview);
    }

    @Override
    public void initListener() {

    }

    @Subscribe
    public void onEventMainThread(NetworkStateEvent event)
    {
        // Reconnection reuses mNextPage without resetting it, so it requests the page that would
        // be loaded next.
        if(event.isConnected()){
            requestBookList();
        }
    }


    public void initData() {

        EventBus.getDefault().register(this);
        bindingView.loading.showLoading();
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            mNextPage=1;
            requestBookList();
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        bindingView.recyclerView.setLayoutManager(layoutManager);
        Util.closeDefaultAnimator(bindingView.recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);

        SimpleAdapterDelegate emptyDelegate = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // -1 is MATCH_PARENT for both width and height, so the empty view fills the list.
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, -1);
                holder.itemView.setLayoutParams(lp);
            }
        };
        mainAdapter.setEmpty(emptyDelegate);

        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // Matches the list's current height so the error view fills the visible area. Its
                // reload listener restarts at page 1.
                int height = bindingView.recyclerView.getHeight();
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, height);
                holder.itemView.setLayoutParams(lp);
                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    mNextPage=1;
                    requestBookList();
                });
            }
        };
        mainAdapter.setError(errorDelegate);

        CreditListAdapterDelegate adapterDelegate=new CreditListAdapterDelegate(this);
        mainAdapter.addContent(0, adapterDelegate);
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // Load-more reuses mNextPage, which the previous success has already advanced.
        mainAdapter.setOnLoadMoreListener(() -> requestBookList());
        requestBookList();
    }


    private void requestBookList() {

        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", mNextPage);
        params.put("pageSize", "20");

        Rest.api().getCreditBean(params).continueWith(new RestContinuation<CreditBean>() {
            @Override
            public void onSuccess(CreditBean result, String msg) {

                List<Object> collect = new ArrayList<>();
                // A page-1 response replaces the list, and later pages append to it. The clear
                // happens only on success, so a failed refresh keeps the old rows.
                if(mNextPage == 1)
                {
                    tradingRecords.clear();
                }
                List<CreditListVo> creditListVos=result.getRecords();
                if(!ListUtils.listIsEmpty(creditListVos)){
                    tradingRecords.addAll(creditListVos);
                }
                // When there are no records at all, the empty view is shown and neither mNextPage
                // nor the load-more state changes.
                if(ListUtils.listIsEmpty(tradingRecords)){
                    mainAdapter.setShowEmpty(true);
                }else{
                    mainAdapter.setShowEmpty(false);
                    collect.addAll(tradingRecords);
                    // In this branch tradingRecords is non-empty, so hasData is always true and
                    // load-more is enabled.
                    boolean hasData = !collect.isEmpty();
                    mainAdapter.setEnableLoadMore(hasData);
                    // mNextPage still holds the page just requested here. Example: page 2 of 3
                    // leaves more to load, while page 3 of 3 ends load-more.
                    if (mNextPage < result.getPages()) {
                        mainAdapter.loadMoreSuccess();
                    } else {
                        mainAdapter.loadMoreEnd();
                    }

                    // Taken from the response rather than incremented locally: a current page of 2
                    // gives 3.
                    mNextPage = result.getCurrent() + 1;
                    // The full accumulated list is submitted each time, not just the new page.
                    mainAdapter.submitContent(collect);
                }
            }


            @Override
            public void onFinished() {
                // Runs after success or failure, stopping the refresh indicator and hiding the
                // initial loading view.
                bindingView.refreshLayout.refreshFinished();
                bindingView.loading.cancelLoading();
            }
        });
    }


    public static void launch(Context context) {
        // NEW_TASK allows starting this activity from a non-Activity Context.
        Intent intent = new Intent(context, TradingRecordListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
