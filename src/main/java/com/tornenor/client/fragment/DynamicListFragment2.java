/*
 * Shows a paged, pull-to-refresh list of posts for one book, ordered by the type argument, in a
 * single-column RecyclerView fed by a multi-type adapter. initView routes pull-to-refresh, retry
 * from the error row and load-more to getSquareListData2. That method posts bookId, the sort
 * field, page size 10 and mNextPage to the postlist endpoint, then merges the reply into
 * squareListVos and resubmits it. The EventBus subscribers, registered in onCreate, change the
 * same squareListVos in place (a new post at the top, likes, comment counts, deletions) and
 * resubmit a copy. Image-click events of type 4 open a full-screen image viewer.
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
 * 广场 动态
 */
public class DynamicListFragment2 extends BaseFragment {

    private static final String ARG_PARAM_BOOKID = "bookId"; //书籍id
    private static final String ARG_PARAM_TYPE = "type"; //类型


    /**
     * Page number the next request asks for. Value 1 means a fresh first page, which clears
     * squareListVos on success. After each non-empty response it becomes the server's current page
     * plus one.
     */
    private int mNextPage = 1;

    @BindView(R.id.loading)
    PJLoadingView loading;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;

    /**
     * Every post loaded so far, across pages and local event updates; the adapter only ever
     * receives new lists copied from it through submitContent.
     */
    private List<SquareListVo> squareListVos = new ArrayList<>();

    private MultiTypeAdpater mainAdapter;

    /**
     * Replaced in onCreate by the values newInstance put into the arguments.
     */
    private String bookId = ""; //书籍id
    private String type = "";//类型

