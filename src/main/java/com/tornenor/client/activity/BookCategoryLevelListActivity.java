/*
 * Shows a paged, pull-to-refresh book list for one category type, titled with the name passed to
 * launch. launch packs type and name into a Bundle stored under "bundle". initData reads them back
 * through dealIntent before the first request, so type is set when requestBookList builds its
 * query. The adapter registers two content delegates, an auto-load-more footer, and empty and
 * error items. Each success rebuilds the content as a fresh BookBannerVo placeholder followed by
 * every book loaded since the last reset. Refresh and the error view's reload restart from page 1,
 * while the footer requests mNextPage.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tornenor.client.R;
import com.tornenor.client.adapter.BookCategoryLevelListAdapterDelegate;
import com.tornenor.client.adapter.BookFilterAdapterDelegate;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.BookBannerVo;
import com.tornenor.client.bean.BookBeanVo;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.databinding.CommonRecyclerviewLayoutBinding;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookCategoryLevelListActivity extends BaseActivity<CommonRecyclerviewLayoutBinding> {

    /**
     * Page the next request asks for; reset to 1 on refresh or reload and set to the server's
     * current page plus one after each success.
     */
    private int mNextPage = 1;

    /**
     * Books from all pages since the last reset to page 1, resubmitted whole after every success.
     */
    private List<BookListVo> bookListVos = new ArrayList<>();
    private MultiTypeAdpater mainAdapter;
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_NAME = "name";
    private static final String ARGS_TYPE = "type";
    /**
     * Category type taken from the launching Intent and sent as the "type" query parameter on
     * every request.
     */
    private String type;

    @Override
    public void setContentView() {
        setContentView(R.layout.common_recyclerview_layout);
    }

    /**
     * Reads the Bundle that launch stored under ARGS_BUNDLE, keeps its type and sets the top bar
     * title from its name entry.
     */
    private void dealIntent(Intent intent) {
        if (intent != null) {
            Intent i = getIntent();
            Bundle bundle = i.getBundleExtra(ARGS_BUNDLE);
            String name = bundle.getString(ARGS_NAME);
            type = bundle.getString(ARGS_TYPE);
            bindingView.include.topBar.setCenterTitle(name);
        }
    }

    @Override
    public void initData() {
        bindingView.loading.showLoading();

        // Runs before requestBookList so type is already set when the query map is built.
        dealIntent(getIntent());
        requestBookList();
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            requestBookList();
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager
                (this, 1);
        bindingView.recyclerView.setLayoutManager(gridLayoutManager);
        Util.closeDefaultAnimator(bindingView.recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);

        SimpleAdapterDelegate empty = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // -1 is MATCH_PARENT, so the no-data item fills the list in both directions.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -1);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(empty);

        SimpleAdapterDelegate error = new SimpleAdapterDelegate(R.layout.error_view) {

            @Override
            public void onBindViewHolder(@NonNull SimpleAdapterDelegate.SimpleViewHolder holder, int position) {
                // The error item takes the RecyclerView's current height so it covers the visible
                // area.
                int h = bindingView.recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, h);
                holder.itemView.setLayoutParams(layoutParams);
                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    requestBookList();
                });
            }
        };
        mainAdapter.setError(error);
        BookCategoryLevelListAdapterDelegate bookListAdapterDelegate = new BookCategoryLevelListAdapterDelegate();
        // Registers the category list delegate at index 0 and the filter delegate at index 1 of
        // the adapter's content types.
        mainAdapter.addContent(0, bookListAdapterDelegate);
        BookFilterAdapterDelegate bookFilterAdapterDelegate = new BookFilterAdapterDelegate();
        mainAdapter.addContent(1, bookFilterAdapterDelegate);
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // The footer's load-more request sends whatever page mNextPage holds after the last
        // success.
        mainAdapter.setOnLoadMoreListener(this::requestBookList);
    }

    @Override
    public void initListener() {

    }

    private void requestBookList() {
        Map<String, Object> mParams = new HashMap();
        mParams.put("type", type);
        mParams.put("pageNum", mNextPage);
        // pageSize is sent as the string "10", while pageNum is sent as an int.
        mParams.put("pageSize", "10");
        Rest.api().book(mParams)
                .continueWith(new RestContinuation<BookBeanVo>() {
                    @Override
                    public void onSuccess(BookBeanVo responsive, String desc) {
                        // Clears both overlay states first, so a success after an earlier failure
                        // hides the error item.
                        mainAdapter.setShowEmpty(false);
                        mainAdapter.setShowError(false);
                        List<Object> contents = new ArrayList<>();
                        if (mNextPage == 1) {
                            bookListVos.clear();
                        }
                        List<BookListVo> bookListVosTemp = responsive.getRecords();
                        // The empty flag follows only this response's records, not the accumulated
                        // list. A later page with no records turns the empty item on even though
                        // earlier books stay in bookListVos.
                        if (!ListUtils.listIsEmpty(bookListVosTemp)) {
                            bookListVos.addAll(bookListVosTemp);
                            mainAdapter.setShowEmpty(false);
                        } else {
                            mainAdapter.setShowEmpty(true);
                        }
                        List<Object> modules = new ArrayList<>();
                        // A new BookBannerVo heads every submission, so the content always has one
                        // item more than bookListVos, for example 21 items after two pages of 10.
                        BookBannerVo bookBannerVo = new BookBannerVo();
                        modules.add(bookBannerVo);
                        contents.addAll(modules);

                        contents.addAll(bookListVos);
                        // contents always includes the banner placeholder, so hasMore is always
                        // true here.
                        boolean hasMore = !contents.isEmpty();
                        mainAdapter.setEnableLoadMore(hasMore);
                        // Compares the requested page with the total page count; with a total of
                        // 1, page 1 ends loading at once.
                        if (mNextPage < responsive.getPages()) {
                            mainAdapter.loadMoreSuccess();
                        } else {
                            mainAdapter.loadMoreEnd();
                        }
                        // The next page comes from the server's current page plus one; a response
                        // with current 1 makes the next request ask for page 2.
                        mNextPage = responsive.getCurrent() + 1;
                        mainAdapter.submitContent(contents);
                    }

                    @Override
                    public void onError(Exception error) {
                        mainAdapter.setShowError(true);
                    }

                    @Override
                    public void onFinished() {
                        // Runs after success or failure to stop the refresh indicator and hide the
                        // loading view.
                        bindingView.refreshLayout.refreshFinished();
                        bindingView.loading.cancelLoading();
                    }
                });
    }

    /**
     * Both strings go into a nested Bundle under ARGS_BUNDLE, and dealIntent reads them from that
     * Bundle rather than from top-level extras.
     */
    public static void launch(Context context, String type, String name) {
        Intent intent = new Intent(context, BookCategoryLevelListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_TYPE, type);
        bundle.putString(ARGS_NAME, name);
        intent.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(intent);
    }
}
