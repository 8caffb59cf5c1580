/*
 * Shows a recommendation feed: a header row followed by posts from the posthomerec endpoint, with
 * pull-to-refresh, automatic load-more, and empty and error placeholders. initView sets up the
 * MultiTypeAdpater with its delegates and listeners, then starts the first fetch. Refresh, error
 * retry, load-more, login events and start-up all load through getSquareListData. recommendBeans
 * holds the collected posts, and mNextPage decides whether a reply replaces them or is appended.
 * The fragment registers with EventBus in onCreate, so deletions and logins posted elsewhere
 * update the list.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenor.client.GlideSimpleLoader2;
import com.tornenor.client.R;
import com.tornenor.client.activity.LoginVo;
import com.tornenor.client.adapter.RecommendHeaderDelegate;
import com.tornenor.client.adapter.RecommendListDelegate;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.bean.RecommendBean;
import com.tornenor.client.bean.square.DeletePostEvent2;
import com.tornenor.client.fragment.base.BaseFragment;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DeviceID;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.ToastCompat;
import com.tornenor.client.util.Utils;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.RefreshLayout;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;
import com.xiaochao.lcrapiddeveloplibrary.iwatch.ImageWatcher;
import com.xiaochao.lcrapiddeveloplibrary.iwatch.ImageWatcherHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendListFragment extends BaseFragment{
    private View view;
    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loading)
    PJLoadingView loading;
    private MultiTypeAdpater mainAdapter;
    /**
     * Reset to 1 before each fresh load and raised after each reply that leaves the list
     * non-empty; onSuccess clears the list only while it is 1.
     */
    private int mNextPage = 1;
    /**
     * The adapter always gets a new ArrayList copied from this list, never this list itself.
     */
    private List<RecommendBean> recommendBeans = new ArrayList<>();



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering only when not yet registered keeps the same instance from being subscribed
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Removes posts whose id equals the event's post id, then submits a fresh copy to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(DeletePostEvent2 deletePostEvent) {
        ToastCompat.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        List<RecommendBean> recommendBeanList = new ArrayList<>();
        for (int i = 0; i < recommendBeans.size(); i++) {
            RecommendBean recommendBean = recommendBeans.get(i);
            if (recommendBean.getId().equals(deletePostEvent.getPostId())) {
                recommendBeans.remove(recommendBean);
            }
        }
        recommendBeanList.addAll(recommendBeans);
        mainAdapter.submitContent(recommendBeanList);

    }

    /**
     * A login reloads the feed from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(LoginVo loginVo) {
        mNextPage = 1;
        getSquareListData();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.list_layout, container,false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Clears the list at once, before the reply arrives.
        refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            recommendBeans.clear();
            getSquareListData();
        });
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        Util.closeDefaultAnimator(recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        recyclerView.setAdapter(mainAdapter);
        SimpleAdapterDelegate emptyDelegate = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleAdapterDelegate.SimpleViewHolder holder, int position) {
                // Makes the empty placeholder fill the parent in both directions.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
                TextView textView = (TextView) holder.getView(R.id.tv_placeholder_tip);
                textView.setText("没有找到推荐动态数据");
            }
        };
        mainAdapter.setEmpty(emptyDelegate);

        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleAdapterDelegate.SimpleViewHolder holder, int position) {
                // Sizes the error view to the list's current height so it covers the visible area.
                int height = recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(layoutParams);
                ErrorView errorView = (ErrorView) holder.itemView;
                // Retry restarts from the first page, like a pull-to-refresh.
                errorView.setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    getSquareListData();
                });
            }
        };

        mainAdapter.setError(errorDelegate);
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        mainAdapter.setOnLoadMoreListener(this::getSquareListData);
        //加载loading
        loading.showLoading();


        RecommendHeaderDelegate recommendHeaderDelegate = new RecommendHeaderDelegate(getActivity());
        mainAdapter.addContent(0, recommendHeaderDelegate);
        RecommendListDelegate listDelegate = new RecommendListDelegate(getActivity());
        mainAdapter.addContent(1, listDelegate);
        // The status bar is switched before the image viewer opens and switched back on dismiss.
        // The two-argument dismiss restores it only when both scale values are equal.
        listDelegate.setPictureClickCallback((position, imageUrlList,simpleDraweeViews) -> {
            Utils.setStatusBar(getActivity(), true, true);
            ImageWatcherHelper.with(getActivity(), new GlideSimpleLoader2())
                    .setOnPictureDismissListener(new ImageWatcher.OnPictureDismissListener() {
                        @Override
                        public void dismiss() {
                            Utils.setStatusBar(getActivity(), false, false);
                        }

                        @Override
                        public void dismiss(float animProgressScale,float animProgressSpringScale) {
                            if(animProgressScale==animProgressSpringScale) {
                                Utils.setStatusBar(getActivity(), false, false);
                            }
                        }
                    }).show(position, imageUrlList,simpleDraweeViews);
        });

        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        mainAdapter.setOnLoadMoreListener(this::getSquareListData);
        loading.showLoading();
        getSquareListData();
    }




    /**
     * 获取推荐列表数据
     */
    private void getSquareListData() {
        // Arguments for posthomerec: the page and the id from DeviceID for this install.
        HashMap<String, Object> args = new HashMap<>();
        args.put("page", 1);
        args.put("deviceId", DeviceID.getDeviceId(BaseApplication.getInstance()));
        Rest.api().posthomerec(args).continueWith(new RestContinuation<List<RecommendBean>>() {

            @Override
            public void onSuccess(List<RecommendBean> summary, String errMsg) {
                // Both placeholder flags are cleared first so an earlier empty or error state does
                // not hide the new content.
                RecommendListFragment.this.mainAdapter.setShowEmpty(false);
                RecommendListFragment.this.mainAdapter.setShowError(false);
                List<RecommendBean> recommendBeanList = new ArrayList<>();
                // When mNextPage is 1, the reply replaces the list; otherwise it is appended.
                if (mNextPage == 1) {
                    recommendBeans.clear();
                }
                if (!ListUtils.listIsEmpty(summary)) {
                    recommendBeans.addAll(summary);
                }

                // If page 1 comes back empty, the list stays empty: the empty view shows,
                // mNextPage stays 1 and the load-more state is left as it was.
                if (ListUtils.listIsEmpty(recommendBeans)) {
                    RecommendListFragment.this.mainAdapter.setShowEmpty(true);
                    return;
                }
                RecommendListFragment.this.mainAdapter.setShowEmpty(false);
                recommendBeanList.addAll(recommendBeans);
                // An empty or null reply disables load-more.
                boolean enable = !ListUtils.listIsEmpty(summary);
                RecommendListFragment.this.mainAdapter.setEnableLoadMore(enable);
                // loadMoreSuccess follows a reply with items, loadMoreEnd an empty one, matching
                // the enable flag set just above.
                if (!ListUtils.listIsEmpty(summary)) {
                    RecommendListFragment.this.mainAdapter.loadMoreSuccess();
                } else {
                    RecommendListFragment.this.mainAdapter.loadMoreEnd();
                }
                mNextPage++;
                RecommendListFragment.this.mainAdapter.submitContent(recommendBeanList);
            }

            @Override
            public void onError(Exception e) {
                // Shows the error delegate, whose retry button calls getSquareListData again.
                RecommendListFragment.this.mainAdapter.setShowError(true);
            }

            @Override
            public void onFinished() {
                // Stops the pull-to-refresh spinner and the loading overlay started in initView.
                RecommendListFragment.this.refreshLayout.refreshFinished();
                RecommendListFragment.this.loading.cancelLoading();
            }
        });
    }

}
