/*
 * Shows a paged, pull-to-refresh list of balance records. initData builds a single-column
 * RecyclerView backed by a MultiTypeAdpater with empty, error, content and auto-load-more footer
 * delegates, then sends the first request. requestBookList asks for the page held in mNextPage.
 * Its callback either clears or extends balanceRecords, resubmits the whole accumulated list and
 * advances mNextPage from the server's current page. Pull-to-refresh, the error view's reload and
 * a regained network connection all call requestBookList again, but only the first two reset
 * mNextPage to 1 beforehand.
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

public class BalanceListActivity extends BaseActivity<TopbarCommonRecyclerviewBinding> {

    /**
     * Page number the next request asks for. It starts at 1, is reset to 1 on refresh or reload,
     * and after each success becomes the server's current page plus one.
     */
    private int mNextPage = 1;
    /**
     * Records from every page loaded since the last reset to page 1; the adapter always receives
     * this whole list, not just the newest page.
     */
    private List<CreditListVo> balanceRecords = new ArrayList<>();
    private MultiTypeAdpater mainAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.topbar_common_recyclerview);
    }

    /**
     * Delivered because initData registers this activity on the default EventBus. On reconnect it
     * repeats the request for the current mNextPage without resetting it, so the page that was
     * pending is fetched again.
     */
    @Subscribe
    public void onEventMainThread(NetworkStateEvent event) {
        if (event.isConnected()) {
            requestBookList();
        }
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        bindingView.loading.showLoading();
        // Refresh starts again from page 1; the success callback then clears balanceRecords before
        // adding the new page.
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            requestBookList();
        });
        // A grid with a span count of 1 lays items out as a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager
                (this, 1);
        bindingView.recyclerView.setLayoutManager(gridLayoutManager);
        Util.closeDefaultAnimator(bindingView.recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);

        SimpleAdapterDelegate empty = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // -1 is MATCH_PARENT in both directions, so the no-data item stretches over the
                // list area.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -1);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(empty);

        SimpleAdapterDelegate error = new SimpleAdapterDelegate(R.layout.error_view) {

            @Override
            public void onBindViewHolder(@NonNull SimpleAdapterDelegate.SimpleViewHolder holder, int position) {
                // Uses the RecyclerView's current height so the error item fills the visible area
                // instead of wrapping its content.
                int h = bindingView.recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, h);
                holder.itemView.setLayoutParams(layoutParams);
                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    requestBookList();
                });
            }
        };
        mainAdapter.setError(error);
        CreditListAdapterDelegate creditListAdapterDelegate = new CreditListAdapterDelegate(this);
        mainAdapter.addContent(0, creditListAdapterDelegate);
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // The footer's load-more callback reuses requestBookList, which sends whatever page
        // mNextPage holds after the previous success.
        mainAdapter.setOnLoadMoreListener(this::requestBookList);
        requestBookList();
    }

    @Override
    public void initListener() {

    }

    private void requestBookList() {
        // pageNum is sent as an int and pageSize as the string "20".
        Map<String, Object> mParams = new HashMap();
        mParams.put("pageNum", mNextPage);
        mParams.put("pageSize", "20");
        Rest.api().balancelist(mParams)
                .continueWith(new RestContinuation<CreditBean>() {
                    @Override
                    public void onSuccess(CreditBean responsive, String desc) {
                        List<Object> contents = new ArrayList<>();
                        // Page 1 means a fresh load, so earlier records are dropped before the new
                        // page is appended.
                        if (mNextPage == 1) {
                            balanceRecords.clear();
                        }
                        List<CreditListVo> pageRecords = responsive.getRecords();
                        if (!ListUtils.listIsEmpty(pageRecords)) {
                            balanceRecords.addAll(pageRecords);
                        }
                        // When no records exist at all, the empty item is shown. The method then
                        // returns before load-more state, mNextPage or the content list are
                        // touched.
                        if (ListUtils.listIsEmpty(balanceRecords)) {
                            mainAdapter.setShowEmpty(true);
                            return;
                        } else {
                            mainAdapter.setShowEmpty(false);
                        }
                        contents.addAll(balanceRecords);
                        // contents holds at least one record here, since the empty case returned
                        // above, so load-more is always enabled on this path.
                        boolean hasMore = !contents.isEmpty();
                        mainAdapter.setEnableLoadMore(hasMore);
                        // Compares the page just requested with the total page count. For example,
                        // requesting page 2 of 3 keeps loading enabled, while page 3 of 3 ends it.
                        if (mNextPage < responsive.getPages()) {
                            mainAdapter.loadMoreSuccess();
                        } else {
                            mainAdapter.loadMoreEnd();
                        }
                        // Taken from the response rather than incremented locally; a response with
                        // current 2 makes the next request ask for page 3.
                        mNextPage = responsive.getCurrent() + 1;
                        mainAdapter.submitContent(contents);
                    }

                    @Override
                    public void onFinished() {
                        bindingView.refreshLayout.refreshFinished();
                        bindingView.loading.cancelLoading();
                    }
                });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the activity be started from a Context that is not an Activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BalanceListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
