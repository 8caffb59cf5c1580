/*
 * Lets the user pick a book and rate it. Previously read books come from the local database, and a
 * second list is filled by a keyword search against the server. Tapping a book in either list
 * opens a confirm dialog with a row of star views, and each star tap writes the shared grade
 * field. Confirming copies that grade into a BookListVo, posts it on the default EventBus and
 * finishes the activity. The search text entered in initListener is kept in a field so
 * pull-to-refresh and the error view's reload can repeat the same query.
 */
package com.tornenor.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornenor.client.R;
import com.tornenor.client.adapter.ChooseBookListAdapterDelegate;
import com.tornenor.client.adapter.adapter.ChooseBookAdapter;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.BookBeanVo;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.bean.HistoryReadBookVo;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.databinding.ActivityChooseBookBinding;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.SystemUtil;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.PDialog;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseBookActivity extends BaseActivity<ActivityChooseBookBinding> {
    /**
     * Multi-type adapter for the search results; it also shows the empty and error layouts
     * registered in initData.
     */
    private MultiTypeAdpater mainAdapter;
    /**
     * Star row of the dialog currently open; it is reassigned on every item tap so initStartClick
     * binds listeners to the new dialog's views.
     */
    private LinearLayout dianPingLayout;
    /**
     * Page marker read by requestSearch; it is only ever set to 1 in this class, so every
     * successful response clears the accumulated results before adding the new ones.
     */
    private int mNextPage = 1;
    /**
     * Rating written by the star click handlers, from 1 up to the number of stars; it is not reset
     * when a new dialog opens, so it keeps the last tapped value, and is 0 if no star has been
     * tapped yet.
     */
    int grade;
    /**
     * Last non-empty search text; null until the first such search, and the default-term search
     * does not change it.
     */
    private String keyword;
    /**
     * Results accumulated across responses; requestSearch hands the adapter a copy of it.
     */
    private List<BookListVo> bookListVos = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_choose_book);
    }

    @Override
    public void initData() {
        bindingView.title.topBar.setCenterTitle("选择书籍");
        bindingView.include.cancelBtn.setVisibility(View.GONE);
        // The empty view depends only on the reading history: it is hidden whenever at least one
        // history entry exists, whatever the search returns.
        List<HistoryReadBookVo> historyReadBook = DatabaseManager.getInstance().getHistoryReadBook();
        if (!ListUtils.listIsEmpty(historyReadBook)) {
            bindingView.emptyView.setVisibility(View.GONE);
        } else {
            bindingView.emptyView.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        bindingView.historyRecycler.setLayoutManager(layoutManager);
        // With no history the history list gets no adapter, so it renders nothing.
        if (!ListUtils.listIsEmpty(historyReadBook)) {
            ChooseBookAdapter chooseBookAdapter = new ChooseBookAdapter(this, historyReadBook);
            bindingView.historyRecycler.setAdapter(chooseBookAdapter);
            // Each tap inflates a fresh dialog layout, so earlier star selections do not carry
            // over on screen, only through grade.
            chooseBookAdapter.setOnItemClickListener(vo -> {
                View view = getLayoutInflater().inflate(R.layout.dialog_comment_book, null, false);
                dianPingLayout = view.findViewById(R.id.dianPingLayout);
                initStartClick();
                PDialog.getDoubleBtnDialog(this, new PDialog.OnClickDoubleBtnListener() {
                            @Override
                            public void onClickLeftBtn(PDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onClickRightBtn(PDialog dialog) {
                                // History entries are a different type, so the chosen book is
                                // copied field by field into a BookListVo, with the book id turned
                                // into a string by String.valueOf, to match what the search-result
                                // path posts.
                                BookListVo bookListVo = new BookListVo();
                                bookListVo.setBookName(vo.getBookName());
                                bookListVo.setAuthorName(vo.getAuthorName());
                                bookListVo.setBookId(String.valueOf(vo.getBookId()));
                                bookListVo.setBookImageUrl(vo.getBookImageUrl());
                                bookListVo.setGrade(grade);
                                EventBus.getDefault().post(bookListVo);
                                dialog.dismiss();
                                finish();
                            }
                        }, view, "取消", "确定")
                        .show();
            });
        }

        // Pulling to refresh restarts from page 1 with the stored keyword; onFinished in
        // requestSearch stops the spinner.
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            requestSearch(keyword);
        });
        // A grid with one span lays rows out like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        bindingView.recyclerView.setLayoutManager(gridLayoutManager);
        Util.closeDefaultAnimator(bindingView.recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);
        SimpleAdapterDelegate empty = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // Matching the parent in both directions lets the no-data layout fill the list
                // area instead of wrapping its content.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(empty);
        SimpleAdapterDelegate error = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // Uses the list's current height so the error view covers the visible list area.
                int height = bindingView.recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(layoutParams);
                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    requestSearch(keyword);
                });
            }
        };
        mainAdapter.setError(error);
        ChooseBookListAdapterDelegate chooseBookListAdapterDelegate = new ChooseBookListAdapterDelegate();
        // Registers the book row delegate under 0 in the adapter's content types.
        mainAdapter.addContent(0, chooseBookListAdapterDelegate);
        chooseBookListAdapterDelegate.setOnItemClickListener(vo -> {
            View view = getLayoutInflater().inflate(R.layout.dialog_comment_book, null, false);
            dianPingLayout = view.findViewById(R.id.dianPingLayout);
            initStartClick();
            PDialog.getDoubleBtnDialog(this, new PDialog.OnClickDoubleBtnListener() {
                        @Override
                        public void onClickLeftBtn(PDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onClickRightBtn(PDialog dialog) {
                            // Search results are already BookListVo, so the same object gets the
                            // grade and is posted directly.
                            vo.setGrade(grade);
                            EventBus.getDefault().post(vo);
                            dialog.dismiss();
                            finish();
                        }
                    }, view, "取消", "确定")
                    .show();
        });
    }

    @Override
    public void initListener() {
        // The cancel button was hidden in initData, so this listener takes effect only while it is
        // visible.
        bindingView.include.cancelBtn.setOnClickListener(view -> finish());
        bindingView.include.searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL covers the enter key on keyboards that send no specific action; returning
            // true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                //关闭软键盘
                SystemUtil.closeSoftInput(this);
                //执行搜索操作
                String trim = bindingView.include.searchEt.getText().toString().trim();
                // Only a non-empty trimmed text is stored in keyword; an empty box searches a
                // fixed default term while keyword keeps its previous value, so a later refresh or
                // reload repeats that previous keyword.
                if (!TextUtils.isEmpty(trim)) {
                    keyword = trim;
                    requestSearch(trim);
                } else {
                    requestSearch("双世宠妃");
                }
                return true;
            }
            return false;
        });
    }


    /**
     * Wires the stars in dianPingLayout; call it only after dianPingLayout points at the newly
     * inflated dialog view.
     */
    private void initStartClick() {
        for (int i = 0; i < dianPingLayout.getChildCount(); i++) {
            View childAt = dianPingLayout.getChildAt(i);
            // The child's position is stored as its tag so the click lambda knows which star was
            // hit.
            childAt.setTag(i);
            childAt.setOnClickListener(view -> {
                int index = -1;
                if (view.getTag() != null) {
                    index = (int) view.getTag();
                }
                // Selects every star up to and including the tapped one and clears the rest;
                // tapping the third star (index 2) of five selects indices 0 to 2 and sets grade
                // to 3.
                if (index >= 0) {
                    for (int i1 = 0; i1 < dianPingLayout.getChildCount(); i1++) {
                        // Every child of the star row must be an ImageView, or this cast throws
                        // ClassCastException.
                        ImageView childAt1 = (ImageView) dianPingLayout.getChildAt(i1);
                        if (i1 <= index) {
                            childAt1.setSelected(true);
                        } else {
                            childAt1.setSelected(false);
                        }
                    }
                }
                grade = index + 1;
            });
        }
    }

    /**
     * Always requests the first page of 20 records for the given keyword; the parameter shadows
     * the keyword field.
     */
    private void requestSearch(String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("pageNum", 1);
        map.put("pageSize", 20);
        Rest.api().search(map).continueWith(new RestContinuation<BookBeanVo>() {
            @Override
            public void onSuccess(BookBeanVo bookBeanVo, String msg) {
                // An empty record list shows the hot-search section; it is hidden again below only
                // when records arrived.
                if (ListUtils.listIsEmpty(bookBeanVo.getRecords())) {
                    bindingView.linearHotSearch.setVisibility(View.VISIBLE);
                }
                List<BookListVo> tempProvisionVoList = new ArrayList<>();
                if (mNextPage == 1) {
                    bookListVos.clear();
                }
                if (!ListUtils.listIsEmpty(bookBeanVo.getRecords())) {
                    bookListVos.addAll(bookBeanVo.getRecords());
                }
                // The adapter receives a fresh list holding the same items rather than bookListVos
                // itself.
                tempProvisionVoList.addAll(bookListVos);
                mainAdapter.submitContent(tempProvisionVoList);
                if (!ListUtils.listIsEmpty(bookBeanVo.getRecords())) {
                    bindingView.linearHotSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinished() {
                // Runs after success or failure, so the refresh spinner stops either way.
                bindingView.refreshLayout.refreshFinished();
            }
        });
    }

    /**
     * Makes the field focusable, focuses it and asks the window to keep the soft keyboard visible.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ChooseBookActivity.class);
        // NEW_TASK allows starting from a Context that is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
