/*
 * Lists the latest posts for one book, a page at a time, with pull-to-refresh and load-more in a
 * single-column RecyclerView. It follows the same flow as DynamicListFragment2, but the sort field
 * is always "latest" and there is no type argument. initView wires pull-to-refresh, retry from the
 * error row and load-more to getSquareListData2, which requests page mNextPage of size 10 and
 * merges the reply into squareListVos. The EventBus subscribers, registered in onCreate, edit
 * squareListVos in place for new posts (position 1 only), likes, comment counts and deletions,
 * then hand a copy to the adapter.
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

import com.tornenor.client.R;
import com.tornenor.client.adapter.CircleDetailDelegate;
import com.tornenor.client.bean.square.DeletePostEvent;
import com.tornenor.client.bean.square.SquareBean;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.event.ImagePathEvent;
import com.tornenor.client.event.RefreshSquareCommentsEvent;
import com.tornenor.client.event.RefreshSquareEvent;
import com.tornenor.client.event.SquareEvent2;
import com.tornenor.client.fragment.base.BaseFragment;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.Utils;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.RefreshLayout;
import com.tornenor.client.widgets.imagewatcher.ImageWatcher;
import com.tornenor.client.widgets.imagewatcher.ImageWatcherHelper;
import com.tornenor.client.widgets.imagewatcher.SimpleLoader;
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

/**
 * 广场-课程
 */
public class DynamicListFragment3 extends BaseFragment {

    private static final String ARG_PARAM_BOOKID = "bookId"; //书籍id

    /**
     * Page the next request will fetch. It is reset to 1 by refresh and retry, and set to the
     * server's current page plus one after a non-empty reply.
     */
    private int mNextPage = 1;

    @BindView(R.id.loading)
    PJLoadingView loading;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;

    /**
     * Holds every post shown, across pages and local edits; it is the only source the adapter's
     * lists are built from.
     */
    private List<SquareListVo> squareListVos = new ArrayList<>();

    private MultiTypeAdpater mainAdapter;

    /**
     * Set in onCreate from the arguments written by newInstance.
     */
    private String bookId = ""; //书籍id


