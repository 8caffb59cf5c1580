/*
 * Runs a keyword book search screen: on start it loads hot-search tags into a flow layout and sets
 * up a one-column RecyclerView whose multi-type adapter has an empty placeholder, an error view
 * and a book row delegate. A search can start from the keyboard action, from pull-to-refresh or
 * from the error view's retry, and all three go through requestSearch, which stores the word in
 * keyword so that refresh and retry can repeat it. Each successful response rebuilds bookListVos
 * and then either submits it to the adapter or turns on the empty placeholder, and it hides the
 * hot-search panel in both cases. Emptying the text field brings the hot-search panel back.
 */
package com.tornenor.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.tornenor.client.R;
import com.tornenor.client.adapter.SearchListAdapterDelegate;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.BookBeanVo;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.bean.SearchHotVo;
import com.tornenor.client.databinding.ActivitySearchBinding;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.SystemUtil;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    /**
     * Page counter read by the success callback: when it is 1, the accumulated list is cleared
     * before new records are added. Refresh and retry reset it to 1.
     */
    private int mNextPage = 1;
    private MultiTypeAdpater mainAdapter;
    /**
     * Records the adapter shows, rebuilt in the success callback of requestSearch.
     */
    private List<BookListVo> bookListVos = new ArrayList<>();
    /**
     * The last searched word, kept by requestSearch for refresh and error-retry.
     */
    private String keyword;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initData() {
        /**
         * 请求搜索热搜
         */
        requestSearchHotData();
        //刷新
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            // Before any search has run, keyword is still null, and that null is what the request
            // map receives.
            mNextPage=1;
            requestSearch(keyword);
        });

        // A span count of 1 makes the grid lay out as a single-column list.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        bindingView.recyclerView.setLayoutManager(layoutManager);
        Util.closeDefaultAnimator(bindingView.recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);

        // Empty-state row: its layout params fill the RecyclerView in both directions, so the
        // placeholder image covers the whole list area.
        SimpleAdapterDelegate mainAdapters = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(params);

                ImageView imageView = (ImageView) holder.getView(R.id.iv_placeholder_image);
                imageView.setImageResource(R.drawable.default_wusousuojieguo);
            }
        };
        mainAdapter.setEmpty(mainAdapters);

        //错误状态
        SimpleAdapterDelegate adapterDelegates = new SimpleAdapterDelegate(R.layout.error_view) {

            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The height is read from the RecyclerView at bind time so the error view fills
                // the visible area. The retry listener is set again on every bind and repeats the
                // last keyword from page 1.
                int realHeight = bindingView.recyclerView.getHeight();
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, realHeight);
                holder.itemView.setLayoutParams(params);
                ErrorView errorView = (ErrorView) holder.itemView;
                errorView.setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    requestSearch(keyword);
                });
            }
        };

        mainAdapter.setError(adapterDelegates);


        /**
         * 书籍列表
         */
        SearchListAdapterDelegate searchListAdapterDelegate = new SearchListAdapterDelegate();
        mainAdapter.addContent(0, searchListAdapterDelegate);


    }

    @Override
    public void initListener() {

        bindingView.include.cancelBtn.setOnClickListener(view -> finish());
        // Focuses the search field and sets the window's soft input mode as soon as the screen's
        // listeners are wired.
        showSoftInputFromWindow(this, bindingView.include.searchEt);
        bindingView.include.searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // IME_ACTION_UNSPECIFIED is 0, the same value as IME_NULL, which a hardware Enter key
            // reports, so pressing Enter also triggers a search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                SystemUtil.closeSoftInput(SearchActivity.this);
                String keywords = bindingView.include.searchEt.getText().toString().trim();
                if(!TextUtils.isEmpty(keywords)){
                    requestSearch(keywords);
                }else{
                    // An empty or blank entry falls back to a fixed default keyword, which is
                    // written into the field and searched as if the user had typed it.
                    bindingView.include.searchEt.setText("双世宠妃");
                    requestSearch("双世宠妃");
                }

                // Returning true consumes the action; any other action returns false and falls
                // through to the default handling.
                return true;
            }
            return false;
        });

        //文本框变化监听
        bindingView.include.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the empty case does anything here: the placeholder is hidden and the
                // hot-search panel shown again. Typing text changes nothing until a search runs.
                boolean isEmpty = TextUtils.isEmpty(bindingView.include.searchEt.getText().toString().trim());
                if (isEmpty){
                    mainAdapter.setShowEmpty(false);
                    bindingView.linearHotSearch.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 热搜请求
     */

    public void requestSearchHotData() {
        Rest.api().searchhot()
                .continueWith(new RestContinuation<List<SearchHotVo>>() {
                    @Override
                    public void onSuccess(@Nullable List<SearchHotVo> value, String message) {

                        // A null or empty hot list leaves the flow layout untouched.
                        if (ListUtils.listIsEmpty(value)) {
                            return;
                        }else{
                            bindingView.mFlowLayout.setRowAndColumnWidth(10,10);
                            bindingView.mFlowLayout.setData(value);
                            bindingView.mFlowLayout.setOnKeyClickLister((name, pos) -> {
                            });
                        }

                    }
                });


    }

    /**
     * 搜索请求
     */
    private void requestSearch(String searchWord) {
        keyword = searchWord;

        // The paging parameters are fixed at page 1 with 20 items per request, whatever mNextPage
        // holds.
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", searchWord);
        params.put("pageNum", 1);
        params.put("pageSize", 20);

        Rest.api()
                .search(params)
                .continueWith(new RestContinuation<BookBeanVo>() {


                    @Override
                    public void onSuccess(@Nullable BookBeanVo bookBeanVos, String message) {

                        // Both overlays are turned off first so that an error or empty view left
                        // from an earlier request does not stay over fresh results.
                        mainAdapter.setShowEmpty(false);
                        mainAdapter.setShowError(false);

                        if (bookBeanVos == null || ListUtils.listIsEmpty(bookBeanVos.getRecords())) {
                            bindingView.linearHotSearch.setVisibility(View.GONE);
                        }
                        // A new list is filled from bookListVos and passed to submitContent, so
                        // the adapter is never handed the field's own list.
                        List append = new ArrayList<>();
                        if (mNextPage == 1){
                            bookListVos.clear();
                        }

                        if (bookBeanVos != null && !ListUtils.listIsEmpty(bookBeanVos.getRecords())) {
                            bookListVos.addAll(bookBeanVos.getRecords());
                        }

                        // Example: a response with zero records while mNextPage is 1 leaves
                        // bookListVos empty, so the empty placeholder is shown and submitContent
                        // is not called.
                        if (ListUtils.listIsEmpty(bookListVos)) {
                            mainAdapter.setShowEmpty(true);
                        } else {
                            mainAdapter.setShowEmpty(false);
                            append.addAll(bookListVos);
                            mainAdapter.submitContent(append);
                            bindingView.linearHotSearch.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onError(@Nullable Exception exception) {
                        // The retry set on the error view in initData restarts the same keyword
                        // from page 1.
                        mainAdapter.setShowError(true);
                    }

                    @Override
                    public void onFinished() {
                        // Stops the pull-to-refresh spinner when the request completes, whether or
                        // not a refresh started it.
                        bindingView.refreshLayout.refreshFinished();
                    }

                });

    }


    /**
     * 弹出软键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Focus is enabled in both touch and non-touch modes before requestFocus, because
        // requestFocus has no effect on a view that is not focusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(5);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass any Context, including a non-Activity one such
        // as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
