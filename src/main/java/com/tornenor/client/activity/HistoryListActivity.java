/*
 * Lists the locally stored reading history as book rows, newest first, with a no-data view when
 * there is none. loadHistory reads the database on the calling thread, sorts a copy by read time,
 * turns each record into a BookVo through JSON and submits the rows to the adapter, where
 * HistoryListDelegate draws them. The same load runs at start and on every pull to refresh.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tornenor.client.R;
import com.tornenor.client.adapter.HistoryListDelegate;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.BookVo;
import com.tornenor.client.bean.HistoryReadBookVo;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.databinding.CommonRecyclerviewLayoutBinding;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.StringUtils;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The books read on this device (the read history kept with greenDAO), the latest first; the first
 * book of each day carries that day as its date line.
 */
public class HistoryListActivity extends BaseActivity<CommonRecyclerviewLayoutBinding> {
    private MultiTypeAdpater mainAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.common_recyclerview_layout);
    }

    @Override
    public void initData() {
        bindingView.include.topBar.setCenterTitle("阅读历史");
        // The load is synchronous, so the refresh indicator can be closed as soon as it returns.
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            loadHistory();
            bindingView.refreshLayout.refreshFinished();
        });
        // A single span makes the grid a one-column list.
        bindingView.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        Util.closeDefaultAnimator(bindingView.recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);
        SimpleAdapterDelegate empty = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // -1 is MATCH_PARENT in both directions, so the no-data view fills the whole list
                // area.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -1);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(empty);
        mainAdapter.addContent(0, new HistoryListDelegate(this));
        loadHistory();
    }

    @Override
    public void initListener() {
    }

    private void loadHistory() {
        List<HistoryReadBookVo> history = DatabaseManager.getInstance().getHistoryReadBook();
        // Null or empty history shows the no-data view and does not submit any rows.
        if (ListUtils.listIsEmpty(history)) {
            mainAdapter.setShowEmpty(true);
            return;
        }
        mainAdapter.setShowEmpty(false);
        // Sorting a copy leaves the list returned by the database in its own order.
        List<HistoryReadBookVo> sorted = new ArrayList<>(history);
        // Descending by read time: read dates 100, 300, 200 come out as 300, 200, 100.
        Collections.sort(sorted, (o1, o2) -> Long.compare(o2.getReadDate(), o1.getReadDate()));
        // BookVo is a REST-shaped bean without setters, so each row is built from its JSON form.
        Gson gson = new Gson();
        List<Object> rows = new ArrayList<>();
        String lastDay = null;
        for (HistoryReadBookVo book : sorted) {
            // After the sort, books from the same day sit next to each other, so comparing each
            // book's day with the previous book's day finds the first book of each day.
            String day = StringUtils.stampToDate3(book.getReadDate());
            JsonObject json = new JsonObject();
            json.addProperty("id", String.valueOf(book.getBookId()));
            json.addProperty("name", book.getBookName());
            json.addProperty("authorName", book.getAuthorName());
            json.addProperty("coverImage", book.getBookImageUrl());
            // Example: two books read on one day and one read the day before get the dates "day",
            // "" and "day before".
            json.addProperty("dateStr", day.equals(lastDay) ? "" : day);
            rows.add(gson.fromJson(json, BookVo.class));
            // Set after the row is built, so the check above always compares with the previous
            // book; lastDay starts null, so the first row always gets its date.
            lastDay = day;
        }
        mainAdapter.submitContent(rows);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, HistoryListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
