/*
 * Builds a book-store screen from two chained server calls: banners for channelId 10002, then the
 * book sections for 10002, laid out with vlayout as a banner row, a menu row and one row per book
 * list. initListener starts the chain behind a loading view, and pull-to-refresh or a reconnect
 * event start it again. The banner call hands on to the book call when it finishes, and the book
 * call ends the refresh and loading indicators. bannerLists carries the banner response into the
 * banner row, while each book row reads its own entry of the list given to initDelegate.
 */
package com.tornenor.client.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornenor.client.R;
import com.tornenor.client.activity.BookCategoryLevelListActivity;
import com.tornenor.client.activity.BookRankingActivity;
import com.tornenor.client.activity.OverBookListActivity;
import com.tornenor.client.adapter.adapter.BaseDelegateAdapter;
import com.tornenor.client.adapter.adapter.HotRecommandRecyclerAdapter;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.BaseFragment;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookBannerList;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.bean.NewBookBean;
import com.tornenor.client.event.NetworkStateEvent;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.CustomTextView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.RefreshLayout;
import com.tornenor.client.widgets.convenientbanner.CBPageAdapter;
import com.tornenor.client.widgets.convenientbanner.ConvenientBanner;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GirlFragment extends BaseFragment {
  /**
   * Shown in initListener and hidden only when the book request finishes, so it covers both
   * requests of the chain.
   */
  @BindView(R.id.loading)
  PJLoadingView loading;
  @BindView(R.id.recyclerView)
  NestConflictRecyclerView recyclerView;
  /**
   * Its listener is set in initData, and requestBookList's onFinished ends each refresh.
   */
  @BindView(R.id.refreshLayout)
  RefreshLayout refreshLayout;

  @Override
  protected View initView(LayoutInflater inflater, ViewGroup container) {
    // The layout must contain views with the loading, recyclerView and refreshLayout ids, because
    // the view binding requires all three.
    View root = inflater.inflate(R.layout.common_recyclerview, container, false);
    return root;
  }

  @Override
  protected void initListener() {
    loading.showLoading();
    requestBannerList();
  }

  /**
   * A reconnect event reruns the whole banner-then-books chain, while an event that reports no
   * connection does nothing.
   */
  @Subscribe
  public void onEventMainThread(NetworkStateEvent event) {
    if (event.isConnected()) {
      requestBannerList();
    }
  }

  /**
   * First step of the load chain. A successful response replaces the contents of bannerLists, and
   * an empty or null response leaves it empty. If onSuccess does not run, the previous banners
   * stay in place.
   */
  private void requestBannerList() {
    Map<String, Object> params = new HashMap<>();
    params.put("channelId", "10002");
    Rest.api().getBookBannerList(params)
        .continueWith(new RestContinuation<List<BookBannerList>>(this) {
          @Override
          public void onSuccess(List<BookBannerList> data, String msg) {
            bannerLists.clear();
            if (!ListUtils.listIsEmpty(data)) {
              bannerLists.addAll(data);
            }
          }

          // This runs after the banner call whatever its outcome. The book list is therefore
          // requested even when banners fail, and the banner row is built from whatever
          // bannerLists then holds.
          @Override
          public void onFinished() {
            requestBookList();
          }
        });
  }

  @Override
  protected void initData() {
    // Pull-to-refresh restarts the same chain as the first load, and the spinner is stopped by
    // requestBookList's onFinished.
    refreshLayout.setOnRefreshListener(() -> {
      requestBannerList();
    });
  }

  /**
   * Each call rebuilds the whole list with a new layout manager, view pool, DelegateAdapter and
   * mAdapters, so a refresh replaces every row instead of updating them. Rows go in this order:
   * the banner (only when bannerLists has entries), the menu, then one row for each NewBookBean
   * whose styleType is 10001 or 10002, and other style types get no row. Example: with banners
   * present and books of styles 10001, 9 and 10002, this gives banner, menu, a 4-column grid and a
   * 1-column list.
   */
  public void initDelegate(List<NewBookBean> newBookList) {
    mAdapters = new LinkedList<>();
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(BaseApplication.getInstance());
    recyclerView.setLayoutManager(layoutManager);
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    recyclerView.setRecycledViewPool(viewPool);
    // The new pool keeps at most 10 recycled views of view type 0.
    viewPool.setMaxRecycledViews(0, 10);
    // Main Adapter
    final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
    recyclerView.setAdapter(delegateAdapter);
    // Banner
    BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(
        BaseApplication.getInstance(),
        new LinearLayoutHelper(),
        R.layout.bookstack_banner, 1, Config.BANNER_VIEW_TYPE) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ConvenientBanner banner = holder.getView(R.id.convenientBanner);
        // With no banners, the bound view is left unconfigured.
        if (bannerLists != null && bannerLists.size() > 0) {
          banner
              .setPages(() -> {
                return new HomeBannerImageHolderView();
              }, bannerLists)
              .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
              .setPageIndicator(pageIndicators)
              .setOnItemClickListener(new com.tornenor.client.widgets.convenientbanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                }
              });
          // The indicator points sit 10 dp above the bottom and are hidden when there is only one
          // banner.
          int bottommargin = (int) DM.dpToPx(10);
          banner.getLoPageTurningPointLayoutParams().bottomMargin = bottommargin;
          banner.setPointViewVisible(bannerLists.size() > 1);
          // Pages turn by themselves with AUTO_TURNING_TIME as the interval, and swiping by hand
          // stays enabled.
          banner.startTurning(AUTO_TURNING_TIME);
          banner.setManualPageable(true);
        }
      }
    };
    // The banner row is added only when the banner request filled bannerLists; otherwise the menu
    // becomes the first row.
    if (!ListUtils.listIsEmpty(bannerLists)) {
      mAdapters.add(bannerAdapter);
    }
    // 分类
    BaseDelegateAdapter menuAdapter = new BaseDelegateAdapter(
        BaseApplication.getInstance(),
        new LinearLayoutHelper(),
        R.layout.bookstack_category3, 1, Config.MENU_VIEW_TYPE) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Each of the five menu tiles opens an activity with fixed arguments. The two
        // BookCategoryLevelListActivity tiles differ only in their id and label, and the two
        // OverBookListActivity tiles differ only in their first argument, 2 or 1.
        holder.getView(R.id.tvCategory).setOnClickListener(v -> {
          BookRankingActivity.launch(BaseApplication.getInstance());
        });
        holder.getView(R.id.tvBookList).setOnClickListener(v -> {
          BookCategoryLevelListActivity.launch(BaseApplication.getInstance(), "10001", "古代言情");
        });
        holder.getView(R.id.tvRankingList).setOnClickListener(v -> {
          BookCategoryLevelListActivity.launch(BaseApplication.getInstance(), "10002", "现代言情");
        });
        holder.getView(R.id.tvFreeBook).setOnClickListener(v -> {
          OverBookListActivity.launch(BaseApplication.getInstance(), 2, 10002);
        });
        holder.getView(R.id.tvOverBook).setOnClickListener(v -> {
          OverBookListActivity.launch(BaseApplication.getInstance(), 1, 10002);
        });
      }
    };
    // The menu row is added on every call, so once books load the list has at least this row.
    mAdapters.add(menuAdapter);
    for (int i = 0; i < newBookList.size(); i++) {
      // finalI is captured so that onBindViewHolder, which runs later, reads this row's
      // NewBookBean from newBookList.
      final int finalI = i;
      // Style 10001 shows its books in a four-column grid with HotRecommandRecyclerAdapter.
      if (newBookList.get(i).getStyleType() == 10001) {
        List<BookListVo> bookList = newBookList.get(i).getBookList();
        BaseDelegateAdapter bookAdapter = new BaseDelegateAdapter(
            BaseApplication.getInstance(),
            new LinearLayoutHelper(),
            R.layout.bookstack_hot_recommend, 1, Config.NEWS_VIEW_TYPE) {
          @Override
          public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            NewBookBean vo = newBookList.get(finalI);
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            CustomTextView bookListName = holder.getView(R.id.bookListName);
            TextView tvBookRefresh = holder.getView(R.id.tvBookRefresh);
            ImageView ivRefresh = holder.getView(R.id.ivRefresh);
            bookListName.setText(newBookList.get(finalI).getBookListName());
            recyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getInstance(), 4));
            // The ids this section shows, sent with a refresh tap. Example: ids 5, 9 and 12 give "5,9,12".
            final String[] shownIds = {CollUtil.join(CollUtil.getFieldValues(bookList, "bookId"), ",")};
            // A tap sends this row's list id with the ids now shown. On success it swaps in the
            // returned books and stores their ids for the next tap. showAnim and cancleAnim run on
            // ivRefresh around the request.
            tvBookRefresh.setOnClickListener(v -> {
              Rest.api().change(vo.getBookListId(), shownIds[0])
                  .continueWith(new RestContinuation<List<BookListVo>>() {
                    @Override
                    public void onStart() {
                      showAnim(ivRefresh);
                    }

                    @Override
                    public void onSuccess(List<BookListVo> data, String msg) {
                      // Example: a response holding books 7 and 8 makes the next tap send "7,8".
                      shownIds[0] = CollUtil.join(CollUtil.getFieldValues(data, "bookId"), ",");
                      HotRecommandRecyclerAdapter mAdapter = new HotRecommandRecyclerAdapter(BaseApplication.getInstance(), data);
                      mAdapter.setOnItemClickListener(position -> {
                      });
                      recyclerView.setAdapter(mAdapter);
                    }

                    @Override
                    public void onFinished() {
                      cancleAnim();
                    }
                  });
            });
            // Each bind resets the grid to the row's original bookList and rebuilds shownIds from
            // it, so books swapped in by a tap give way to the originals when this row is bound
            // again. With an empty or null bookList, the grid keeps whatever adapter it already
            // had.
            if (!ListUtils.listIsEmpty(bookList)) {
              HotRecommandRecyclerAdapter mAdapter = new HotRecommandRecyclerAdapter(BaseApplication.getInstance(), bookList);
              mAdapter.setOnItemClickListener(itemPosition -> {
              });
              recyclerView.setAdapter(mAdapter);
            }
          }
        };
        mAdapters.add(bookAdapter);
      } else if (newBookList.get(i).getStyleType() == 10002) {
        List<BookListVo> bookList = newBookList.get(i).getBookList();
        BaseDelegateAdapter bookAdapter = new BaseDelegateAdapter(
            BaseApplication.getInstance(),
            new LinearLayoutHelper(),
            R.layout.bookstack_hot_recommend, 1, Config.NEWS_VIEW_TYPE) {
          @Override
          public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            NewBookBean vo = newBookList.get(finalI);
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            CustomTextView bookListName = holder.getView(R.id.bookListName);
            TextView tvBookRefresh = holder.getView(R.id.tvBookRefresh);
            bookListName.setText(newBookList.get(finalI).getBookListName());
            ImageView ivRefresh = holder.getView(R.id.ivRefresh);
            recyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getInstance(), 1));
            // As in the 10001 branch, this is rebuilt from bookList on each bind, so ids from an
            // earlier tap are not kept when the row is bound again.
            final String[] shownIds = {CollUtil.join(CollUtil.getFieldValues(bookList, "bookId"), ",")};
            tvBookRefresh.setOnClickListener(v -> {
              Rest.api().change(vo.getBookListId(), shownIds[0])
                  .continueWith(new RestContinuation<List<BookListVo>>() {
                    @Override
                    public void onStart() {
                      showAnim(ivRefresh);
                    }

                    @Override
                    public void onSuccess(List<BookListVo> data, String msg) {
                      shownIds[0] = CollUtil.join(CollUtil.getFieldValues(data, "bookId"), ",");
                      BookListRecyclerAdapter bookAdapter = new BookListRecyclerAdapter(BaseApplication.getInstance(), data);
                      bookAdapter.setOnItemClickListener(position -> {
                      });
                      recyclerView.setAdapter(bookAdapter);
                    }

                    @Override
                    public void onFinished() {
                      cancleAnim();
                    }
                  });
            });
            if (!ListUtils.listIsEmpty(bookList)) {
              BookListRecyclerAdapter mAdapter = new BookListRecyclerAdapter(BaseApplication.getInstance(), bookList);
              mAdapter.setOnItemClickListener(itemPosition -> {
              });
              recyclerView.setAdapter(mAdapter);
            }
          }
        };
        mAdapters.add(bookAdapter);
      }

    }
    // The order of mAdapters is the order in which the rows appear on screen.
    delegateAdapter.setAdapters(mAdapters);
  }

  /**
   * Second step of the chain, called from the banner request's onFinished, so bannerLists is
   * settled before initDelegate reads it. A successful response rebuilds the list, and onFinished
   * ends pull-to-refresh and hides the loading view whether or not data arrived.
   */
  private void requestBookList() {
    Rest.api().getBookListAll(10002)
        .continueWith(new RestContinuation<List<NewBookBean>>() {
          @Override
          public void onSuccess(List<NewBookBean> data, String msg) {
            initDelegate(data);
          }

          @Override
          public void onFinished() {
            refreshLayout.refreshFinished();
            loading.cancelLoading();
          }
        });
  }

  /**
   * createView makes one FIT_XY ImageView and keeps it in a field, and UpdateUI loads the page's
   * preview image into that same view, so each holder serves a single page view.
   */
  class HomeBannerImageHolderView implements CBPageAdapter.Holder<BookBannerList> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
      imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, BookBannerList data) {


      // Glide loads the preview as a bitmap with 8 dp rounded corners and caches it on disk. It
      // uses the home_banner_error drawable as the placeholder, for a failed load and for a null
      // URL.
      GlideApp.with(BaseApplication.getInstance())
          .asBitmap()
          .load(data.getPreviewImageUrl())
          .placeholder(R.drawable.home_banner_error)
          .error(R.drawable.home_banner_error)
          .fallback(R.drawable.home_banner_error)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .transform(new RoundedCorners((int) DM.dpToPx(8)))
          .transition(BitmapTransitionOptions.withCrossFade().crossFade())
          .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
              // The placeholder is shown only while the tag is null, that is, before any load on
              // this view has failed or succeeded, so a page that reloads keeps its old image
              // instead of flashing the placeholder.
              if (imageView.getTag() == null) {
                imageView.setImageDrawable(placeholder);
              }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
              imageView.setImageDrawable(errorDrawable);
              // Any non-null tag, "failed" or "Ready", stops later loads on this view from showing
              // the placeholder.
              imageView.setTag("failed");
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
              imageView.setImageBitmap(resource);
              imageView.setTag("Ready");
            }
          });
    }
  }

  /**
   * Passed to setPageIndicator for the banner's indicator points on each banner bind.
   */
  private final int[] pageIndicators = new int[]{R.drawable.recyclerpageindicator_filldrawable, R.drawable.recyclerpageindicator_pagedrawable};
  /**
   * The interval passed to startTurning on each banner bind.
   */
  private final long AUTO_TURNING_TIME = 5000L;
  private MultiTypeAdpater mainAdapter;
  /**
   * Rebuilt by each initDelegate call and handed to the DelegateAdapter as the ordered list of
   * rows.
   */
  private List<DelegateAdapter.Adapter> mAdapters;
  /**
   * Starts empty and is only cleared and refilled by requestBannerList, never replaced, so it is
   * not null when the banner row or initDelegate reads it.
   */
  private List<BookBannerList> bannerLists = new ArrayList<>();

  /**
   * Each row passes one of these to its BaseDelegateAdapter as its view type, and both book styles
   * share NEWS_VIEW_TYPE.
   */
  interface Config {
    int BANNER_VIEW_TYPE = 1; // 顶部Banner
    int MENU_VIEW_TYPE = 2; // 第二行ICON
    int NEWS_VIEW_TYPE = 3; // 新闻
  }
}
