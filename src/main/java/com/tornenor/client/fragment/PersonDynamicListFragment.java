/*
 * Lists one user's posts grouped under date labels, paged 20 at a time, with a picture viewer and
 * reload hooks. newInstance stores the id, onCreate reads it and registers once on EventBus, and
 * onCreateView binds views and runs initView, which wires the delegates and loads page 1.
 * getSquareListData groups each returned page by a label derived from the publish date, orders the
 * groups by label in descending order and appends them to squareListVos. A DeletePostEvent removes
 * posts and regroups the whole list the same way, and a UserVo event reloads from page 1.
 */
package com.tornenor.client.fragment;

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
import com.tornenor.client.adapter.PersonDynamicDelegate;
import com.tornenor.client.bean.square.DeletePostEvent;
import com.tornenor.client.bean.square.SquareBean;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.bean.user.UserVo;
import com.tornenor.client.fragment.base.BaseFragment;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.StringUtils;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;
import com.xiaochao.lcrapiddeveloplibrary.iwatch.ImageWatcherHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonDynamicListFragment extends BaseFragment {

    private static final String ARG_PARAM_USERID = "userId";
    private long userId;
    /**
     * 1-based page to request next; 1 makes onSuccess clear both squareListVos and historyMaps.
     */
    private int mNextPage = 1;
    private MultiTypeAdpater mainAdapter;
    private List<SquareListVo> squareListVos = new ArrayList<>();
    /**
     * Label to posts for the grouping pass in progress; cleared before every grouping.
     */
    private Map<String, List<SquareListVo>> historyMaps = new HashMap<>();
    @BindView(R.id.loading)
    PJLoadingView loading;
    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;
    private View view;

    /**
     * @param userId 用户Id.
     * @return A new instance of fragment PersonDynamicListFragment.
     */
    public static PersonDynamicListFragment newInstance(long userId) {
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM_USERID, userId);
        PersonDynamicListFragment personDynamicListFragment = new PersonDynamicListFragment();
        personDynamicListFragment.setArguments(args);
        return personDynamicListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getLong(ARG_PARAM_USERID);
        }
        // The isRegistered check keeps a repeated onCreate from registering this subscriber on
        // EventBus a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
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
        mainAdapter = MultiTypeAdpater.create();
        recyclerView.setAdapter(mainAdapter);
        final SimpleAdapterDelegate empty = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                TextView tvPlaceholderTip = holder.getView(R.id.tv_placeholder_tip);
                tvPlaceholderTip.setText("没有找到关注动态数据");
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(empty);
        final SimpleAdapterDelegate error = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                int height = recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(layoutParams);
                ErrorView errorView = (ErrorView) holder.itemView;
                errorView.setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    getSquareListData();
                });
            }
        };

        mainAdapter.setError(error);
        PersonDynamicDelegate postDynamicDelegate = new PersonDynamicDelegate(getActivity(), 6);
        mainAdapter.addContent(1, postDynamicDelegate);
        // A picture click opens the image viewer with the clicked view, its image views and the
        // image list.
        postDynamicDelegate.setPictureClickCallback((view, image_img, arrays) -> ImageWatcherHelper.with(getActivity(), new GlideSimpleLoader2())
                .show(view, image_img, arrays));
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // Load more reuses getSquareListData with whatever page onSuccess last stored.
        mainAdapter.setOnLoadMoreListener(this::getSquareListData);
        loading.showLoading();
        getSquareListData();
    }

    /**
     * 刷新删除的动态
     *
     * @param deletePostEvent
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(DeletePostEvent deletePostEvent) {
        List<Object> retval = new ArrayList<>();
        //在列表中删除要删除的那条动态
        for (int i = 0; i < squareListVos.size(); i++) {
            SquareListVo squareListVo = squareListVos.get(i);
            // Posts are matched by equals on getPostId and removed from squareListVos.
            if (squareListVo.getPostId().equals(deletePostEvent.getPostId())) {
                squareListVos.remove(squareListVo);
            }
        }
        // If removal left nothing, page 1 is requested again; the regroup below still runs and
        // submits the current list.
        if (ListUtils.listIsEmpty(squareListVos)) {
            mNextPage = 1;
            getSquareListData();
        }

        // The grouping is rebuilt from the whole remaining list, not just one page.
        historyMaps.clear();
        //刷新列表按发布时间归类
        for (int i = 0; i < squareListVos.size(); i++) {
            SquareListVo squareListVo = squareListVos.get(i);
            String datetime = "";
            // A post for which justNow is true gets the fixed label "刚刚"; any other post is
            // labelled by stampToDate3 of its publish date.
            if (DateTimeUtil.justNow(squareListVo.getPublishDate())) {
                datetime = "刚刚";
            } else {
                datetime = StringUtils.stampToDate3(squareListVo.getPublishDate());
            }
            // Posts with the same label share one list and keep their relative order.
            if (historyMaps.containsKey(datetime)) {
                historyMaps.get(datetime).add(squareListVo);
            } else {
                List<SquareListVo> squareList = new ArrayList<>();
                historyMaps.put(datetime, squareList);
                squareList.add(squareListVo);
            }
        }
        //归类后时间降序排列，显示最新的
        List<Map.Entry<String, List<SquareListVo>>> entries = new ArrayList<Map.Entry<String, List<SquareListVo>>>(historyMaps.entrySet());
        // Groups are ordered by comparing label strings with compareTo, larger label first.
        Collections.sort(entries, (o1, o2) -> o2.getKey().compareTo(o1.getKey()));
        // squareListVos is rebuilt from the sorted groups, so its order now follows the group
        // order.
        squareListVos.clear();
        for (Map.Entry<String, List<SquareListVo>> lastEntry : entries) {
            List<SquareListVo> lastValues = lastEntry.getValue();
            // Only the first post of each group gets setPublishTime; the other posts in the group
            // are left as they are.
            lastValues.get(0).setPublishTime(lastValues.get(0).getPublishDate());
            squareListVos.addAll(lastValues);
        }
        retval.addAll(squareListVos);
        mainAdapter.submitContent(retval);
    }

    /**
     * 收到用户信息后重新加载第一页
     *
     * @param userVo
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(UserVo userVo) {
        // A UserVo event restarts paging from page 1.
        mNextPage = 1;
        getSquareListData();
    }

    /**
     * 获取动态列表
     */
    private void getSquareListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageSize", 20);
        params.put("pageNum", mNextPage);
        Rest.api().postlist(params).continueWith(new RestContinuation<SquareBean>() {
            @Override
            public void onSuccess(SquareBean responese, String message) {
                // A successful response clears both the empty and the error state before the
                // result is checked.
                mainAdapter.setShowEmpty(false);
                mainAdapter.setShowError(false);
                List<Object> retval = new ArrayList<>();
                if (mNextPage == 1) {
                    squareListVos.clear();
                    historyMaps.clear();
                }
                List<SquareListVo> pageRecords = responese.getRecords();
                // An empty page shows the empty view and returns, even if earlier pages are
                // already listed; load-more state stays as it was.
                if (ListUtils.listIsEmpty(pageRecords)) {
                    mainAdapter.setShowEmpty(true);
                    return;
                } else {
                    mainAdapter.setShowEmpty(false);
                }
                // Each page is grouped on its own, and its groups are appended after the posts
                // already listed.
                historyMaps.clear();
                //按时间归类集合
                for (int i = 0; i < pageRecords.size(); i++) {
                    SquareListVo squareListVo = pageRecords.get(i);
                    String datetime = "";
                    if (DateTimeUtil.justNow(squareListVo.getPublishDate())) {
                        datetime = "刚刚";
                    } else {
                        datetime = StringUtils.stampToDate3(squareListVo.getPublishDate());
                    }
                    if (historyMaps.containsKey(datetime)) {
                        historyMaps.get(datetime).add(squareListVo);
                    } else {
                        List<SquareListVo> squareList = new ArrayList<>();
                        historyMaps.put(datetime, squareList);
                        squareList.add(squareListVo);
                    }
                }
                //时间降序排列
                List<Map.Entry<String, List<SquareListVo>>> entries = new ArrayList<Map.Entry<String, List<SquareListVo>>>(historyMaps.entrySet());
                Collections.sort(entries, (o1, o2) -> o2.getKey().compareTo(o1.getKey()));
                for (Map.Entry<String, List<SquareListVo>> lastEntry : entries) {
                    List<SquareListVo> lastValues = lastEntry.getValue();
                    lastValues.get(0).setPublishTime(lastValues.get(0).getPublishDate());
                    squareListVos.addAll(lastValues);
                }
                // This check runs after the page has been appended, so it only fires when the list
                // itself ended up empty.
                if (ListUtils.listIsEmpty(squareListVos)) {
                    mainAdapter.setShowEmpty(true);
                    return;
                } else {
                    mainAdapter.setShowEmpty(false);
                }
                retval.addAll(squareListVos);
                // retval is never empty here, so load more stays enabled.
                final boolean enableLoadMore = !retval.isEmpty();
                mainAdapter.setEnableLoadMore(enableLoadMore);
                // Example: with mNextPage 1 and 2 pages the footer keeps loading; with mNextPage 2
                // of 2, loadMoreEnd stops it.
                if (mNextPage < responese.getPages()) {
                    mainAdapter.loadMoreSuccess();
                } else {
                    mainAdapter.loadMoreEnd();
                }
                // The next page is the server's current page plus one, e.g. current 1 gives 2.
                mNextPage = responese.getCurrent() + 1;
                mainAdapter.submitContent(retval);
            }

            @Override
            public void onError(Exception t) {
                // mNextPage is not changed, so retry or load more asks for the same page.
                mainAdapter.setShowError(true);
            }

            @Override
            public void onFinished() {
                // Hides the spinner shown in initView.
                loading.cancelLoading();
            }
        });
    }
}
