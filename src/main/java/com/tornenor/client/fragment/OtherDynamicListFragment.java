/*
 * Shows one user's posts as a paged, single-column list that also reacts to bus events.
 * newInstance stores the user id in the arguments, onCreate reads it and registers on the default
 * EventBus, and onCreateView binds the views and runs initView. initView wires empty, error,
 * content and load-more delegates into the adapter and requests page 1. getSquareListData2 merges
 * each returned page into squareListVos, the list that every event handler edits and resubmits.
 * mNextPage is advanced from the server's current page, so any reload must reset it to 1 first.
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
import com.tornenor.client.bean.square.SquareBean;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.event.ImagePathEvent;
import com.tornenor.client.event.RefreshSquareCommentsEvent;
import com.tornenor.client.event.RefreshSquareEvent;
import com.tornenor.client.fragment.base.BaseFragment;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.Utils;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;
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

public class OtherDynamicListFragment extends BaseFragment {
    private static final String ARG_PARAM_USERID = "userId";

    /**
     * Read from the arguments in onCreate; stays 0 when the fragment was created without
     * arguments.
     */
    private long userId;
    /**
     * 1-based number of the next page to request; a value of 1 makes onSuccess clear squareListVos
     * before adding records.
     */
    private int mNextPage = 1;
  private MultiTypeAdpater mainAdapter;
    /**
     * Posts in display order; each submit hands the adapter a new list copied from this one.
     */
    private List<SquareListVo> squareListVos = new ArrayList<>();
    @BindView(R.id.loading)
    PJLoadingView loading;
  @BindView(R.id.recyclerView)
  NestConflictRecyclerView recyclerView;
    /**
     * @param userId 用户Id.
     * @return A new instance of fragment OtherDynamicListFragment.
     */
    public static OtherDynamicListFragment newInstance(long userId) {
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM_USERID, userId);
        OtherDynamicListFragment fragment = new OtherDynamicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      if (getArguments() != null) {
        userId = getArguments().getLong(ARG_PARAM_USERID);
      }
      // Registration lets the onEventMainThread handlers below receive ImagePathEvent,
      // SquareListVo and refresh events.
      EventBus.getDefault().register(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.list_layout3, container, false);
      // Must run before initView, which uses recyclerView and loading.
      ButterKnife.bind(this, view);
      initView();
      return view;
    }

  private void initView() {
        // A span count of 1 gives a single column.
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
                // MATCH_PARENT on both axes lets the placeholder fill the list area.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(empty);

        final SimpleAdapterDelegate error = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The error row takes the list's current height so the error view covers the
                // visible area.
                int height = recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(layoutParams);
                ErrorView errorView = (ErrorView) holder.itemView;
                // Retry resets mNextPage to 1 so the next success replaces the list instead of
                // appending to it.
                errorView.setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    getSquareListData2();
                });
            }
        };

        mainAdapter.setError(error);
        CircleDetailDelegate circleTopicDelegate = new CircleDetailDelegate(getActivity());
        // Content items are rendered by CircleDetailDelegate, registered under type 1.
        mainAdapter.addContent(1, circleTopicDelegate);
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // Load more reuses the same request; it fetches whatever page onSuccess last stored in
        // mNextPage.
        mainAdapter.setOnLoadMoreListener(this::getSquareListData2);
        // The spinner started here is hidden in onFinished.
        loading.showLoading();
        getSquareListData2();
    }

  @Subscribe
  public void onEventMainThread(ImagePathEvent event) {
    // Only type 1 image events open the viewer here; other types are ignored.
    if (event.getType() == 1) {
      List<Uri> list = new ArrayList<>();
      SparseArray<ImageView> imageViews = new SparseArray<>();
      List<String> descs = new ArrayList<>();
      if (event.getImagePath().size() > 0) {
        for (int i = 0; i < event.getImagePath().size(); i++) {
          list.add(Uri.parse(event.getImagePath().get(i)));
          // Every index maps to the same ImageView, the one carried by the event.
          imageViews.put(i, event.getImageView());
          descs.add("");
        }
      }

      // The status bar is switched when the viewer opens and switched back by the dismiss
      // callbacks.
      Utils.setStatusBar(getActivity(), true, true);
      ImageWatcherHelper iwHelper = ImageWatcherHelper.with(getActivity(), new SimpleLoader());
      iwHelper.setOnPictureDismissListener(new ImageWatcher.OnPictureDismissListener() {
        @Override
        public void dismiss() {
          Utils.setStatusBar(getActivity(), false, false);
        }

        @Override
        public void dismiss(float x, float y) {
          // The two-argument dismiss restores the status bar only when x equals y.
          if (x == y) {
            Utils.setStatusBar(getActivity(), false, false);
          }
        }
      }).show(event.getImageView(), imageViews, list, descs, event.getPosition());
    }
  }

  @Subscribe
  public void onEventMainThread(SquareListVo squareListVo) {
    // A newly received post hides the empty state, since the list now has at least one item.
    mainAdapter.setShowEmpty(false);
    List<Object> retval = new ArrayList<>();
    // Inserting at index 0 puts the new post first.
    squareListVos.add(0, squareListVo);
    retval.addAll(squareListVos);
    mainAdapter.submitContent(retval);
  }

  @Subscribe
  public void onEventMainThread(RefreshSquareEvent event) {
    List<Object> retval = new ArrayList<>();
    for (int i = 0; i < squareListVos.size(); i++) {
      SquareListVo squareListVo = squareListVos.get(i);
      // Matching uses equals on getPostId, so every item with that id gets the new like state and
      // count.
      if (squareListVo.getPostId().equals(event.getPostId())) {
        squareListVo.setLike(event.getLike());
        squareListVo.setLikes(event.getLikes());
      }
    }
    retval.addAll(squareListVos);
    mainAdapter.submitContent(retval);
  }

  @Subscribe
  public void onEventMainThread(RefreshSquareCommentsEvent event) {
    List<Object> retval = new ArrayList<>();
    for (int i = 0; i < squareListVos.size(); i++) {
      SquareListVo squareListVo = squareListVos.get(i);
      if (squareListVo.getPostId().equals(event.getPostId())) {
        // Only the comment count is replaced; the whole list is resubmitted afterwards.
        squareListVo.setComments(event.getCounts());
      }
    }
    retval.addAll(squareListVos);
    mainAdapter.submitContent(retval);
  }

  /**
   * 获取动态列表
   */
  private void getSquareListData2() {
    Map<String, Object> params = new HashMap<>();
    params.put("userId", userId);
    // Pages are 10 records long.
    params.put("pageSize", 10);
    params.put("pageNum", mNextPage);
    Rest.api().postlist(params).continueWith(new RestContinuation<SquareBean>() {
      @Override
      public void onSuccess(SquareBean responese, String message) {
        List<Object> retval = new ArrayList<>();
        // Page 1 means a fresh load or reload, so earlier records are dropped before adding.
        if (mNextPage == 1) {
          squareListVos.clear();
        }
        List<SquareListVo> pageRecords = responese.getRecords();
        if (!ListUtils.listIsEmpty(pageRecords)) {
          squareListVos.addAll(pageRecords);
        }
        // When nothing has been loaded at all, the empty view is shown and the method returns
        // before load-more state or content is touched.
        if (ListUtils.listIsEmpty(squareListVos)) {
          mainAdapter.setShowEmpty(true);
          return;
        } else {
          mainAdapter.setShowEmpty(false);
        }
        retval.addAll(squareListVos);
        // retval is never empty here because the empty case returned above, so load more is always
        // enabled.
        final boolean enableLoadMore = !retval.isEmpty();
        mainAdapter.setEnableLoadMore(enableLoadMore);
        // Example: with mNextPage 2 and 3 pages, loading continues; with mNextPage 3 of 3,
        // loadMoreEnd stops it.
        if (mNextPage < responese.getPages()) {
          mainAdapter.loadMoreSuccess();
        } else {
          mainAdapter.loadMoreEnd();
        }
        // The next page comes from the server's current page, e.g. current 2 gives 3.
        mNextPage = responese.getCurrent() + 1;
        mainAdapter.submitContent(retval);
      }

      @Override
      public void onError(Exception t) {
        // mNextPage is left unchanged, so a later load-more asks for the same page again.
        mainAdapter.setShowError(true);
      }

      @Override
      public void onFinished() {
        // Hides the spinner started in initView.
        loading.cancelLoading();
      }
    });
  }
}
