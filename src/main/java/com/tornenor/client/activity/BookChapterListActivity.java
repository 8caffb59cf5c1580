/*
 * Lists every chapter of one book, titled with the book's name. launch stores a serializable
 * BookDetailVo in a nested Bundle. setContentView inflates the layout and asks for storage
 * permissions if write access is missing. initData then restores the book through dealIntent
 * before requesting chapters by its id. A single request returns the full chapter list, which
 * replaces the previous one and goes to a single-column adapter with empty and error items; unlike
 * the paged screens, there is no load-more footer. Refresh and the error view's reload repeat the
 * same request.
 */
package com.tornenor.client.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tornenor.client.R;
import com.tornenor.client.adapter.BookChapterListAdapterDelegate;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.BookDetailVo;
import com.tornenor.client.databinding.CommonRecyclerviewLayoutBinding;
import com.tornenor.client.ireader.BookChapterBean;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;

import java.util.ArrayList;
import java.util.List;

public class BookChapterListActivity extends BaseActivity<CommonRecyclerviewLayoutBinding> {

    /**
     * Only ever assigned 1 in this class, so every success clears chapters before adding the
     * response; each load replaces the list rather than extending it.
     */
    private int mNextPage = 1;

    private List<BookChapterBean> chapters = new ArrayList<>();
    private MultiTypeAdpater mainAdapter;
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_BOOKDETAILVO = "bookDetailVo";
    /**
     * Book restored from the Intent. Its id drives the chapter request, and the same object is
     * passed to the chapter delegate.
     */
    private BookDetailVo bookDetailVo;

    @Override
    public void setContentView() {
        setContentView(R.layout.common_recyclerview_layout);
        // Runs after the layout is inflated and before initData.
        verifyStoragePermissions(this);
    }

    private void dealIntent(Intent intent) {
        if (intent != null) {
            Intent i = getIntent();
            Bundle bundle = i.getBundleExtra(ARGS_BUNDLE);
            // Cast back from Serializable; launch stores it under ARGS_BOOKDETAILVO in the same
            // nested Bundle.
            bookDetailVo = (BookDetailVo) bundle.getSerializable(ARGS_BOOKDETAILVO);
            bindingView.include.topBar.setCenterTitle(bookDetailVo.getBookName());
        }
    }

    /**
     * Request code passed to requestPermissions and returned with the permission result.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks only WRITE_EXTERNAL_STORAGE. When that is not granted, it asks for both read and
     * write in one request.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void initData() {
        bindingView.loading.showLoading();
        // Must come before requestBookList and the delegate creation, both of which read
        // bookDetailVo.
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
                // -1 is MATCH_PARENT, so the no-data item fills the list area.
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
        // The delegate receives this activity and the same BookDetailVo used for the chapter
        // request.
        BookChapterListAdapterDelegate bookListAdapterDelegate = new BookChapterListAdapterDelegate(this, bookDetailVo);
        mainAdapter.addContent(0, bookListAdapterDelegate);
    }

    @Override
    public void initListener() {

    }

    private void requestBookList() {
        // Requests chapters by book id with no paging parameters; the response is the complete
        // list.
        Rest.api().getChapter(bookDetailVo.getBookId())
                .continueWith(new RestContinuation<List<BookChapterBean>>() {
                    @Override
                    public void onSuccess(List<BookChapterBean> responsive, String desc) {
                        // Clears an earlier error first so a successful retry hides the error
                        // item.
                        mainAdapter.setShowError(false);
                        List<Object> contents = new ArrayList<>();
                        if (mNextPage == 1) {
                            chapters.clear();
                        }
                        List<BookChapterBean> pageChapters = responsive;
                        if (!ListUtils.listIsEmpty(pageChapters)) {
                            chapters.addAll(pageChapters);
                        }
                        // With no chapters, the empty item is shown and the method returns without
                        // submitting content.
                        if (ListUtils.listIsEmpty(chapters)) {
                            mainAdapter.setShowEmpty(true);
                            return;
                        } else {
                            mainAdapter.setShowEmpty(false);
                        }
                        contents.addAll(chapters);
                        mainAdapter.submitContent(contents);
                    }

                    @Override
                    public void onError(Exception error) {
                        mainAdapter.setShowError(true);
                    }

                    @Override
                    public void onFinished() {
                        // Runs after success or failure to hide both the loading view and the
                        // refresh indicator.
                        bindingView.loading.cancelLoading();
                        bindingView.refreshLayout.refreshFinished();
                    }
                });
    }

    /**
     * The book travels as a Serializable inside a nested Bundle under ARGS_BUNDLE, and NEW_TASK
     * allows a non-Activity Context.
     */
    public static void launch(Context context, BookDetailVo bookDetailVo) {
        Intent intent = new Intent(context, BookChapterListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_BOOKDETAILVO, bookDetailVo);
        intent.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(intent);
    }
}
