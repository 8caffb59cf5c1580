/*
 * Loads one user's posts from the REST postlist call, page by page, and shows them in a one-column
 * multi-type list that also has empty, error and load-more footer states. onCreate reads the user
 * id and registers on EventBus, onCreateView binds the views, and initView wires the adapter
 * delegates and starts the first request. getSquareListData asks for page mNextPage, then groups
 * each returned page by formatted publish date and appends it to squareListVos, which is what the
 * adapter shows. mNextPage and squareListVos are shared by the loader, the error-view reload, the
 * load-more listener and both event handlers, and setting mNextPage to 1 before a load makes the
 * next successful response replace the list rather than extend it.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonDynamicListFragment2 extends BaseFragment {
    private View view;

    /**
     * Bundle key under which newInstance stores the user id that onCreate reads back.
     */
    private static final String ARG_PARAM_USERID = "userId";

    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private long userId;

    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;
    @BindView(R.id.loading)
    PJLoadingView loading;

    private MultiTypeAdpater mainAdapter;

    /**
     * 1-based number of the page to request next; after each non-empty response it is set from the
     * server's current page plus one.
     */
    private int mNextPage = 1;

    /**
     * Every post loaded so far, across all pages, in display order; cleared when page 1 arrives.
     */
    private List<SquareListVo> squareListVos = new ArrayList<>();
    /**
     * Scratch map from formatted publish date to that date's posts, holding only the latest page;
     * cleared on each non-empty response.
     */
    private Map<String, List<SquareListVo>> historyMaps = new HashMap<>();

    /**
     * Passing the id through setArguments keeps it in the Bundle that Android restores when it
     * recreates the fragment.
     */
    public static PersonDynamicListFragment2 newInstance(long userId) {
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM_USERID, userId);
        PersonDynamicListFragment2 fragment = new PersonDynamicListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getLong(ARG_PARAM_USERID);
        }
        // Needed so DeletePostEvent and UserVo events reach the two onEventMainThread handlers
        // below.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.list_layout3, container, false);
        // Must run before initView, which uses the bound recyclerView and loading fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // A span count of 1 gives a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        Util.closeDefaultAnimator(recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        recyclerView.setAdapter(mainAdapter);

        // Empty-state row that stretches to fill the list and shows a fixed tip text.
        SimpleAdapterDelegate simpleAdapterDelegate = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                TextView textView = (TextView) holder.getView(R.id.tv_placeholder_tip);
                textView.setText("没有找到关注动态数据");
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(simpleAdapterDelegate);

        SimpleAdapterDelegate errorAdapterDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The error row takes the list's current height so it fills the visible area.
                int height = recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(layoutParams);
                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    // Resetting to page 1 makes the retry clear the accumulated list once it
                    // succeeds.
                    mNextPage = 1;
                    getSquareListData();
                });
            }
        };
        mainAdapter.setError(errorAdapterDelegate);

        final PersonDynamicDelegate channelContentDelegate = new PersonDynamicDelegate(getActivity(), 5);
        mainAdapter.addContent(1, channelContentDelegate);
        // Tapping a picture in a post opens the image viewer, starting from the tapped view, its
        // screen rect and the picture position.
        channelContentDelegate.setPictureClickCallback(
                (v, rect, position) -> ImageWatcherHelper.with(getActivity(),
                        new GlideSimpleLoader2()).show(v, rect, position));

        final AutoLoadMoreDelegate autoLoadMoreDelegate = new AutoLoadMoreDelegate();

        mainAdapter.setFooter(autoLoadMoreDelegate);
        // Each load-more request uses the current mNextPage, which the previous success already
        // advanced.
        mainAdapter.setOnLoadMoreListener(() -> PersonDynamicListFragment2.this.getSquareListData());

        // Shown only for the first load; onFinished hides it.
        loading.showLoading();
        getSquareListData();
    }

    @Subscribe
    public void onEventMainThread(DeletePostEvent deletePostEvent) {
        // Removes any post whose id matches the event, then submits a new list holding the
        // remaining posts.
        List<SquareListVo> listVos = new ArrayList<>();
        for (int i = 0; i < squareListVos.size(); i++) {
            SquareListVo squareListVo = squareListVos.get(i);
            if (squareListVo.getPostId().equals(deletePostEvent.getPostId())) {
                squareListVos.remove(squareListVo);
            }
        }
        listVos.addAll(squareListVos);
        mainAdapter.submitContent(listVos);
    }

    @Subscribe
    public void onEventMainThread(UserVo userVo) {
        // A UserVo event reloads from page 1, replacing the shown posts.
        mNextPage = 1;
        getSquareListData();
    }


    private void getSquareListData() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        // Fixed page size of 10; pageNum is the 1-based mNextPage.
        param.put("pageSize", 10);
        param.put("pageNum", mNextPage);
        Rest.api().postlist(param)
                .continueWith(new RestContinuation<SquareBean>() {
                    @Override
                    public void onSuccess(SquareBean data, String msg) {
                        mainAdapter.setShowEmpty(false);
                        mainAdapter.setShowError(false);
                        List<Object> contents = new ArrayList<>();

                        // On page 1 old posts are dropped, so a refresh replaces the list instead
                        // of appending to it.
                        if (mNextPage == 1) {
                            squareListVos.clear();
                        }

                        List<SquareListVo> squareListVoList = data.getRecords();


                        // An empty page shows the empty state and returns without advancing
                        // mNextPage, changing the load-more footer or submitting content.
                        if (ListUtils.listIsEmpty(squareListVoList)) {
                            mainAdapter.setShowEmpty(true);
                            return;
                        } else {
                            mainAdapter.setShowEmpty(false);
                            historyMaps.clear();
                            // Groups this page's posts by the string stampToDate3 makes from
                            // publishDate; for example, if posts p1 and p3 map to key K1 and p2
                            // maps to K2, the map ends up as K1 -> [p1, p3] and K2 -> [p2].
                            for (int i = 0; i < squareListVoList.size(); i++) {
                                SquareListVo squareListVo = squareListVoList.get(i);
                                String historyRecentDate = StringUtils.stampToDate3(squareListVo.getPublishDate());
                                if (historyMaps.containsKey(historyRecentDate)) {
                                    historyMaps.get(historyRecentDate).add(squareListVo);
                                } else {
                                    // This local list shadows the field of the same name; inside
                                    // this branch it is the new group for one date key.
                                    List<SquareListVo> squareListVos = new ArrayList<>();
                                    historyMaps.put(historyRecentDate, squareListVos);
                                    squareListVos.add(squareListVo);
                                }
                            }


                            //构造一个List来为我们的Map排序
                            List<Map.Entry<String, List<SquareListVo>>> setMap = new ArrayList<>(historyMaps.entrySet());
                            // HashMap order is undefined, so groups are sorted here by key in
                            // descending String order, which is lexicographic.
                            Collections.sort(setMap, (o1, o2) -> {
                                return o2.getKey().compareTo(o1.getKey());
                            });

                            for (Map.Entry<String, List<SquareListVo>> entry : setMap) {
                                List<SquareListVo> squareListVos1 = entry.getValue();
                                // Only the first post of each date group gets publishTime copied
                                // from publishDate; the rest keep their existing value.
                                squareListVos1.get(0).setPublishTime(squareListVos1.get(0).getPublishDate());
                                // Posts inside a group keep the order the server returned them in.
                                squareListVos.addAll(squareListVos1);
                            }

                            // The whole accumulated list is submitted, not just this page.
                            contents.addAll(squareListVos);
                        }

                        boolean hasContent = !contents.isEmpty();
                        // This point is reached only after a non-empty page, so load-more is
                        // turned on here.
                        mainAdapter.setEnableLoadMore(hasContent);

                        // Compares the page just requested with the server's total; for example,
                        // with pages = 3, requesting page 2 leaves more to load, while requesting
                        // page 3 ends loading.
                        if (mNextPage < data.getPages()) {
                            mainAdapter.loadMoreSuccess();
                        } else {
                            mainAdapter.loadMoreEnd();
                        }
                        // The next page comes from the server's current page rather than a local
                        // increment.
                        mNextPage = data.getCurrent() + 1;
                        mainAdapter.submitContent(contents);
                    }

                    @Override
                    public void onError(Exception e) {
                        mainAdapter.setShowError(true);
                    }

                    @Override
                    public void onFinished() {
                        // Hides the initial loading view after the request has finished.
                        loading.cancelLoading();
                    }
                });
    }
}