    /**
     * bookId is stored under the "bookId" key. type is later sent as the sort field.
     */
    public static DynamicListFragment2 newInstance(String bookId, String type) {
        // Values travel in the arguments Bundle and are read back in onCreate.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_BOOKID, bookId);
        args.putString(ARG_PARAM_TYPE, type);
        DynamicListFragment2 fragment = new DynamicListFragment2();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance; bookId and type
        // then keep their empty defaults.
        if (getArguments() != null) {
            bookId = getArguments().getString(ARG_PARAM_BOOKID);
            type = getArguments().getString(ARG_PARAM_TYPE);
        }
        // Registration makes the @Subscribe methods below receive events posted on the default
        // bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.list_layout, container, false);
        // Binding has to come before initView, which uses loading, refreshLayout and recyclerView
        // at once.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Pull-to-refresh restarts at page 1 so that the success handler clears the old list
        // instead of appending to it.
        refreshLayout.setOnRefreshListener(() -> {
            mNextPage=1;
            getSquareListData2();
        });
        // Span count 1 gives a single column.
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
                // The placeholder row is stretched to match the parent so the message fills the
                // list area.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(emptyDelegate);
        //错误显示
        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The error row takes the RecyclerView's height at bind time so it covers the
                // visible area.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, recyclerView.getHeight());
                holder.itemView.setLayoutParams(layoutParams);
                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    // Retry from the error view reloads page 1, the same as pull-to-refresh.
                    mNextPage=1;
                    getSquareListData2();
                });
            }
        };
        mainAdapter.setError(errorDelegate);
        CircleDetailDelegate circleDetailDelegate1=new CircleDetailDelegate(getActivity(),2);
        // Posts are drawn by CircleDetailDelegate, registered under content key 1.
        mainAdapter.addContent(1,circleDetailDelegate1);
        //加载更多
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // The footer calls this near the end of the list; it requests mNextPage, which the
        // previous success already advanced.
        mainAdapter.setOnLoadMoreListener(() -> getSquareListData2());
        // The loader stays visible until onFinished of this first request hides it.
        loading.showLoading();
        getSquareListData2();
    }


    /**
     * 图片点击事件
     * @param event
     */
    @Subscribe
    public void onEventMainThread(ImagePathEvent event) {
        // Only image events of type 4 are handled; all other types are ignored.
        if(event.getType()==4) {
            // Three parallel lists, one entry per image index: the parsed URI, the clicked
            // ImageView as source view for every index, and an empty caption.
            List<Uri> uriList = new ArrayList<>();
            SparseArray<ImageView> imageViewList = new SparseArray<>();
            List<String> descriptionList = new ArrayList<>();
            if (event.getImagePath().size() > 0) {
                for (int i = 0; i < event.getImagePath().size(); i++) {
                    uriList.add(Uri.parse(event.getImagePath().get(i)));
                    imageViewList.put(i, event.getImageView());
                    descriptionList.add("");
                }
            }
            // The status bar goes transparent while the viewer is open; the dismiss callbacks
            // below restore it.
            Utils.setStatusBar(getActivity(), true, true); //状态栏透明
            ImageWatcherHelper iwHelper = ImageWatcherHelper.with(getActivity(), new SimpleLoader())
                    .setOnPictureDismissListener(new ImageWatcher.OnPictureDismissListener() {
                        @Override
                        public void dismiss() {
                            Utils.setStatusBar(getActivity(), false, false); //状态栏不透明
                        }
                        @Override
                        public void dismiss(float HorizontalReducedScale, float reduceScale) {
                            // During a drag-to-dismiss the bar is restored only when the two scale
                            // values are equal.
                            if (HorizontalReducedScale == reduceScale) {
                                Utils.setStatusBar(getActivity(), false, false); //状态栏不透明
                            }
                        }
                    });
            // The viewer opens at event.getPosition(), which is used as an index into these lists.
            iwHelper.show(event.getImageView(), imageViewList, uriList, descriptionList, event.getPosition());
        }
    }


    /**
     * 刷新广场
     * @param event
     */
    @Subscribe
    public void onEventMainThread(SquareEvent2 event) {
        // Only position 0 events are applied here; DynamicListFragment3 applies position 1.
        if(event.getPosition()==0) {
            // The empty placeholder is hidden because the list is about to hold at least one post.
            mainAdapter.setShowEmpty(false);
            List<Object> resList = new ArrayList<>();
            // The new post goes to the front; mNextPage is not changed.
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
        // Each item whose postId equals the event's gets the new like flag and like count, then
        // the whole list is resubmitted.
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
        // Each item whose postId equals the event's gets the new comment count before the list is
        // resubmitted.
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
        // Items with the event's postId are removed from squareListVos, and the shorter list is
        // resubmitted.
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
        // Request body: the book, the sort field taken from type, a fixed page size of 10 and the
        // page to fetch.
        Map<String, Object> map = new HashMap<>();
        map.put("bookId",bookId);
        map.put("orderFiled",type);
        map.put("pageSize",10);
        map.put("pageNum",mNextPage);
        Rest.api()
                .postlist(map)
                .continueWith(new RestContinuation<SquareBean>() {
                    @Override
                    public void onSuccess(SquareBean object, String description) {
                        List<Object> resList = new ArrayList<>();

                        // A first-page reply replaces everything and later pages append. Example:
                        // after a refresh sets mNextPage to 1, 25 old posts are cleared before the
                        // 10 new ones are added.
                        if (mNextPage == 1) {
                            squareListVos.clear();
                        }
                        List<SquareListVo> squareListVos1 = object.getRecords();

                        if (!ListUtils.listIsEmpty(squareListVos1)) {
                            squareListVos.addAll(squareListVos1);
                        }
                        // If nothing is loaded at all, only the empty row shows; mNextPage and the
                        // load-more state stay as they were.
                        if(ListUtils.listIsEmpty(squareListVos)) {
                            mainAdapter.setShowEmpty(true);
                        }else {
                            mainAdapter.setShowEmpty(false);
                            resList.addAll(squareListVos);
                            // flag is true here because this branch runs only with a non-empty
                            // list.
                            boolean flag = !resList.isEmpty();
                            mainAdapter.setEnableLoadMore(flag);
                            // mNextPage still holds the page just requested. Example: page 2 of 3
                            // keeps load-more going; page 3 of 3 calls loadMoreEnd.
                            if (mNextPage < object.getPages()) {
                                mainAdapter.loadMoreSuccess();
                            } else {
                                mainAdapter.loadMoreEnd();
                            }
                            // The next page follows the server's reported current page: current 2
                            // gives mNextPage 3.
                            mNextPage = object.getCurrent() + 1;
                            mainAdapter.submitContent(resList);
                        }


                    }

                    @Override
                    public void onError(Exception e) {
                        // A failure swaps in the error row; squareListVos and mNextPage are left
                        // as they were.
                        mainAdapter.setShowError(true);
                    }

                    @Override
                    public void onFinished() {
                        // Hides the first-load indicator and stops any pull-to-refresh animation.
                        loading.cancelLoading();
                        refreshLayout.refreshFinished();
                    }
                });
    }

}
