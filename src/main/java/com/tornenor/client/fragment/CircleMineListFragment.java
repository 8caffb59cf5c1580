/*
 * Shows a pull-to-refresh list with an optional circle header above recommended posts.
 * getCircleListData stores the circle result and, once that request finishes, calls
 * getSquareListData. getSquareListData builds the adapter contents: the circle bean first, when it
 * has records, then every recommendation gathered so far. mNextPage is shared state: refresh,
 * retry and the two events set it to 1 so the next successful load replaces the list, and each
 * success increments it so later loads append.
 */
package com.tornenor.client.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenor.client.GlideSimpleLoader2;
import com.tornenor.client.R;
import com.tornenor.client.activity.LoginVo;
import com.tornenor.client.adapter.CircleHeaderDelegate;
import com.tornenor.client.adapter.RecommendListDelegate;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.bean.CircleBean;
import com.tornenor.client.bean.RecommendBean;
import com.tornenor.client.event.JoinCircleEvent;
import com.tornenor.client.fragment.base.BaseFragment;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DeviceID;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.util.Utils;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.RefreshLayout;
import com.tornenor.client.widgets.TweetPicturesLayout;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;
import com.xiaochao.lcrapiddeveloplibrary.iwatch.ImageWatcher;
import com.xiaochao.lcrapiddeveloplibrary.iwatch.ImageWatcherHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its bound views must be set before initView runs, which onCreateView ensures by binding first.
 */
public class CircleMineListFragment extends BaseFragment {

