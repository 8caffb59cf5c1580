/*
 * Shows a two-column grid of SquareListVo items, set up like the book list with empty, error,
 * content and auto-load-more footer delegates. initView seeds the grid with ten blank items and
 * hides the loading view at once, without making a request. getSquareListData is reached only
 * through the load-more listener and the error view's retry. Each successful response accumulates
 * records in squareListVos, with page 1 replacing everything including the blanks, and advances
 * mNextPage from the server's current page.
 */
package com.tornenor.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenor.client.R;
import com.tornenor.client.adapter.ZhiboDelegate;
import com.tornenor.client.bean.square.SquareBean;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.fragment.base.BaseFragment;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 两列网格显示直播列表
 */
public class ZhiboListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;
    @BindView(R.id.loading)
    PJLoadingView loading;

    private View view;
    private MultiTypeAdpater mainAdapter;
    /**
     * 1-based page number for the next request; retry resets it to 1.
     */
    private int mNextPage = 1;
    /**
     * Items shown in the grid: first the ten blanks, then records accumulated across pages.
     */
    private List<SquareListVo> squareListVos = new ArrayList<>();
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.list_layout3, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // A span count of 2 gives two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        Util.closeDefaultAnimator(recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        recyclerView.setAdapter(mainAdapter);
        SimpleAdapterDelegate emptyAdapterDelegate = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                TextView tv_placeholder_tip = (TextView) holder.getView(R.id.tv_placeholder_tip);
                tv_placeholder_tip.setText("没有找到关注动态数据");
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(params);
            }
        };
        mainAdapter.setEmpty(emptyAdapterDelegate);
        SimpleAdapterDelegate errorViewAdapterDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The error item takes the RecyclerView's current height so it fills the visible
                // area.
                int height = recyclerView.getHeight();
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(params);
                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    getSquareListData();
                });
            }
        };
        mainAdapter.setError(errorViewAdapterDelegate);
        ZhiboDelegate zhiboDelegate = new ZhiboDelegate(getActivity());
        // Content items are rendered by ZhiboDelegate, which is created with the host activity.
        mainAdapter.addContent(1, zhiboDelegate);
        AutoLoadMoreDelegate autoLoadMoreDelegate = new AutoLoadMoreDelegate();
        mainAdapter.setFooter(autoLoadMoreDelegate);
        // This listener is one of the two callers of getSquareListData. mNextPage is still 1 when
        // it first fires, so the first response clears the blanks.
        mainAdapter.setOnLoadMoreListener(() -> getSquareListData());
        loading.showLoading();
        //先用十条空数据填充列表
        List temList = new ArrayList();
        // Ten blank items fill the grid before any data arrives, and they stay until a page-1
        // response replaces them.
        squareListVos.add(new SquareListVo());
        squareListVos.add(new SquareListVo());
        squareListVos.add(new SquareListVo());
        squareListVos.add(new SquareListVo());
        squareListVos.add(new SquareListVo());
        squareListVos.add(new SquareListVo());
        squareListVos.add(new SquareListVo());
        squareListVos.add(new SquareListVo());
        squareListVos.add(new SquareListVo());
        squareListVos.add(new SquareListVo());
        temList.addAll(squareListVos);
        // The blanks go through the same submitContent path as real data. The loading view is then
        // hidden right away, since no request is pending.
        mainAdapter.submitContent(temList);
        loading.cancelLoading();
    }


    private void getSquareListData() {

        Map<String, Object> params = new HashMap<>();
        params.put("isFollow", 0);
        // Ten per page, the same count as the blank placeholders.
        params.put("pageSize", 10);
        params.put("pageNum", mNextPage);
        Rest.api().postlist(params)
                .continueWith(new RestContinuation<SquareBean>() {
                    @Override
                    public void onSuccess(SquareBean result, String msg) {
                        mainAdapter.setShowEmpty(false);
                        mainAdapter.setShowError(false);
                        List temList = new ArrayList();
                        // Page 1 discards the blanks or any earlier list.
                        if (mNextPage == 1) {
                            squareListVos.clear();
                        }

                        List<SquareListVo> data = result.getRecords();
                        if (!ListUtils.listIsEmpty(data)) {
                            squareListVos.addAll(data);
                        }

                        // The empty state is judged on the accumulated list, not on the last page
                        // alone.
                        if (ListUtils.listIsEmpty(squareListVos)) {
                            mainAdapter.setShowEmpty(true);
                        } else {
                            mainAdapter.setShowEmpty(false);
                            temList.addAll(squareListVos);
                            boolean isEnableLoadMore = !temList.isEmpty();
                            mainAdapter.setEnableLoadMore(isEnableLoadMore);
                            // Example with 2 pages on the server: requesting page 1 gives 1 < 2,
                            // so loading more stays possible and mNextPage becomes 2. Requesting
                            // page 2 gives 2 < 2 false, so the footer is marked ended and
                            // mNextPage becomes 3.
                            if (mNextPage < result.getPages()) {
                                mainAdapter.loadMoreSuccess();
                            } else {
                                mainAdapter.loadMoreEnd();
                            }
                            mNextPage = result.getCurrent() + 1;
                            mainAdapter.submitContent(temList);
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the error delegate is shown; the current list and page stay
                        // as they were.
                        mainAdapter.setShowError(true);
                    }

                    @Override
                    public void onFinished() {
                        // Cancels the loading view after either result, although initView has
                        // already cancelled it once.
                        loading.cancelLoading();
                    }
                });
    }

}
