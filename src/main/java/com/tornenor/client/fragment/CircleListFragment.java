/*
 * Shows one user's circles as a paged list that grows as the user scrolls. initView sets up a
 * MultiTypeAdpater with empty, error, item and load-more delegates, then fires the first request.
 * Each success merges the new page into circleListVos, sets the load-more state from the server's
 * page counts, advances mNextPage and submits the whole accumulated list. The error view's reload
 * resets to page 1, and the next success then clears the earlier records.
 */
package com.tornenor.client.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenor.client.R;
import com.tornenor.client.adapter.CircleListDelegate;
import com.tornenor.client.bean.CircleBean;
import com.tornenor.client.bean.CircleListVo;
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

public class CircleListFragment extends BaseFragment {
    private static final String ARG_PARAM_USERID = "userId";

    /**
     * Sent as userId in every request. It stays 0 when the fragment was created without arguments.
     */
    private long userId;
    private View view;

    /**
     * Next page to request. It starts at 1 and is then set from the response's current page plus
     * one.
     */
    private int mNextPage = 1;

    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;

    @BindView(R.id.loading)
    PJLoadingView loading;

    private MultiTypeAdpater mainAdapter;

    /**
     * Every record loaded so far across all pages. It is cleared when a page 1 response arrives.
     */
    private List<CircleListVo> circleListVos = new ArrayList<>();

    public static CircleListFragment newInstance(long  userId) {
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM_USERID,userId);
        CircleListFragment fragment = new CircleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getLong(ARG_PARAM_USERID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.list_layout3, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(manager);
        Util.closeDefaultAnimator(recyclerView);
        //构建Adapter
        mainAdapter = MultiTypeAdpater.create();
        recyclerView.setAdapter(mainAdapter);

        // 空界面
        SimpleAdapterDelegate emptyDelegate = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder helper, int position) {
                TextView textView = helper.getView(R.id.tv_placeholder_tip);
                textView.setText("没有找到关注动态数据");

                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                helper.itemView.setLayoutParams(lp);
            }
        };
        mainAdapter.setEmpty(emptyDelegate);

        //错误界面
        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                int  height=recyclerView.getHeight();
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(lp);
                ErrorView errorView=(ErrorView)holder.itemView;
                errorView.setOnStartReLoadingLisener(()->{
                    mNextPage = 1;
                    getSquareListData();
                });
            }
        };
        mainAdapter.setError(errorDelegate);

        CircleListDelegate circleListDelegate = new CircleListDelegate(getActivity());
        // The item delegate in slot 0 renders each CircleListVo passed to submitContent.
        mainAdapter.addContent(0, circleListDelegate);
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // Load-more reuses mNextPage, which the previous success has already advanced.
        mainAdapter.setOnLoadMoreListener(()->{
            getSquareListData();
        });



        loading.showLoading();
        getSquareListData();

    }

    /**
     * 获取用户圈子列表数据
     */
    private void getSquareListData() {

        Map<String, Object> postMap = new HashMap<>();
        postMap.put("userId", userId);
        postMap.put("pageSize", 10);
        postMap.put("pageNum", mNextPage);

        Rest.api().circlelist(postMap).continueWith(new RestContinuation<CircleBean>() {
            @Override
            public void onSuccess(CircleBean data, String message) {

                // Clears any empty or error state left from an earlier response before the new
                // data decides which one applies.
                mainAdapter.setShowEmpty(false);
                mainAdapter.setShowError(false);

                List<CircleListVo> newData=new ArrayList<>();
                // Page 1 means a first load or a reload, so earlier pages are dropped before
                // merging.
                if(mNextPage==1){
                    circleListVos.clear();
                }
                List<CircleListVo> list=data.getRecords();
                if(!ListUtils.listIsEmpty(list)){
                    circleListVos.addAll(list);
                }
                // Shows empty only when nothing at all has been loaded. The return skips the
                // paging updates and leaves mNextPage unchanged, so the next request asks for the
                // same page again.
                if(ListUtils.listIsEmpty(circleListVos)){
                    mainAdapter.setShowEmpty(true);
                    return;
                }else{
                    mainAdapter.setShowEmpty(false);
                }

                // Hands the adapter a separate list, so later clear or addAll calls on
                // circleListVos do not change that list.
                newData.addAll(circleListVos);

                // newData holds the whole accumulated list, which is non-empty at this point, so
                // load-more stays enabled.
                boolean continueLoad = !newData.isEmpty();
                mainAdapter.setEnableLoadMore(continueLoad);
                // Compares the requested page with the server's page count. With 3 pages, requests
                // for pages 1 and 2 report more to load, and page 3 ends load-more.
                if (mNextPage < data.getPages()) {
                    mainAdapter.loadMoreSuccess();
                } else {
                    mainAdapter.loadMoreEnd();
                }
                // Takes the next page from the server's current page, so after page 3 of 3,
                // mNextPage becomes 4.
                mNextPage = data.getCurrent() + 1;
                // Submits the full accumulated list each time, not only the newly loaded page.
                mainAdapter.submitContent(newData);
            }

            @Override
            public void onError(Exception e) {
                // The error row takes over the list, and its reload listener restarts from page 1.
                mainAdapter.setShowError(true);
            }

            @Override
            public void onFinished() {
                loading.cancelLoading();
            }
        });

    }

}