    @BindView(R.id.loading)
    PJLoadingView loading;
    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Created in initView; both request callbacks use it to toggle empty, error and load-more
     * states and to submit rows.
     */
    private MultiTypeAdpater mainAdapter;
    private View view;
    /**
     * A value of 1 means the next successful recommendation response clears recommendBeans before
     * adding to it.
     */
    private int mNextPage = 1;
    /**
     * Grows across load-more calls and is re-added in full to every submitted content list.
     */
    private List<RecommendBean> recommendBeans = new ArrayList<>();
    /**
     * Keeps the last circle response received, so a later failed circle request leaves the
     * previous header data in place.
     */
    private CircleBean circleBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the two onEventMainThread handlers below receive LoginVo and
        // JoinCircleEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.list_layout, container, false);
        // Binding must come before initView, which reads refreshLayout, recyclerView and loading.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Resetting to 1 makes the next success replace the accumulated posts instead of appending
        // to them.
        refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            getCircleListData();
        });
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        Util.closeDefaultAnimator(recyclerView);
        mainAdapter = MultiTypeAdpater.create();

        recyclerView.setAdapter(mainAdapter);
        SimpleAdapterDelegate empty = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder simpleViewHolder, int p) {
                // MATCH_PARENT in both directions lets the placeholder fill the list area.
                RecyclerView.LayoutParams layoutParam = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                simpleViewHolder.itemView.setLayoutParams(layoutParam);
                TextView tvTips = simpleViewHolder.getView(R.id.tv_placeholder_tip);
                tvTips.setText("没有找到推荐动态数据");
            }
        };

        mainAdapter.setEmpty(empty);

        SimpleAdapterDelegate error = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder simpleViewHolder, int p) {
                // Uses the list's current height so the error view covers the visible area; before
                // layout this height is 0.
                int height = recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParam = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                simpleViewHolder.itemView.setLayoutParams(layoutParam);
                ErrorView errorView = (ErrorView) simpleViewHolder.itemView;
                // The retry resets to the first page and reloads only the recommendations, reusing
                // the stored circle data.
                errorView.setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    getSquareListData();
                });
            }
        };
        mainAdapter.setError(error);

        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // Load-more requests only the recommendations; with mNextPage above 1 the results are
        // appended.
        mainAdapter.setOnLoadMoreListener(this::getSquareListData);
        loading.showLoading();

        CircleHeaderDelegate circleHeaderDelegate = new CircleHeaderDelegate(getActivity());
        // The header delegate is registered at index 0, ahead of the recommendation delegate at
        // index 1.
        mainAdapter.addContent(0, circleHeaderDelegate);
        RecommendListDelegate recommendListDelegate = new RecommendListDelegate(getActivity());
        mainAdapter.addContent(1, recommendListDelegate);
        recommendListDelegate.setPictureClickCallback(new TweetPicturesLayout.Callback() {
            @Override
            public void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageContainer, List<Uri> urlList) {
                // The status bar is changed while the image viewer is open and restored by the
                // dismiss callbacks.
                Utils.setStatusBar(getActivity(), true, true);
                ImageWatcherHelper.with(getActivity(), new GlideSimpleLoader2())
                        .setOnPictureDismissListener(new ImageWatcher.OnPictureDismissListener() {
                            @Override
                            public void dismiss() {
                                Utils.setStatusBar(getActivity(), false, false);
                            }

                            @Override
                            public void dismiss(float scaleY, float scaleX) {
                                // Only an equal scale restores the status bar: 1.0 and 1.0
                                // restores it, 0.6 and 0.8 leaves it unchanged.
                                if (scaleX == scaleY) {
                                    Utils.setStatusBar(getActivity(), false, false);
                                }
                            }
                        })
                        .show(i, imageContainer, urlList);
            }
        });
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        mainAdapter.setOnLoadMoreListener(this::getSquareListData);
        loading.showLoading();
        // The first load chains both requests: circles first, then recommendations.
        getCircleListData();
    }

    @Subscribe
    public void onEventMainThread(LoginVo vo) {
        // After login both lists reload from the first page, so the requests now carry the user
        // id.
        mNextPage = 1;
        getCircleListData();
    }

    /**
     *  加入圈子成功更新圈子推荐数据
     */
    @Subscribe
    public void onEventMainThread(JoinCircleEvent event) {
        mNextPage = 1;
        getCircleListData();
    }

    private void getCircleListData() {
        Map<String, Object> map = new HashMap<>();
        // The user id is sent only when it is positive; otherwise the request omits it.
        if(UserUtil.getUserId() > 0) {
            map.put("userId", UserUtil.getUserId());
        }
        // Always asks for the first 20 circles, whatever mNextPage holds.
        map.put("pageSize", 20);
        map.put("pageNum", 1);
        Rest.api().circlelist(map)
                .continueWith(new RestContinuation<CircleBean>() {

                    @Override
                    public void onSuccess(CircleBean circleBean, String Msg) {
                        // Qualified with the class name because the callback parameter shares the
                        // field's name.
                        CircleMineListFragment.this.circleBean = circleBean;
                    }

                    @Override
                    public void onFinished() {
                        // Loading recommendations only after the circle request completes ensures
                        // circleBean is already set when contents are built.
                        getSquareListData();
                    }
                });
    }

    private void getSquareListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", DeviceID.getDeviceId(BaseApplication.getInstance()));
        map.put("page", 1);
        if(UserUtil.getUserId() > 0) {
            map.put("userId", UserUtil.getUserId());
        }
        Rest.api().posthomerec(map)
                .continueWith(new RestContinuation<List<RecommendBean>>() {

                    @Override
                    public void onSuccess(List<RecommendBean> recommendBeanList, String Msg) {
                        // Both flags are cleared first so a successful load replaces an earlier
                        // empty or error state.
                        mainAdapter.setShowEmpty(false);
                        mainAdapter.setShowError(false);
                        List<Object> contents = new ArrayList<>();
                        // Example: after two loads mNextPage is 3; a refresh sets it to 1, so this
                        // success clears the old posts, adds the new ones and leaves mNextPage at
                        // 2.
                        if(mNextPage == 1) {
                            recommendBeans.clear();
                        }
                        if (!ListUtils.listIsEmpty(recommendBeanList)) {
                            recommendBeans.addAll(recommendBeanList);
                        }
                        // The header row is added only when circleBean exists and has records.
                        if (circleBean != null && !ListUtils.listIsEmpty(circleBean.getRecords())) {
                            contents.add(circleBean);
                        }
                        contents.addAll(recommendBeans);
                        // An empty or missing response disables load-more and ends the footer; a
                        // non-empty one keeps it enabled.
                        boolean canLoadMore = !ListUtils.listIsEmpty(recommendBeanList);
                        mainAdapter.setEnableLoadMore(canLoadMore);
                        if (!ListUtils.listIsEmpty(recommendBeanList)) {
                            mainAdapter.loadMoreSuccess();
                        } else {
                            mainAdapter.loadMoreEnd();
                        }
                        mNextPage++;
                        // The whole list is rebuilt and resubmitted each time, header first, then
                        // all accumulated posts.
                        mainAdapter.submitContent(contents);
                    }

                    @Override
                    public void onError(Exception exception) {
                        // The current contents stay in the adapter; only the error view is
                        // switched on.
                        mainAdapter.setShowError(true);
                    }

                    @Override
                    public void onFinished() {
                        // Runs when the request completes, stopping both the pull-to-refresh
                        // indicator and the loading view.
                        refreshLayout.refreshFinished();
                        loading.cancelLoading();
                    }
                });
    }

}
