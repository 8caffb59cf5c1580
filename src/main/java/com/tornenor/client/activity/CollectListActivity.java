/*
 * Shows the user's favourite books in a three-column grid, twenty per page. From each response,
 * the first record is copied into a CollectVo2 and placed first as a highlighted head item. The
 * remaining records accumulate in collectVos across pages, and the combined list is handed to the
 * adapter. Refresh, error retry and load-more all call requestBookList and share the mNextPage
 * cursor. The activity registers with EventBus in initData, and a CollectVo2 event opens that book
 * in ReadActivity.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tornenor.client.R;
import com.tornenor.client.adapter.CollectHeaderDelegate;
import com.tornenor.client.adapter.CollectListDelegate;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.CollectBookBean;
import com.tornenor.client.bean.CollectVo;
import com.tornenor.client.bean.CollectVo2;
import com.tornenor.client.databinding.CommonRecyclerviewLayout2Binding;
import com.tornenor.client.ireader.CollBookBean;
import com.tornenor.client.ireader.utils.StringUtils;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *收藏列表
 */

public class CollectListActivity extends BaseActivity<CommonRecyclerviewLayout2Binding>{

    /**
     * One-based number of the next page to request, advanced from the server's reported current
     * page after each success.
     */
    private int mNextPage = 1;
    private MultiTypeAdpater mainAdapter;
    /**
     * Accumulated records from every response except each response's first record, which goes into
     * the head item instead.
     */
    private List<CollectVo> collectVos = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.common_recyclerview_layout2);
    }

    @Override
    public void initData() {
        // Registration here lets onEventMainThread receive CollectVo2 events while the activity is
        // registered.
        EventBus.getDefault().register(this);
        bindingView.include.topBar.setCenterTitle("收藏");
        bindingView.refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            requestBookList();
        });
        // 书籍列表容器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        bindingView.recyclerView.setLayoutManager(gridLayoutManager);
        // 设置适配器
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);

        // 设置为空相关
        SimpleAdapterDelegate checkEmpty = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(checkEmpty);

        // 设置错误页面相关
        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleAdapterDelegate.SimpleViewHolder holder, int position) {
                // The error item takes the list's height at bind time so it fills the visible
                // area.
                int height = bindingView.recyclerView.getHeight();
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(lp);
                ErrorView errorView = (ErrorView) holder.itemView;
                // Retry resets to page 1, so the accumulated favourites are cleared when the
                // response arrives.
                errorView.setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    requestBookList();
                });
            }
        };
        mainAdapter.setError(errorDelegate);

        // 添加收藏亮点书籍
        CollectHeaderDelegate collectHeaderDelegate = new CollectHeaderDelegate(this);
        mainAdapter.addHeader(0, collectHeaderDelegate);
        // 添加收藏其他书籍
        CollectListDelegate collectListDelegate = new CollectListDelegate(this);
        // The head delegate is registered at header index 0 and the list delegate at content index
        // 1.
        mainAdapter.addContent(1, collectListDelegate);
        // 设置底部更多
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        mainAdapter.setOnLoadMoreListener(() -> requestBookList());
        // 请求书籍
        bindingView.loading.showLoading();
        requestBookList();
    }
    @Override
    public void initListener() {

    }
    //查询收藏列表
    private void requestBookList() {
        Map<String, Object> map = new HashMap<>();
        // Twenty favourites per page, requested for page mNextPage.
        map.put("pageSize", 20);
        map.put("pageNum", mNextPage);
        Rest.api().bookfavorite(map).continueWith(new RestContinuation<CollectBookBean>() {
            @Override
            public void onSuccess(CollectBookBean model, String message) {
                mainAdapter.setShowEmpty(false);
                mainAdapter.setShowError(false);
                List<Object> dataList =  new ArrayList<>();
                // The cursor still holds the requested page, so 1 means a first load or refresh,
                // and old records are dropped.
                if (mNextPage == 1) {
                    collectVos.clear();
                }
                List<CollectVo> collectVos2 = model.getRecords();
                if (!ListUtils.listIsEmpty(collectVos2)) {
                    // Records from index 1 on are accumulated. A response with only one record
                    // adds nothing here and only produces the head item.
                    if(collectVos2.size()>1){
                        List<CollectVo> collectVos3 = collectVos2.subList(1,collectVos2.size());
                        collectVos.addAll(collectVos3);
                    }
                    //取最新添加的收藏书籍放在第一位
                    CollectVo collectVo = collectVos2.get(0);
                    CollectVo2 collectVo2 = new CollectVo2();
                    collectVo2.setBook(collectVo.getBook());
                    collectVo2.setId(collectVo.getId());
                    collectVo2.setType(collectVo.getType());
                    collectVo2.setCreateDate(collectVo.getCreateDate());
                    collectVo2.setOwnerId(collectVo.getOwnerId());
                    collectVo2.setOwnerType(collectVo.getOwnerType());
                    dataList.add(collectVo2);
                }else{
                    // An empty response shows the empty view, but processing continues, so earlier
                    // accumulated records are still submitted below.
                    mainAdapter.setShowEmpty(true);
                }
                dataList.addAll(collectVos);

                // This is false only when the response was empty and nothing had accumulated,
                // which turns load-more off.
                boolean enableLoadMore = !dataList.isEmpty();
                mainAdapter.setEnableLoadMore(enableLoadMore);
                // Example: with getPages() of 2, page 1 reports more to load and page 2 ends
                // loading.
                if (mNextPage < model.getPages()) {
                    mainAdapter.loadMoreSuccess();
                } else {
                    mainAdapter.loadMoreEnd();
                }
                mNextPage = model.getCurrent() + 1;
                // 添加书籍
                mainAdapter.submitHeader(dataList);
            }

            @Override
            public void onFinished() {
                // This runs after success or failure, stopping both the pull-to-refresh and the
                // loading indicator.
                bindingView.refreshLayout.refreshFinished();
                bindingView.loading.cancelLoading();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(CollectVo2 book){
        CollBookBean collBookBean = new CollBookBean();
        collBookBean.set_id(book.getBook().getBookId());
        collBookBean.setTitle(book.getBook().getBookName());
        collBookBean.setBookImageUrl(book.getBook().getBookImageUrl());
        collBookBean.setAuthor(book.getBook().getAuthorName());
        // The short intro is a fixed placeholder, because the favourite record carries no
        // description.
        collBookBean.setShortIntro("无");
        collBookBean.setLocal(false);
        // The last-read time is the current time, formatted with the pattern shown.
        collBookBean.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));

        Intent intent = new Intent(this,ReadActivity.class);
        // ReadActivity receives the book under these exact extra keys, along with flags marking it
        // as opened from favourites.
        intent.putExtra("extra_is_collected", true);
        intent.putExtra("extra_coll_book", collBookBean);
        intent.putExtra("collect",1);
        startActivity(intent);
    };

    public static void launch(Context context) {
        // With no arguments, the screen always opens at page 1; NEW_TASK allows a Context that is
        // not an Activity to start it.
        Intent starter = new Intent(context, CollectListActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);

    }

}