    public static DynamicListFragment3 newInstance(String bookId) {
        // bookId is the only argument; the sort order is fixed inside getSquareListData2.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_BOOKID, bookId);
        DynamicListFragment3 fragment = new DynamicListFragment3();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments bookId stays as the empty string.
        if (getArguments() != null) {
            bookId = getArguments().getString(ARG_PARAM_BOOKID);
        }
        // Events posted on the default bus reach the @Subscribe methods once this runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.list_layout, container, false);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(() -> {
            // A refresh goes back to page 1 so the next success clears the list rather than
            // appending.
            mNextPage=1;
            getSquareListData2();
        });
        // One span, so the grid acts as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        Util.closeDefaultAnimator(recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        recyclerView.setAdapter(mainAdapter);
        //无数据状态
        SimpleAdapterDelegate emptyDelegate = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                ((TextView) holder.getView(R.id.tv_placeholder_tip)).setText("没有找到数据");
                // Full-size layout params make the "no data" row cover the whole list.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(emptyDelegate);
        //错误显示
        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The height comes from the RecyclerView at bind time so the error row fills the
                // visible area.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, recyclerView.getHeight());
                holder.itemView.setLayoutParams(layoutParams);
                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    // Retrying from the error row reloads from page 1.
                    mNextPage=1;
                    getSquareListData2();
                });
            }
        };
        mainAdapter.setError(errorDelegate);
        CircleDetailDelegate circleDetailDelegate1=new CircleDetailDelegate(getActivity(),2);
        // Post rows use CircleDetailDelegate, registered as content key 1.
        mainAdapter.addContent(1,circleDetailDelegate1);
        //加载更多
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // Load-more asks for mNextPage, already advanced by the previous success.
        mainAdapter.setOnLoadMoreListener(() -> getSquareListData2());
        loading.showLoading();
        // First fetch; its onFinished hides the loader shown on the line before.
        getSquareListData2();
    }


    /**
     * 图片点击事件
     * @param event
     */
    @Subscribe
    public void onEventMainThread(ImagePathEvent event) {
        // Type 4 image events open the viewer; any other type does nothing.
        if(event.getType()==4) {
            List<Uri> uriList = new ArrayList<>();
            SparseArray<ImageView> imageViewList = new SparseArray<>();
            List<String> descriptionList = new ArrayList<>();
            if (event.getImagePath().size() > 0) {
                // For N paths this builds N URIs, N empty captions and N entries that all point to
                // the same clicked ImageView.
                for (int i = 0; i < event.getImagePath().size(); i++) {
                    uriList.add(Uri.parse(event.getImagePath().get(i)));
                    imageViewList.put(i, event.getImageView());
                    descriptionList.add("");
                }
            }
            // Transparent status bar while viewing, reverted by the dismiss callbacks.
            Utils.setStatusBar(getActivity(), true, true); //状态栏透明
            ImageWatcherHelper iwHelper = ImageWatcherHelper.with(getActivity(), new SimpleLoader())
                    .setOnPictureDismissListener(new ImageWatcher.OnPictureDismissListener() {
                        @Override
                        public void dismiss() {
                            Utils.setStatusBar(getActivity(), false, false); //状态栏不透明
                        }
                        @Override
                        public void dismiss(float HorizontalReducedScale, float reduceScale) {
                            // Reverts the bar only when both scale values passed in are equal.
                            if (HorizontalReducedScale == reduceScale) {
                                Utils.setStatusBar(getActivity(), false, false); //状态栏不透明
                            }
                        }
                    });
            // Opens at event.getPosition(), the index of the tapped image within these lists.
            iwHelper.show(event.getImageView(), imageViewList, uriList, descriptionList, event.getPosition());
        }
    }


    /**
     * 刷新广场
     * @param event
     */
    @Subscribe
    public void onEventMainThread(SquareEvent2 event) {
        // This fragment accepts only position 1 events; DynamicListFragment2 accepts position 0.
        if(event.getPosition()==1) {
            mainAdapter.setShowEmpty(false);
            List<Object> resList = new ArrayList<>();
            // The new post is put first without changing mNextPage, and the empty row is hidden
            // above because the list is no longer empty.
            squareListVos.add(0,event.getSquareListVo());
            resList.addAll(squareListVos);
            mainAdapter.submitContent(resList);
        }
    }

    /**
     * 广场刷新点赞
     */
    @Subscribe
    public void onEventMainThread(RefreshSquareEvent event) {
        List<Object> resList = new ArrayList<>();
        // Matching is by postId with equals; every match gets the event's like flag and like
        // count.
        for(int i=0;i<squareListVos.size();i++) {
            SquareListVo squareListVo = squareListVos.get(i);
            if(squareListVo.getPostId().equals(event.getPostId())) {
                squareListVo.setLike(event.getLike());
                squareListVo.setLikes(event.getLikes());
            }
        }
        resList.addAll(squareListVos);
        mainAdapter.submitContent(resList);
    }


    /**
     * 刷新评论数
     */
    @Subscribe
    public void onEventMainThread(RefreshSquareCommentsEvent event) {
        List<Object> resList = new ArrayList<>();
        // Every post with a matching postId gets the event's comment count.
        for(int i=0;i<squareListVos.size();i++) {
            SquareListVo squareListVo = squareListVos.get(i);
            if(squareListVo.getPostId().equals(event.getPostId())) {
                squareListVo.setComments(event.getCounts());
            }
        }
        resList.addAll(squareListVos);
        mainAdapter.submitContent(resList);
    }



    /**
     * 删除
     * @param event
     */
    @Subscribe
    public void onEventMainThread(DeletePostEvent event) {
        List<Object> resList = new ArrayList<>();
        // Posts whose postId matches the event are taken out before the list is resubmitted.
        for(int i=0;i<squareListVos.size();i++) {
            SquareListVo squareListVo = squareListVos.get(i);
            if(squareListVo.getPostId().equals(event.getPostId())) {
                squareListVos.remove(squareListVo);
            }
        }
        resList.addAll(squareListVos);
        mainAdapter.submitContent(resList);
    }

    /**
     * 加载广场数据
     */
    private void getSquareListData2() {
        // Page size is fixed at 10, and orderFiled is always "latest" here.
        Map<String, Object> map = new HashMap<>();
        map.put("bookId",bookId);
        map.put("orderFiled","latest");
        map.put("pageSize",10);
        map.put("pageNum",mNextPage);
        Rest.api()
                .postlist(map)
                .continueWith(new RestContinuation<SquareBean>() {
                    @Override
                    public void onSuccess(SquareBean object, String description) {
                        List<Object> resList = new ArrayList<>();

                        // Page 1 replaces the list; any other page appends. Example: after three
                        // pages (30 posts) a refresh clears all 30 before adding the new first 10.
                        if (mNextPage == 1) {
                            squareListVos.clear();
                        }
                        List<SquareListVo> squareListVos1 = object.getRecords();

                        if (!ListUtils.listIsEmpty(squareListVos1)) {
                            squareListVos.addAll(squareListVos1);
                        }
                        // No posts at all shows only the empty row and leaves mNextPage and
                        // load-more untouched.
                        if(ListUtils.listIsEmpty(squareListVos)) {
                            mainAdapter.setShowEmpty(true);
                        }else {
                            mainAdapter.setShowEmpty(false);
                            resList.addAll(squareListVos);
                            // Always true in this branch, since squareListVos is non-empty here.
                            boolean flag = !resList.isEmpty();
                            mainAdapter.setEnableLoadMore(flag);
                            // Compared before mNextPage moves on. Example: requesting page 1 of 4
                            // keeps load-more on, and requesting page 4 of 4 ends it.
                            if (mNextPage < object.getPages()) {
                                mainAdapter.loadMoreSuccess();
                            } else {
                                mainAdapter.loadMoreEnd();
                            }
                            // Taken from the reply, not from mNextPage + 1: current 3 gives
                            // mNextPage 4.
                            mNextPage = object.getCurrent() + 1;
                            mainAdapter.submitContent(resList);
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure only the error row is shown; the loaded posts and mNextPage
                        // stay as they were.
                        mainAdapter.setShowError(true);
                    }

                    @Override
                    public void onFinished() {
                        // Ends both the first-load indicator and the refresh animation.
                        loading.cancelLoading();
                        refreshLayout.refreshFinished();
                    }
                });
    }

}
