/*
 * Paged user list. initData reads the user id, the type and the title name from the launch bundle.
 * It builds the title bar and a RecyclerView in code, sets up the adapter's empty view, row
 * delegate and auto-load footer, and then requests page 1. Each load-more from the footer calls
 * requestUsers again. The requested page comes from nextPage, which each response sets to the
 * server's current page + 1. users accumulates every loaded row, and a copy of it is submitted to
 * the adapter after each page.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tornenor.client.R;
import com.tornenor.client.adapter.AttentionListDelegate;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.UserListBean;
import com.tornenor.client.bean.user.UserVo;
import com.tornenor.client.databinding.ActivityAttentionorfansBinding;
import com.tornenor.client.databinding.TopbarBinding;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users a user follows (type 1) or the user's fans (type 2), titled with the user's name. Its
 * layout holds no views of its own, so the title bar and the list are added to it; the pages come
 * from userlist with the user and the type, shown by the rows of the circle member list.
 */
public class AttentionOrFansActivity extends BaseActivity<ActivityAttentionorfansBinding> {
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_USERID = "userId";
    private static final String ARGS_TYPE = "type";
    private static final String ARGS_TITLE = "title";
    /**
     * All rows loaded so far; cleared only when page 1 is loaded again.
     */
    private final List<UserVo> users = new ArrayList<>();
    private MultiTypeAdpater adapter;
    private long userId;
    private int type;
    /**
     * Page to request next; starts at 1 and is only changed by a successful response.
     */
    private int nextPage = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_attentionorfans);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra(ARGS_BUNDLE);
        // getLong without a default gives 0 when the extra is missing.
        userId = bundle.getLong(ARGS_USERID);
        type = bundle.getInt(ARGS_TYPE, 1);
        ViewGroup root = (ViewGroup) bindingView.getRoot();
        TopbarBinding topbar = TopbarBinding.inflate(getLayoutInflater(), root, true);
        // Any type other than 2 gets the "的关注" suffix, matching the default of 1.
        topbar.topBar.setCenterTitle(bundle.getString(ARGS_TITLE, "") + (type == 2 ? "的粉丝" : "的关注"));
        RecyclerView list = new RecyclerView(this);
        // Height 0 with weight 1, so the list fills the height left below the title bar.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = MultiTypeAdpater.create();
        adapter.setEmpty(new SimpleAdapterDelegate(R.layout.item_no_data_layout));
        adapter.addContent(0, new AttentionListDelegate(this, type));
        adapter.setFooter(new AutoLoadMoreDelegate());
        // The footer calls this when the user scrolls to the end, so paging needs no scroll
        // listener here.
        adapter.setOnLoadMoreListener(this::requestUsers);
        list.setAdapter(adapter);
        requestUsers();
    }

    private void requestUsers() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 20);
        map.put("pageNum", nextPage);
        map.put("userId", userId);
        map.put("type", type);
        // Only onSuccess is overridden. On failure nextPage stays the same, so the next load-more
        // asks for the same page again.
        Rest.api().userlist(map).continueWith(new RestContinuation<UserListBean>() {
            @Override
            public void onSuccess(UserListBean model, String message) {
                if (nextPage == 1) {
                    users.clear();
                }
                users.addAll(model.getRecords());
                adapter.setShowEmpty(users.isEmpty());
                // With no rows, the empty view shows and the footer no longer triggers loads.
                adapter.setEnableLoadMore(!users.isEmpty());
                // Compares the page just requested with the total. For example, with 3 pages:
                // after page 1, 1 < 3 keeps loading on and nextPage becomes 2; after page 3, 3 < 3
                // is false and loadMoreEnd stops further loads.
                if (nextPage < model.getPages()) {
                    adapter.loadMoreSuccess();
                } else {
                    adapter.loadMoreEnd();
                }
                nextPage = model.getCurrent() + 1;
                // A copy is submitted, so later changes to users do not alter the list the adapter
                // already holds.
                adapter.submitContent(new ArrayList<>(users));
            }
        });
    }

    @Override
    public void initListener() {
    }

    /**
     * @param type  1 the users followed, 2 the fans
     * @param title the user's name shown in the title
     */
    public static void launch(Context context, long userId, int type, String title) {
        Intent intent = new Intent(context, AttentionOrFansActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putLong(ARGS_USERID, userId);
        bundle.putInt(ARGS_TYPE, type);
        bundle.putString(ARGS_TITLE, title);
        intent.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(intent);
    }
}
