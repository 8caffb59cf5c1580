/*
 * Builds a bookstore page as one RecyclerView made of stacked vlayout sub-adapters: an optional
 * banner carousel, a fixed menu row, and one section per book list from the server. Loading runs
 * as a chain. requestBannerList refills bannerLists, then its onFinished calls requestBookList,
 * and that call's success rebuilds every adapter through initDelegate. The chain starts from
 * initListener, from pull-to-refresh and from network-reconnect events. Each section has its own
 * refresh button, which asks the server for a replacement set and passes the ids of the books
 * already shown.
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

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Fragment whose view fields are filled by BoyFragment_ViewBinding, so they are null before
 * binding and after unbind.
 */
public class BoyFragment extends BaseFragment {


    /**
     * Shown in initListener and hidden only in requestBookList's onFinished, so it stays visible
     * across both chained requests.
     */
    @BindView(R.id.loading)
    PJLoadingView loading;
    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Replaced with a new list on every initDelegate call; its order is the on-screen order:
     * banner, menu, then book sections.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * The two drawables handed to ConvenientBanner.setPageIndicator for the banner's page dots.
     */
    private final int[] pageIndicators = {
            R.drawable.recyclerpageindicator_filldrawable, R.drawable.recyclerpageindicator_pagedrawable};
    /**
     * Interval passed to startTurning for automatic banner paging.
     */
    private final long AUTO_TURNING_TIME = 5000;
    /**
     * Shared between the banner request callback, which writes it, and the banner row's bind,
     * which reads it; it is cleared and refilled on each response rather than replaced.
     */
    private List<BookBannerList> bannerLists = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The layout must contain the loading, recyclerView and refreshLayout ids that the view
        // binding looks up.
        View view = inflater.inflate(R.layout.common_recyclerview, container, false);
        return view;
    }

    @Override
    protected void initListener() {
        // The loading view goes up before the first request, and the chain that follows ends by
        // cancelling it.
        loading.showLoading();
        requestBannerList();
    }

    /**
     * A reconnect reruns the whole banner-then-book-list chain; events reporting a lost connection
     * are ignored.
     */
    @Subscribe
    public void onEventMainThread(NetworkStateEvent event) {
        if (event.isConnected()) {
            requestBannerList();
        }
    }

    private void requestBannerList() {
        // Request parameters; the channel id literal also appears in requestBookList and the menu
        // launches.
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", "10001");
        Rest.api().getBookBannerList(map).continueWith(
                new RestContinuation<List<BookBannerList>>(BoyFragment.this) {
                    @Override
                    public void onSuccess(List<BookBannerList> bookBannerLists, String message) {
                        // Clearing first makes a refresh replace the old banners; a null or empty
                        // response leaves the list empty, and the next initDelegate then omits the
                        // banner row.
                        bannerLists.clear();
                        if (!ListUtils.listIsEmpty(bookBannerLists)) {
                            bannerLists.addAll(bookBannerLists);
                        }
                    }

                    // The book list is requested only once this call finishes, so bannerLists is
                    // already updated when initDelegate reads it.
                    @Override
                    public void onFinished() {
                        requestBookList();
                    }
                });
    }

    @Override
    protected void initData() {
        // Pull-to-refresh restarts the full chain; the refresh indicator is stopped in
        // requestBookList's onFinished.
        refreshLayout.setOnRefreshListener(() -> {
            requestBannerList();
        });
    }

    /**
     * Rebuilds the layout manager, view pool and DelegateAdapter from scratch on every call,
     * discarding the previous sections; list must be non-null because its size is read.
     */
    public void initDelegate(List<NewBookBean> list) {
        mAdapters = new LinkedList<>();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(BaseApplication.getInstance());

        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in the new pool.
        viewPool.setMaxRecycledViews(0, 10);


        /**
         * 创建DelegateAdapter
         * 传入VirtualLayoutManager
         */
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        // The adapter is installed before any sub-adapters exist; they are supplied together by
        // setAdapters at the end.
        recyclerView.setAdapter(delegateAdapter);

        // Banner row: a single item using the bookstack_banner layout.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(BaseApplication.getInstance(),
                new LinearLayoutHelper(), R.layout.bookstack_banner, 1, Config.BANNER_VIEW_TYPE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                final ConvenientBanner convenientBanner = holder.getView(R.id.convenientBanner);

                // Re-checked at bind time because a refresh may have cleared bannerLists after
                // this row was built.
                if (bannerLists != null && bannerLists.size() > 0) {
                    // The factory creates a new HomeBannerImageHolderView for each banner page.
                    convenientBanner.setPages(() -> new HomeBannerImageHolderView(), bannerLists)
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                            .setPageIndicator(pageIndicators)
                            .setOnItemClickListener(new com.tornenor.client.widgets.convenientbanner.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                }
                            });

                    // Lifts the page-dot row 10 dp above the banner's bottom edge.
                    convenientBanner.getLoPageTurningPointLayoutParams().bottomMargin = (int) DM.dpToPx(10);
                    // Dots are shown only with more than one page; a single banner gets no dots.
                    convenientBanner.setPointViewVisible(bannerLists.size() > 1 ? true : false);
                    // Auto-turning is started again on every bind of this row.
                    convenientBanner.startTurning(AUTO_TURNING_TIME);
                    convenientBanner.setManualPageable(true);
                }
            }
        };
        // The banner row is added only when banners exist, so with none the menu row comes first.
        if (!ListUtils.listIsEmpty(bannerLists))
            mAdapters.add(bannerAdapter);


        // Menu row: five fixed entries, each launching an activity with hard-coded arguments.
        BaseDelegateAdapter menuGroupAdapter = new BaseDelegateAdapter(BaseApplication.getInstance(),
                new LinearLayoutHelper(), R.layout.bookstack_category2, 1, Config.MENU_VIEW_TYPE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.getView(R.id.tvCategory).setOnClickListener(v -> {
                    BookRankingActivity.launch(BaseApplication.getInstance());
                });

                holder.getView(R.id.tvBookList).setOnClickListener(v -> {
                    // This entry and the next open the same category activity and differ only in
                    // their id and label pair.
                    BookCategoryLevelListActivity.launch(BaseApplication.getInstance(), "10007", "都市");
                });

                holder.getView(R.id.tvRankingList).setOnClickListener(v -> {
                    BookCategoryLevelListActivity.launch(BaseApplication.getInstance(), "10011", "玄幻");
                });

                holder.getView(R.id.tvFreeBook).setOnClickListener(v -> {
                    // This entry and the next call the same launch and differ only in the first
                    // argument, 2 here and 1 below.
                    OverBookListActivity.launch(BaseApplication.getInstance(), 2, 10001);
                });

                holder.getView(R.id.tvOverBook).setOnClickListener(v -> {
                    OverBookListActivity.launch(BaseApplication.getInstance(), 1, 10001);
                });
            }
        };
        mAdapters.add(menuGroupAdapter);

        // Each NewBookBean becomes at most one section. styleType 10001 gives a 4-column grid with
        // HotRecommandRecyclerAdapter, 10002 gives a single column with BookListRecyclerAdapter,
        // and any other value adds nothing.
        for (int i = 0; i < list.size(); i++) {
            // Copied into an effectively final local so the anonymous adapter can read the index
            // later at bind time.
            final int finalI = i;
            if (list.get(i).getStyleType() == 10001) {
                List<BookListVo> bookList = list.get(i).getBookList();
                BaseDelegateAdapter recommendAdapter = new BaseDelegateAdapter(BaseApplication.getInstance(),
                        new LinearLayoutHelper(), R.layout.bookstack_hot_recommend, 1, Config.NEWS_VIEW_TYPE) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        // The bean is read at bind time, so it relies on list not changing after
                        // initDelegate returns.
                        NewBookBean recommandBean = list.get(finalI);
                        RecyclerView bookRecyclerView = holder.getView(R.id.recyclerView);
                        CustomTextView tvBookListName = holder.getView(R.id.bookListName);
                        TextView tvBookRefresh = holder.getView(R.id.tvBookRefresh);
                        ImageView ivRefresh = holder.getView(R.id.ivRefresh);
                        tvBookListName.setText(list.get(finalI).getBookListName());
                        // A new GridLayoutManager is set on every bind of this row.
                        bookRecyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getInstance(), 4));

                        // A one-element array so the refresh callback can overwrite it from inside
                        // the lambda. Hutool reads each item's bookId property and joins the
                        // values with commas; for example, ids 3, 7 and 9 become "3,7,9".
                        final String[] shownIds = {cn.hutool.core.collection.CollUtil.join(CollUtil.getFieldValues(bookList, "bookId"), ",")};
                        tvBookRefresh.setOnClickListener(v -> {
                            // The list id and the ids currently shown are sent so that the server
                            // can return a different set.
                            Rest.api().change(recommandBean.getBookListId(), shownIds[0]).continueWith(
                                    new RestContinuation<List<BookListVo>>() {
                                        @Override
                                        public void onStart() {
                                            // The refresh icon animates from onStart until
                                            // onFinished calls cancleAnim.
                                            showAnim(ivRefresh);
                                        }

                                        @Override
                                        public void onSuccess(List<BookListVo> bookListVos, String message) {
                                            // The ids are replaced, not appended, so the next
                                            // click only sends the set now on screen.
                                            shownIds[0] = cn.hutool.core.collection.CollUtil.join(CollUtil.getFieldValues(bookListVos, "bookId"), ",");
                                            HotRecommandRecyclerAdapter adapter = new HotRecommandRecyclerAdapter(BaseApplication.getInstance(), bookListVos);
                                            adapter.setOnItemClickListener(pos -> {
                                            });
                                            // Swapping in a new adapter replaces the whole inner
                                            // grid.
                                            bookRecyclerView.setAdapter(adapter);
                                        }

                                        @Override
                                        public void onFinished() {
                                            cancleAnim();
                                        }
                                    });
                        });

                        // An empty initial list leaves the grid without an adapter, while the
                        // title and refresh button still bind.
                        if (!ListUtils.listIsEmpty(bookList)) {
                            HotRecommandRecyclerAdapter adapter = new HotRecommandRecyclerAdapter(BaseApplication.getInstance(), bookList);
                            adapter.setOnItemClickListener(pos -> {
                            });
                            bookRecyclerView.setAdapter(adapter);
                        }
                    }
                };
                mAdapters.add(recommendAdapter);
            } else if (list.get(i).getStyleType() == 10002) {
                // Same flow as the 10001 section, but with one column and BookListRecyclerAdapter.
                List<BookListVo> bookList = list.get(i).getBookList();
                BaseDelegateAdapter recommendAdapter = new BaseDelegateAdapter(BaseApplication.getInstance(),
                        new LinearLayoutHelper(), R.layout.bookstack_hot_recommend, 1, Config.NEWS_VIEW_TYPE) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        NewBookBean recommandBean = list.get(finalI);
                        RecyclerView bookRecyclerView = holder.getView(R.id.recyclerView);
                        CustomTextView tvBookListName = holder.getView(R.id.bookListName);
                        TextView tvBookRefresh = holder.getView(R.id.tvBookRefresh);
                        ImageView ivRefresh = holder.getView(R.id.ivRefresh);
                        tvBookListName.setText(list.get(finalI).getBookListName());
                        // A single column, so the books are listed one per row.
                        bookRecyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getInstance(), 1));

                        // Same comma-joined bookId string as above, kept in an array for the same
                        // reason.
                        final String[] shownIds = {cn.hutool.core.collection.CollUtil.join(CollUtil.getFieldValues(bookList, "bookId"), ",")};
                        tvBookRefresh.setOnClickListener(v -> {
                            Rest.api().change(recommandBean.getBookListId(), shownIds[0]).continueWith(
                                    new RestContinuation<List<BookListVo>>() {
                                        @Override
                                        public void onStart() {
                                            showAnim(ivRefresh);
                                        }

                                        @Override
                                        public void onSuccess(List<BookListVo> bookListVos, String message) {
                                            // The newly returned ids replace the old ones for the
                                            // next refresh request.
                                            shownIds[0] = cn.hutool.core.collection.CollUtil.join(CollUtil.getFieldValues(bookListVos, "bookId"), ",");
                                            BookListRecyclerAdapter adapter = new BookListRecyclerAdapter(BaseApplication.getInstance(), bookListVos);
                                            adapter.setOnItemClickListener(pos -> {
                                            });
                                            bookRecyclerView.setAdapter(adapter);
                                        }

                                        @Override
                                        public void onFinished() {
                                            cancleAnim();
                                        }
                                    });
                        });

                        // As in the grid section, no adapter is set when the initial list is
                        // empty.
                        if (!ListUtils.listIsEmpty(bookList)) {
                            BookListRecyclerAdapter adapter = new BookListRecyclerAdapter(BaseApplication.getInstance(), bookList);
                            adapter.setOnItemClickListener(pos -> {
                            });
                            bookRecyclerView.setAdapter(adapter);
                        }
                    }
                };
                mAdapters.add(recommendAdapter);
            }
        }
        // All sections are handed over at once, in the order they were added.
        delegateAdapter.setAdapters(mAdapters);
    }

    private void requestBookList() {
        // Fetches every book list for the channel; its result drives the whole layout rebuild.
        Rest.api().getBookListAll(10001).continueWith(
                new RestContinuation<List<NewBookBean>>() {
                    @Override
                    public void onSuccess(List<NewBookBean> newBookBeans, String message) {
                        // A successful response rebuilds every section through initDelegate.
                        initDelegate(newBookBeans);
                    }

                    @Override
                    public void onFinished() {
                        // Ends both the pull-to-refresh indicator and the initial loading view,
                        // whichever started the chain.
                        refreshLayout.refreshFinished();
                        loading.cancelLoading();
                    }
                });

    }

    /**
     * One holder per banner page: ConvenientBanner calls createView for the view, then UpdateUI
     * with that page's banner.
     */
    class HomeBannerImageHolderView implements CBPageAdapter.Holder<BookBannerList> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // The view is kept in a field so that the Glide target callbacks can reach it.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final BookBannerList data) {

            // Uses the application context, so the request is not tied to the fragment's
            // lifecycle. Placeholder, error and fallback share one drawable, and the image is
            // cropped to 8 dp rounded corners.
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
                            // The tag acts as load state: the placeholder is shown only while no
                            // load has finished on this view, so a reload keeps the previous image
                            // instead of flashing the placeholder.
                            if (imageView.getTag() == null) {
                                imageView.setImageDrawable(placeholder);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Marks the view so that later load starts do not replace the error
                            // image with the placeholder.
                            imageView.setImageDrawable(errorDrawable);
                            imageView.setTag("failed");
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is set directly and the tag marks a finished load.
                            imageView.setImageBitmap(resource);
                            imageView.setTag("Ready");

                        }
                    });

        }
    }


    /**
     * View-type ids passed to each BaseDelegateAdapter; all book sections, whatever their style,
     * share NEWS_VIEW_TYPE.
     */
    interface Config {
        int BANNER_VIEW_TYPE = 1;
        int MENU_VIEW_TYPE = 2;
        int NEWS_VIEW_TYPE = 3;
    }

}
