/*
 * Shows a paged, pull-to-refresh list of square posts fetched from Rest.api().postlist, ten per
 * page. Each request sends the next page number and a fixed lastDate timestamp. Successful pages
 * are appended to squareListVos, and the whole accumulated list is rewrapped as RecommendBean rows
 * and submitted to a MultiTypeAdpater. That adapter also carries empty, error and auto-load footer
 * rows. Pull-to-refresh and the error row restart from page 1, while the footer's load-more
 * callback requests whatever mNextPage holds. The adapter must be built in initView before any
 * response arrives, since onSuccess and onError write to it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenor.client.R;
import com.tornenor.client.adapter.RecommendListDelegate;
import com.tornenor.client.bean.square.SquareBean;
import com.tornenor.client.bean.RecommendBean;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.event.SquareEvent;
import com.tornenor.client.fragment.base.BaseFragment;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.RefreshLayout;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionListFragment extends BaseFragment {
    private View view;
    private Context mContext;
    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private MultiTypeAdpater mainAdapter;
    /**
     * Page to request next; 1 means the next success replaces the accumulated list instead of
     * appending to it. It is set from the server's current page after each success.
     */
    private int mNextPage = 1;
    @BindView(R.id.loading)
    PJLoadingView loading;
    /**
     * Sent as lastDate with every page. Only onCreate and pull-to-refresh reset it, so all pages
     * of one listing share the same cutoff, and the error-row retry keeps the old one.
     */
    private long date;
    /**
     * All posts loaded since the last page-1 response; the adapter is handed rows for the whole of
     * it, not just the newest page.
     */
    private List<SquareListVo> squareListVos = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        date = System.currentTimeMillis();
    }

    //创建View。
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.list_layout, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;

    }

    private void initView() {
        // Refresh takes a new timestamp and restarts at page 1 so onSuccess clears the old posts;
        // a SquareEvent is posted on the default EventBus before the request goes out.
        refreshLayout.setOnRefreshListener(() -> {
            date = System.currentTimeMillis();
            mNextPage = 1;
            EventBus.getDefault().post(new SquareEvent());
            getSquareListData();
        });
        // A single span makes the grid behave as a one-column list.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        Util.closeDefaultAnimator(recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        recyclerView.setAdapter(mainAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                }
            }
        });
        SimpleAdapterDelegate empty = new SimpleAdapterDelegate(R.layout.item_no_data_layout){
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                TextView emptyText = (TextView) holder.getView(R.id.tv_placeholder_tip);
                emptyText.setText("没有找到关注动态数据");
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(empty);
        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleAdapterDelegate.SimpleViewHolder holder, int position) {
                // The error row takes the RecyclerView's current height so it fills the visible
                // list area rather than wrapping its content.
                final int height = recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(layoutParams);
                final ErrorView errorView = (ErrorView) holder.itemView;
                // Retry resets only the page, so the reload keeps the existing lastDate.
                errorView.setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    getSquareListData();
                });
            }
        };
        mainAdapter.setError(errorDelegate);
        RecommendListDelegate recommendListDelegate = new RecommendListDelegate(getActivity());
        mainAdapter.addContent(1,recommendListDelegate);
        AutoLoadMoreDelegate footer= new AutoLoadMoreDelegate();
        mainAdapter.setFooter(footer);
        // Load-more reuses getSquareListData with the mNextPage left by the last success, so it
        // appends the following page.
        mainAdapter.setOnLoadMoreListener(()->getSquareListData());
        // The loading view is shown only for this first load; onFinished cancels it.
        loading.showLoading();
        getSquareListData();
    }

    private void getSquareListData() {
        Map<String, Object> map  = new HashMap<>();
        map.put("isFollow",0);
        map.put("pageSize",10);
        map.put("pageNum",mNextPage);
        map.put("lastDate",date);
        Rest.api().postlist(map).continueWith(new RestContinuation<SquareBean>() {
            @Override
            public void onSuccess(SquareBean data, String message) {
                mainAdapter.setShowEmpty(false);
                mainAdapter.setShowError(false);
                List datas = new ArrayList();
                // A page-1 response discards earlier posts, so a refresh or retry replaces the
                // list rather than adding to it.
                if (mNextPage==1){
                    squareListVos.clear();
                }
                List<SquareListVo> records = data.getRecords();
                if (!ListUtils.listIsEmpty(records)){
                    squareListVos.addAll(records);
                }
                // With nothing accumulated, the empty row is shown and the method returns early,
                // leaving the load-more state, the adapter content and mNextPage as they were.
                if (ListUtils.listIsEmpty(squareListVos)){
                    mainAdapter.setShowEmpty(true);
                    return;
                }else {
                    mainAdapter.setShowEmpty(false);
                }
                // RecommendListDelegate shows RecommendBean rows; a post is type 102.
                for (SquareListVo vo : squareListVos) {
                    RecommendBean row = new RecommendBean();
                    row.setId(vo.getPostId());
                    row.setPost(vo);
                    row.setHomeRecTypeEnum(102);
                    datas.add(row);
                }
                boolean hasContent = !datas.isEmpty();
                mainAdapter.setEnableLoadMore(hasContent);
                // mNextPage still holds the page just requested. With getPages() = 3, page 1 gives
                // 1 < 3 and the footer stays ready for more, while page 3 gives 3 < 3 false and
                // loadMoreEnd stops further loading.
                if (mNextPage < data.getPages()) {
                    mainAdapter.loadMoreSuccess();
                } else {
                    mainAdapter.loadMoreEnd();
                }
                // The next page comes from the server's current page rather than from incrementing
                // the request, so a response for page 2 sets mNextPage to 3.
                mNextPage = data.getCurrent()+1;
                mainAdapter.submitContent(datas);

            }
            @Override
            public void onError(Exception e) {
                mainAdapter.setShowError(true);
            }

            @Override
            public void onFinished() {
                refreshLayout.refreshFinished();
                loading.cancelLoading();
            }
        });
    }

}
