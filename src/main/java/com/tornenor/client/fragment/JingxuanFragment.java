/*
 * Builds a paged store-front screen from two chained server calls: the banner request runs first
 * and, once it finishes, the book-list request follows, whose result drives initDelegate. The
 * first load, pull-to-refresh and each connected NetworkStateEvent all start this same chain. The
 * bannerLists field carries banner data from the first call into initDelegate and the banner row's
 * binding. initDelegate rebuilds the whole vlayout list every time: an optional banner row, a
 * fixed menu row, then one row per book list whose style type it recognises, each with its own
 * refresh button that asks the server for a new batch.
 */
package com.tornenor.client.fragment;

import android.app.Activity;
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
import com.tornenor.client.activity.BookCategoryActivity;
import com.tornenor.client.activity.BookRankingActivity;
import com.tornenor.client.activity.LoginActivity;
import com.tornenor.client.activity.OnLoginCallback;
import com.tornenor.client.activity.TaskCenterActivity;
import com.tornenor.client.activity.VipCenterActivity;
import com.tornenor.client.adapter.adapter.BaseDelegateAdapter;
import com.tornenor.client.adapter.adapter.HotRecommandRecyclerAdapter;
import com.tornenor.client.base.AccountManager;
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
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.CustomTextView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.RefreshLayout;
import com.tornenor.client.widgets.convenientbanner.CBPageAdapter;
import com.tornenor.client.widgets.convenientbanner.ConvenientBanner;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JingxuanFragment extends BaseFragment {
    @BindView(R.id.loading)
    PJLoadingView loading;
    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Two drawables passed as a pair to setPageIndicator on every banner bind.
     */
    private final int[] pageIndicators = new int[]{
            R.drawable.recyclerpageindicator_filldrawable,
            R.drawable.recyclerpageindicator_pagedrawable};

    /**
     * Interval handed to startTurning each time the banner row binds.
     */
    private final long AUTO_TURNING_TIME = 5000;
    /**
     * Recreated on each initDelegate call and handed to the DelegateAdapter in the order rows were
     * added.
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.common_recyclerview, container, false);
    }

    @Override
    protected void initListener() {
        // The spinner is only cancelled in requestBookList's onFinished, after both calls have
        // run.
        loading.showLoading();
        requestBannerList();
    }

    @Subscribe
    public void onEventMainThread(NetworkStateEvent event) {
        // A reconnect reruns the full banner-then-books chain and rebuilds the list without
        // showing the loading view.
        if (event.isConnected()) {
            requestBannerList();
        }
    }

    private void requestBannerList() {
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", "10003");
        // The book-list request is chained from onFinished rather than onSuccess, so the books are
        // still fetched when the banner call does not succeed.
        Rest.api().getBookBannerList(params).continueWith(new RestContinuation<List<BookBannerList>>(this) {
            @Override
            public void onSuccess(List<BookBannerList> bookBannerLists, String dataDesc) {
                //推荐位
                bannerLists.clear();
                if (!ListUtils.listIsEmpty(bookBannerLists)) {
                    bannerLists.addAll(bookBannerLists);
                }
            }

            @Override
            public void onFinished() {
                requestBookList();
            }
        });
    }

    @Override
    protected void initData() {
        // Refresh reuses the same chain; refreshFinished is called from requestBookList's
        // onFinished.
        refreshLayout.setOnRefreshListener(() -> requestBannerList());
    }

    /**
     * View types given to the delegates; both book-list row kinds share NEWS_VIEW_TYPE.
     */
    interface Config {
        int BANNER_VIEW_TYPE = 1;
        int MENU_VIEW_TYPE = 2;
        int NEWS_VIEW_TYPE = 3;
    }

    /**
     * Builds a new layout manager, pool and DelegateAdapter on each call and replaces the
     * recycler's adapter, so a refresh rebuilds every row instead of updating the old ones. Rows
     * go in order: banner (only when bannerLists has items), menu, then one row per entry of list
     * with style type 10001 or 10002, in the server's order; other style types produce no row.
     */
    public void initDelegate(List<NewBookBean> list) {
        mAdapters = new LinkedList<>();
        // init delegateAdapter
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(BaseApplication.getInstance());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        // Passing true lets each sub-adapter's own view type be used, so rows with the same type,
        // such as the two book-list kinds, can reuse each other's holders; their bind methods
        // therefore reset the title, layout manager, adapter and listener every time.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

        BaseDelegateAdapter bannerDelegate = new BaseDelegateAdapter(BaseApplication.getInstance(), new LinearLayoutHelper(), R.layout.bookstack_banner, 1, Config.BANNER_VIEW_TYPE) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ConvenientBanner bannerView = holder.getView(R.id.convenientBanner);
                //设置广告图
                if (bannerLists != null && bannerLists.size() > 0) {
                    bannerView.setPages(() -> new HomeBannerImageHolderView(), bannerLists).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageIndicator(pageIndicators).setOnItemClickListener(position1 -> {

                    });
                    bannerView.getLoPageTurningPointLayoutParams().bottomMargin = (int) DM.dpToPx(10);
                    // The page dots only appear when there are at least two banners.
                    bannerView.setPointViewVisible(bannerLists.size() > 1);
                    bannerView.startTurning(AUTO_TURNING_TIME);
                    bannerView.setManualPageable(true);
                }
            }

        };

        // The banner delegate is built but only added when banners exist.
        if (!ListUtils.listIsEmpty(bannerLists)) {
            mAdapters.add(bannerDelegate);
        }

        // 2. init menuDelegate
        BaseDelegateAdapter menuDelegate = new BaseDelegateAdapter(BaseApplication.getInstance(), new LinearLayoutHelper(), R.layout.bookstack_category, 1, Config.MENU_VIEW_TYPE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                View vCategory = holder.getView(R.id.tvCategory);
                vCategory.setOnClickListener(v -> BookCategoryActivity.launch(BaseApplication.getInstance()));
                View vBookList = holder.getView(R.id.tvBookList);
                vBookList.setOnClickListener(v -> showToast("此功能未完成"));
                View vTopBook = holder.getView(R.id.tvRankingList);
                vTopBook.setOnClickListener(v -> BookRankingActivity.launch(BaseApplication.getInstance()));
                View tvFreeBook = holder.getView(R.id.tvFreeBook);
                // Both this tile and the next need a signed-in account: when signed in they open
                // their screen directly, otherwise they start login and open the same screen from
                // the callback only when login reports success.
                tvFreeBook.setOnClickListener(new DoubleClickListener() {
                    @Override
                    protected void onDoubleClick(View v) {
                        if (AccountManager.getSignState()) {
                            VipCenterActivity.launch(BaseApplication.getInstance());
                        } else {
                            LoginActivity.launch(getActivity(), new OnLoginCallback() {
                                @Override
                                public void onLogined(Activity activity, boolean isSuccess) {
                                    if (isSuccess) {
                                        VipCenterActivity.launch(BaseApplication.getInstance());
                                    }
                                }
                            });
                        }
                    }
                });
                View vOverBook = holder.getView(R.id.tvOverBook);
                vOverBook.setOnClickListener(new DoubleClickListener() {
                    @Override
                    protected void onDoubleClick(View v) {
                        if (AccountManager.getSignState()) {
                            TaskCenterActivity.launch(BaseApplication.getInstance());
                        } else {
                            LoginActivity.launch(getActivity(), new OnLoginCallback() {
                                @Override
                                public void onLogined(Activity activity, boolean isSuccess) {
                                    if (isSuccess) {
                                        TaskCenterActivity.launch(BaseApplication.getInstance());
                                    }
                                }
                            });
                        }
                    }
                });
            }
        };
        mAdapters.add(menuDelegate);

        // 3. init newsDelegate
        for (int i = 0; i < list.size(); i++) {
            // Style 10001 rows show books in a four-column grid with HotRecommandRecyclerAdapter;
            // style 10002 rows below use one column and BookListRecyclerAdapter.
            if (list.get(i).getStyleType() == 10001) {//热门推荐
                final List<BookListVo> bookList = list.get(i).getBookList();
                // The index is captured so each bind reads the matching NewBookBean from list.
                final int bookIndex = i;
                BaseDelegateAdapter newsDelegate = new BaseDelegateAdapter(BaseApplication.getInstance(), new LinearLayoutHelper(), R.layout.bookstack_hot_recommend, 1, Config.NEWS_VIEW_TYPE) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        NewBookBean newBookBean = list.get(bookIndex);
                        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                        CustomTextView tvName = holder.getView(R.id.bookListName);
                        TextView tvRefresh = holder.getView(R.id.tvBookRefresh);
                        ImageView ivRefresh = holder.getView(R.id.ivRefresh);
                        tvName.setText(newBookBean.getBookListName());


                        recyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getInstance(), 4));
                        // A one-element array lets the click lambda replace the id string. Books
                        // with ids 5, 9 and 12 give "5,9,12", sent with the list id to change; a
                        // successful reply overwrites it with the new batch's ids. It is rebuilt
                        // from the original bookList on every bind, so a rebind starts from the
                        // first batch again.
                        final String[] shownIds = {CollUtil.join(CollUtil.getFieldValues(bookList, "bookId"), ",")};
                        tvRefresh.setOnClickListener(v -> {
                            //请求刷新
                            Rest<List<BookListVo>> rest = Rest.api().change(newBookBean.getBookListId(), shownIds[0]);
                            rest.continueWith(new RestContinuation<List<BookListVo>>() {
                                @Override
                                public void onStart() {
                                    // showAnim and cancleAnim bracket the request, spinning the
                                    // refresh icon while it runs.
                                    showAnim(ivRefresh);
                                }

                                @Override
                                public void onSuccess(List<BookListVo> bookList, String dataDesc) {
                                    shownIds[0] = CollUtil.join(CollUtil.getFieldValues(bookList, "bookId"), ",");
                                    HotRecommandRecyclerAdapter hotRecommandRecyclerAdapter = new HotRecommandRecyclerAdapter(BaseApplication.getInstance(), bookList);
                                    hotRecommandRecyclerAdapter.setOnItemClickListener(book -> {
                                    });
                                    recyclerView.setAdapter(hotRecommandRecyclerAdapter);
                                }

                                @Override
                                public void onFinished() {
                                    cancleAnim();
                                }
                            });

                        });
                        // An empty or null initial list leaves the grid without an adapter until a
                        // refresh succeeds.
                        if (!ListUtils.listIsEmpty(bookList)) {
                            HotRecommandRecyclerAdapter hotRecommandRecyclerAdapter = new HotRecommandRecyclerAdapter(BaseApplication.getInstance(), bookList);
                            hotRecommandRecyclerAdapter.setOnItemClickListener(book -> {

                            });
                            recyclerView.setAdapter(hotRecommandRecyclerAdapter);
                        }


                    }
                };
                mAdapters.add(newsDelegate);
            } else if (list.get(i).getStyleType() == 10002) {//好书推荐
                final List<BookListVo> bookList = list.get(i).getBookList();
                final int bookIndex = i;
                BaseDelegateAdapter newsDelegate2 = new BaseDelegateAdapter(BaseApplication.getInstance(), new LinearLayoutHelper(), R.layout.bookstack_hot_recommend, 1, Config.NEWS_VIEW_TYPE) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        NewBookBean newBookBean = list.get(bookIndex);
                        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                        CustomTextView tvName = holder.getView(R.id.bookListName);
                        TextView tvRefresh = holder.getView(R.id.tvBookRefresh);
                        ImageView ivRefresh = holder.getView(R.id.ivRefresh);
                        tvName.setText(newBookBean.getBookListName());
                        recyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getInstance(), 1));
                        final String[] shownIds = {CollUtil.join(CollUtil.getFieldValues(bookList, "bookId"), ",")};
                        tvRefresh.setOnClickListener(v -> {
                            //请求刷新
                            Rest<List<BookListVo>> rest = Rest.api().change(newBookBean.getBookListId(), shownIds[0]);
                            rest.continueWith(new RestContinuation<List<BookListVo>>() {
                                @Override
                                public void onStart() {
                                    showAnim(ivRefresh);
                                }

                                @Override
                                public void onSuccess(List<BookListVo> bookList, String dataDesc) {
                                    shownIds[0] = CollUtil.join(CollUtil.getFieldValues(bookList, "bookId"), ",");
                                    BookListRecyclerAdapter bookListRecyclerAdapter = new BookListRecyclerAdapter(BaseApplication.getInstance(), bookList);
                                    bookListRecyclerAdapter.setOnItemClickListener(book -> {
                                    });
                                    recyclerView.setAdapter(bookListRecyclerAdapter);
                                }

                                @Override
                                public void onFinished() {
                                    cancleAnim();
                                }
                            });

                        });
                        if (!ListUtils.listIsEmpty(bookList)) {
                            BookListRecyclerAdapter bookListRecyclerAdapter = new BookListRecyclerAdapter(BaseApplication.getInstance(), bookList);
                            bookListRecyclerAdapter.setOnItemClickListener(book -> {
                            });
                            recyclerView.setAdapter(bookListRecyclerAdapter);
                        }
                    }

                };
                mAdapters.add(newsDelegate2);
            }
        }


        delegateAdapter.setAdapters(mAdapters);
    }

    /**
     * Written by requestBannerList and read by initDelegate and the banner row's bind.
     */
    private List<BookBannerList> bannerLists = new ArrayList<>();

    private void requestBookList() {
        // Row data is built only on success, while onFinished stops both the pull-to-refresh
        // indicator and the loading view either way.
        Rest<List<NewBookBean>> newBookBeanRest = Rest.api().getBookListAll(10003);
        newBookBeanRest.continueWith(new RestContinuation<List<NewBookBean>>() {
            @Override
            public void onSuccess(List<NewBookBean> list, String dataDesc) {
                initDelegate(list);
            }

            @Override
            public void onFinished() {
                refreshLayout.refreshFinished();
                loading.cancelLoading();
            }
        });
    }

    /**
     * Produces one image view per banner page and loads each page's preview image into it.
     */
    class HomeBannerImageHolderView implements CBPageAdapter.Holder<BookBannerList> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // The field keeps the view so UpdateUI and the load callbacks can reach it.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, BookBannerList data) {
            // The same drawable serves as placeholder, error and null-URL fallback; every load is
            // cached on disk, scaled with FIT_XY and given rounded corners.
            GlideApp.with(BaseApplication.getInstance())
                    .asBitmap()
                    .load(data.getPreviewImageUrl())
                    .placeholder(R.drawable.home_banner_error)
                    .error(R.drawable.home_banner_error)
                    .fallback(R.drawable.home_banner_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners((int) DM.dpToPx(8)))
                    .transition(BitmapTransitionOptions.withCrossFade().crossFade()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    // The tag is set only after a load fails or succeeds, so the placeholder
                    // appears on a view's first load, and a later reload keeps the image already
                    // shown.
                    if (imageView.getTag() == null) {
                        imageView.setImageDrawable(placeholder);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    imageView.setImageDrawable(errorDrawable);
                    // The tag marks that a load has finished, so later loads skip the placeholder.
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


}
