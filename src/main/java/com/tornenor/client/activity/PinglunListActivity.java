/*
 * Shows the user's comment notices as a paged list and tells the server, once per screen start,
 * that comment notices have been read. initData wires pull-to-refresh, the error view's reload and
 * the adapter's load-more callback to requestBookList, then fires the first request. Each
 * successful response adds its records to notices and resubmits the whole list. mNextPage is
 * shared by all three triggers and decides both which page is asked for and whether earlier
 * results are discarded.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.adapter.PinglunListDelegate;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.UserNoticeBean;
import com.tornenor.client.bean.UserNoticeList;
import com.tornenor.client.databinding.CommonRecyclerviewLayoutBinding;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.Rest2;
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

public class PinglunListActivity extends BaseActivity<CommonRecyclerviewLayoutBinding> {
    /**
     * Holds the empty, error, content and load-more footer views. The request callbacks switch
     * between these states.
     */
    private MultiTypeAdpater mainAdapter;
    //调用接口参数
    private int mNextPage=1;

    /**
     * All records loaded so far, across pages. It is cleared only when a page-1 response arrives.
     */
    private List<UserNoticeList> notices = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.common_recyclerview_layout);
    }





    @Override
    public void initData() {
        bindingView.include.topBar.setCenterTitle("评论");
        // Going back to page 1 makes the success handler clear the old notices instead of
        // appending to them.
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            mNextPage=1;
                requestBookList();
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        bindingView.recyclerView.setLayoutManager(layoutManager);
        Util.closeDefaultAnimator(bindingView.recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);
        SimpleAdapterDelegate simpleAdapterDelegate = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The empty placeholder is stretched to fill the list area.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(simpleAdapterDelegate);

        SimpleAdapterDelegate errorAdapterDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The recycler's current height is used so the error view fills the visible list
                // area.
                int recyclerviewHeight = bindingView.recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, recyclerviewHeight);
                holder.itemView.setLayoutParams(layoutParams);

                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    requestBookList();
                });
            }

        };
        mainAdapter.setError(errorAdapterDelegate);

        PinglunListDelegate contentDelegate=new PinglunListDelegate(this);
        mainAdapter.addContent(0, contentDelegate);
         // This indicator stays up until the first request reaches onFinished.
         bindingView.loading.showLoading();
        mainAdapter.setFooter(new AutoLoadMoreDelegate());

        // Load more asks for mNextPage, so its results are appended after the notices already
        // held.
        mainAdapter.setOnLoadMoreListener(()->requestBookList());

       //依次调用接口
        requestBookList();

        // The read call runs independently of the list request; nothing orders one after the
        // other.
        readed();
    }

    /*评论已读*/
    private void readed() {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "COMMENT");
        Rest.api().usernoticeread(params).continueWith(new RestContinuation<Object>() {
            @Override
            public void onSuccess(Object data, String message) {

            }
        });
    }


    /*获取消息列表*/
    private void requestBookList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 10);
        params.put("pageNum", mNextPage);
        params.put("action","COMMENT");
        Rest2.api().usernotice(params).continueWith(new RestContinuation<UserNoticeBean>() {
            @Override
            public void onSuccess(UserNoticeBean userNoticeBean, String message) {
                // Earlier empty or error states are cleared before the new data is examined.
                mainAdapter.setShowEmpty(false);
                mainAdapter.setShowError(false);

                List<Object> list = new ArrayList<>();

                if (mNextPage==1){
                    notices.clear();
                }

                List<UserNoticeList> pageNotices = userNoticeBean.getRecords();
                if (!ListUtils.listIsEmpty(pageNotices)) {
                    notices.addAll(pageNotices);
                }
                // This can only happen on a page-1 response with no records. The early return
                // skips the load-more update and the content submit, so mNextPage stays at 1.
                if (ListUtils.listIsEmpty(notices)) {
                    mainAdapter.setShowEmpty(true);
                    return;
                }
                mainAdapter.setShowEmpty(false);

                list.addAll(notices);

                // After the early return the list is never empty, so load-more is always enabled
                // here.
                boolean hasBooks = !list.isEmpty();
                mainAdapter.setEnableLoadMore(hasBooks);

                // The page just requested is compared with the total number of pages. For example,
                // with pages = 3 and page 2 requested, the footer stays ready; with page 3
                // requested, load-more ends.
                if (mNextPage < userNoticeBean.getPages()) {
                    mainAdapter.loadMoreSuccess();
                } else {
                    mainAdapter.loadMoreEnd();
                }
                // The next page comes from the server's current value, not from the requested
                // number.
                mNextPage = userNoticeBean.getCurrent() + 1;

                // The full accumulated list is submitted each time, not only the new page.
                mainAdapter.submitContent(list);
            }

            @Override
            public void onError(Exception exception) {
                mainAdapter.setShowError(true);
            }

            @Override
            public void onFinished() {
                bindingView.refreshLayout.refreshFinished();
                bindingView.loading.cancelLoading();
            }
        });
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
     */
    public static void launch(Context context) {
        Intent intent=new Intent(context,PinglunListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }




    @Override
    public void initListener() {

    }
}
