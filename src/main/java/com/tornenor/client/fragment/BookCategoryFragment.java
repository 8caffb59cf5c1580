/*
 * Shows the book categories of one channel in a two-column grid, fetched from Rest.api().booktype
 * with the channel id as the only parameter. Every response replaces the adapter's content
 * wholesale, with no paging or footer. The work is split across the fragment's hooks: initView
 * inflates the layout, initData wires the refresh listener and builds the adapter with its empty,
 * error and content delegates, and initListener starts the first request. Because the request's
 * callbacks write to mainAdapter and refreshLayout, both must be set before any response arrives.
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
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tornenor.client.R;
import com.tornenor.client.adapter.BookCategoryListAdapterDelegate;
import com.tornenor.client.base.BaseFragment;
import com.tornenor.client.bean.BookBannerList;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.RefreshLayout;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书籍分类列表
 */

public class BookCategoryFragment extends BaseFragment {
    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM_CHANNELID = "channelId";
    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private MultiTypeAdpater mainAdapter;

    /**
     * Channel used when no arguments were supplied; onCreate falls back to the same value when the
     * Bundle lacks the key.
     */
    private int channelId = 10001;

    /**
     * Stores the channel id in the arguments Bundle so onCreate can read it back.
     */
    public static BookCategoryFragment newInstance(int channelId) {
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_CHANNELID, channelId);
        BookCategoryFragment fragment = new BookCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelId = getArguments().getInt(ARG_PARAM_CHANNELID,10001);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.common_recyclerview_15dp, container, false);
    }

    @Override
    protected void initListener() {
        requestBookCategoryList();
    }

    @Override
    protected void initData() {
        // Refresh repeats the same request; since each success submits the full list, no page
        // state needs resetting.
        refreshLayout.setOnRefreshListener(() -> requestBookCategoryList());
        // Two spans lay category items out two per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        Util.closeDefaultAnimator(recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        recyclerView.setAdapter(mainAdapter);
        SimpleAdapterDelegate empty = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The empty row matches the parent's size, unlike the error row below, which takes
                // the RecyclerView's measured height.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(empty);
        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleAdapterDelegate.SimpleViewHolder holder, int position) {
                final int height = recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(layoutParams);
                final ErrorView errorView = (ErrorView) holder.itemView;
                // Retry simply reissues the channel request.
                errorView.setOnStartReLoadingLisener(() -> {
                    requestBookCategoryList();
                });
            }
        };
        mainAdapter.setError(errorDelegate);
        BookCategoryListAdapterDelegate bookListAdapterDelegate = new BookCategoryListAdapterDelegate();
        mainAdapter.addContent(0, bookListAdapterDelegate);
    }

    private void requestBookCategoryList() {
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", channelId);
        Rest.api().booktype(params).continueWith(new RestContinuation<List<BookBannerList>>() {
            @Override
            public void onSuccess(List<BookBannerList> s, String message) {
                mainAdapter.setShowError(false);
                List datas = new ArrayList();
                List<BookBannerList> allBookCategoryList = new ArrayList<>();
                if (!ListUtils.listIsEmpty(s))
                    allBookCategoryList.addAll(s);
                datas.addAll(allBookCategoryList);
                mainAdapter.submitContent(datas);
            }

            @Override
            public void onError(Exception e) {
                mainAdapter.setShowError(true);
            }

            @Override
            public void onFinished() {
                // Only the refresh spinner is stopped; onError switches the error row on.
                refreshLayout.refreshFinished();
            }
        });
    }

}
