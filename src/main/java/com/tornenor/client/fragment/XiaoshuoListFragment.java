/*
 * Shows one category's books as a single-column paged list. newInstance stores the category id in
 * the arguments, and onCreate reads it back. onCreateView binds views and configures a multi-type
 * adapter with empty, error, content and auto-load-more footer delegates, then requests page 1.
 * requestBookList is the only fetch path, serving the first load, load-more and the error view's
 * retry. Its success handler accumulates books in bookListVos and advances mNextPage from the
 * server's current page.
 */
package com.tornenor.client.fragment;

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
import com.tornenor.client.adapter.OverListAdapterDelegate;
import com.tornenor.client.bean.BookBeanVo;
import com.tornenor.client.bean.BookListVo;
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
 * 按分类分页显示书籍列表
 */
public class XiaoshuoListFragment extends BaseFragment {
    /**
     * Key under which newInstance stores the category id and onCreate reads it.
     */
    private static final String ARG_PARAM_CIRCLEID = "circleId";

    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;
    @BindView(R.id.loading)
    PJLoadingView loading;

    private View view;
    private MultiTypeAdpater mainAdapter;
    /**
     * 1-based page number of the next request. Retry resets it to 1, which makes the next success
     * clear the accumulated list.
     */
    private int mNextPage = 1;
    /**
     * All books received so far across pages. On each success the whole list, not only the last
     * page, is submitted to the adapter.
     */
    private List<BookListVo> bookListVos = new ArrayList<>();

    private String circleId = ""; //分类id

    public static XiaoshuoListFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM_CIRCLEID, cid);
        XiaoshuoListFragment fragment = new XiaoshuoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when built directly instead of through newInstance,
        // circleId keeps its initial value.
        if (getArguments() != null) {
            circleId = getArguments().getString(ARG_PARAM_CIRCLEID);
        }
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
        // A span count of 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        Util.closeDefaultAnimator(recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        recyclerView.setAdapter(mainAdapter);
        SimpleAdapterDelegate emptyAdapterDelegate = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                TextView tv_placeholder_tip = (TextView) holder.getView(R.id.tv_placeholder_tip);
                tv_placeholder_tip.setText("没有找到数据");
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(params);
            }
        };
        mainAdapter.setEmpty(emptyAdapterDelegate);
        SimpleAdapterDelegate errorViewAdapterDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The error item takes the RecyclerView's current height so it fills the visible
                // area; the empty item uses MATCH_PARENT instead.
                int height = recyclerView.getHeight();
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(params);
                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    // Retry restarts from the first page.
                    mNextPage = 1;
                    requestBookList();
                });
            }
        };
        mainAdapter.setError(errorViewAdapterDelegate);
        OverListAdapterDelegate overListAdapterDelegate = new OverListAdapterDelegate();
        mainAdapter.addContent(0, overListAdapterDelegate);
        AutoLoadMoreDelegate autoLoadMoreDelegate = new AutoLoadMoreDelegate();
        mainAdapter.setFooter(autoLoadMoreDelegate);
        // Load-more reuses the same request; mNextPage was already advanced by the previous
        // success.
        mainAdapter.setOnLoadMoreListener(() -> requestBookList());
        // The loading view is shown only here, for the first request, and onFinished cancels it
        // after any result.
        loading.showLoading();
        requestBookList();
    }


    private void requestBookList() {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("pageNum", mNextPage);
        params.put("pageSize", "20");
        Rest.api().getBooks(params)
                .continueWith(new RestContinuation<BookBeanVo>() {
                    @Override
                    public void onSuccess(BookBeanVo result, String msg) {
                        // Both placeholders are cleared first, so a successful page replaces an
                        // earlier error or empty state.
                        mainAdapter.setShowEmpty(false);
                        mainAdapter.setShowError(false);
                        List temList = new ArrayList();
                        // Page 1 starts a fresh list, which covers both the first load and a
                        // retry.
                        if (mNextPage == 1) {
                            bookListVos.clear();
                        }

                        List<BookListVo> data = result.getRecords();
                        if (!ListUtils.listIsEmpty(data)) {
                            bookListVos.addAll(data);
                        }

                        // The empty state is judged on the accumulated list, so an empty later
                        // page still leaves earlier books visible.
                        if (ListUtils.listIsEmpty(bookListVos)) {
                            mainAdapter.setShowEmpty(true);
                        } else {
                            mainAdapter.setShowEmpty(false);
                            temList.addAll(bookListVos);
                            boolean isEnableLoadMore = !temList.isEmpty();
                            mainAdapter.setEnableLoadMore(isEnableLoadMore);
                            // Example with 3 pages on the server: requesting page 1 gives 1 < 3,
                            // so loading more stays possible and mNextPage becomes 2. Requesting
                            // page 3 gives 3 < 3 false, so the footer is marked ended and
                            // mNextPage becomes 4.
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
                        mainAdapter.setShowError(true);
                    }

                    @Override
                    public void onFinished() {
                        loading.cancelLoading();
                    }
                });
    }

}
