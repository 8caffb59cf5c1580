/*
 * Shows book rankings for one channel: a left list of five ranking tabs and a paged,
 * pull-to-refresh RecyclerView on the right. Tapping a tab, pulling to refresh, tapping reload on
 * the error view or reaching the footer all call requestRanking. For a new tab, a refresh or a
 * reload, mNextPage is reset to 1 first. requestRanking sends channelId, tab type and page number
 * to the ranking API. On success it rebuilds the list as one header item followed by all books
 * loaded so far, and moves mNextPage on. mRequestSeq makes sure a slower reply to an older request
 * cannot overwrite a newer one.
 */
package com.tornenor.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tornenor.client.R;
import com.tornenor.client.adapter.RankingListAdapterDelegate;
import com.tornenor.client.adapter.RankingTextAdapterDelegate;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.BaseFragment;
import com.tornenor.client.bean.AreaBean;
import com.tornenor.client.bean.BookBeanVo;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.RefreshLayout;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingListFragment extends BaseFragment {
    private static final String ARG_PARAM_CHANNELID = "channelId";
    /**
     * The 1-based page the next request asks for. It is reset to 1 on refresh, reload or tab
     * change, and set to the reply's current page plus one after each success.
     */
    private int mNextPage = 1;
    /**
     * Incremented for every ranking request; only the reply to the latest request is applied.
     */
    private int mRequestSeq = 0;
    /**
     * The selected ranking tab id. It starts at 10001, which matches the first tab that initView
     * marks as selected.
     */
    private int type =10001;
    private int channelId = 10001;

    /**
     * Books accumulated across pages for the current tab. It is cleared only when a page-1 reply
     * arrives.
     */
    private List<BookListVo> bookListVos = new ArrayList<>();
    /**
     * Tab data shared with AreaAdapter, which flips each entry's selected flag on click.
     */
    private List<AreaBean> areaList = new ArrayList<>();

    @BindView(R.id.leftListView)
    ListView leftListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;

    private MultiTypeAdpater mainAdapter;


    /**
     * Factory that passes the channel id through the arguments Bundle; onCreate reads it back.
     */
    public static RankingListFragment newInstance(int channelId) {
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_CHANNELID, channelId);
        RankingListFragment fragment = new RankingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 10001 when the arguments lack the key.
            channelId = getArguments().getInt(ARG_PARAM_CHANNELID,10001);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_ranking_list, container, false);
    }

    @Override
    protected void initListener() {
        requestRanking(type);
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        // The first tab is created already selected. This agrees with AreaAdapter.selectedPosition
        // starting at 0, so the first click deselects this entry.
        areaList.add(new AreaBean(10001,"人气榜",true));
        areaList.add(new AreaBean(10002,"完结榜"));
        areaList.add(new AreaBean(10003,"热搜榜"));
        areaList.add(new AreaBean(10004,"好评榜"));
        areaList.add(new AreaBean(10005,"收藏榜"));

        leftListView.setAdapter(new AreaAdapter(BaseApplication.getInstance(),areaList));
        // Pull-to-refresh reloads the current tab from page 1.
        refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            requestRanking(type);
        });
        // A one-column grid, so rows are laid out like a plain vertical list.
        GridLayoutManager lm = new GridLayoutManager(BaseApplication.getInstance(), 1);
        recyclerView.setLayoutManager(lm);
        Util.closeDefaultAnimator(recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        recyclerView.setAdapter(mainAdapter);
        // The empty placeholder is stretched to MATCH_PARENT in both directions so it fills the
        // list area.
        SimpleAdapterDelegate emptyView = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                RecyclerView.LayoutParams convertParams = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(convertParams);
            }
        };
        mainAdapter.setEmpty(emptyView);
        //如果数据出错
        SimpleAdapterDelegate errorView = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The error item takes the RecyclerView's current height so it covers the visible
                // area instead of wrapping its content.
                int height = recyclerView.getHeight();
                RecyclerView.LayoutParams convertParams = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height);
                holder.itemView.setLayoutParams(convertParams);
                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {

                    // Reload from the error view starts again at page 1 of the current tab.
                    mNextPage = 1;
                    requestRanking(type);
                });
            }
        };
        mainAdapter.setError(errorView);
        RankingListAdapterDelegate rankingListAdapterDelegate = new RankingListAdapterDelegate();
        mainAdapter.addContent(0, rankingListAdapterDelegate);
        RankingTextAdapterDelegate rankingTextAdapterDelegate = new RankingTextAdapterDelegate();
        mainAdapter.addContent(1,rankingTextAdapterDelegate);

        // The footer delegate drives paging together with the load-more listener below.
        AutoLoadMoreDelegate autoLoadMoreDelegate = new AutoLoadMoreDelegate();
        mainAdapter.setFooter(autoLoadMoreDelegate);

        // Load-more does not reset mNextPage, so it fetches the page after the last one received.
        mainAdapter.setOnLoadMoreListener(() -> requestRanking(type));

    }

    /**
     * The parameter type shadows the field. The header item built in onSuccess uses the value that
     * was passed in here.
     */
    private void requestRanking(int type){
        Map<String,Object> params = new HashMap<>();
        params.put("channelId",channelId);
        params.put("type",type);
        params.put("pageNum",mNextPage);
        // pageSize is sent as the string "10", while the other values are boxed ints.
        params.put("pageSize","10");
        // Each call takes a new sequence number. A reply is applied only if no later request has
        // started since.
        final int requestSeq = ++mRequestSeq;
        Rest.api().ranking(params)
                .continueWith(new RestContinuation<BookBeanVo>() {
                    @Override
                    public void onSuccess(BookBeanVo bookBeanVo, String msg) {
                        // A stale reply is dropped, so switching tabs quickly cannot show an older
                        // tab's books.
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        List<Object> result = new ArrayList<>();
                        // A page-1 reply replaces the list; later pages append to it.
                        if (mNextPage==1){
                            bookListVos.clear();
                        }
                        // The empty state depends only on this reply's records. A later page with
                        // no records therefore also sets showEmpty, even when earlier pages were
                        // loaded.
                        if (!ListUtils.listIsEmpty(bookBeanVo.getRecords())) {
                            bookListVos.addAll(bookBeanVo.getRecords());
                            mainAdapter.setShowEmpty(false);
                        }else {
                            mainAdapter.setShowEmpty(true);
                        }
                        // The header item carries only the tab id. It is always the first element
                        // of the submitted list.
                        AreaBean areaBean = new AreaBean();
                        areaBean.setId(type);
                        result.add(areaBean);
                        result.addAll(bookListVos);

                        // result always holds at least the header item, so this evaluates to true.
                        boolean enableLoadMore = !result.isEmpty();
                        mainAdapter.setEnableLoadMore(enableLoadMore);
                        // This compares the page just requested with the total page count.
                        // Example: pages=3; after page 1 or 2, loadMoreSuccess is called; after
                        // page 3, 3<3 is false and loadMoreEnd is called.
                        if (mNextPage < bookBeanVo.getPages()) {
                            mainAdapter.loadMoreSuccess();
                        } else {
                            mainAdapter.loadMoreEnd();
                        }
                        // The next page comes from the server's current page, e.g. current=2 gives
                        // mNextPage=3.
                        mNextPage = bookBeanVo.getCurrent() + 1;

                        // The whole list (header plus all accumulated books) is submitted each
                        // time, not just the new page.
                        mainAdapter.submitContent(result);
                    }

                    @Override
                    public void onFinished() {
                        // onFinished has no sequence check, so it stops the refresh indicator for
                        // stale replies too.
                        refreshLayout.refreshFinished();
                    }
                });
    }

    /**
     * Adapter for the left tab list. Each row is a single TextView built in code, and each row's
     * click switches the ranking type.
     */
    class AreaAdapter extends ArrayAdapter<AreaBean> {
        private List<AreaBean> mList;
        /**
         * Index of the currently selected tab. Its default of 0 relies on the first list entry
         * starting selected.
         */
        private int selectedPosition;

        public AreaAdapter(Context context, List<AreaBean> list) {
            super(context, 0, list);
            mList = list;
        }

        public List<AreaBean> getList() {
            return mList;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            TextView mTvArea;
            // A new row gets its fixed styling once; a reused row is only cast back to TextView.
            if (convertView == null) {
                mTvArea = new TextView(getContext());
                mTvArea.setTextColor(getResources().getColorStateList(R.color.selector_text_cor7_cor1));
                mTvArea.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mTvArea.setGravity(Gravity.CENTER);
                mTvArea.setSingleLine(true);
                convertView = mTvArea;
                // Row height is 60dp converted to pixels, and the width matches the list.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DM.dpToPx(60)));
                mTvArea.setBackgroundResource(R.drawable.selector_shoplistfilter_area_item);
                parent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } else {
                mTvArea = (TextView) convertView;
            }

            AreaBean item = mList.get(position);
            mTvArea.setText(item.getName());
            // This explicit color replaces the color selector set when the row was created, on
            // every bind.
            mTvArea.setTextColor(item.isSelected() ? 0xFFFF913C : 0xFF858B99);

            if (item.isSelected()) {
                mTvArea.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_shu_line), null, null, null);
            } else {
                mTvArea.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            mTvArea.setBackgroundResource(item.isSelected() ? R.drawable.shape_shoplistfilter_area_item_sel : R.drawable.shape_shoplistfilter_area_item_nor);
            // The listener is re-registered on every getView, capturing that row's position and
            // item.
            mTvArea.setOnClickListener(v -> {
                // The previous selection is cleared before the new one is set. Tapping the already
                // selected tab therefore keeps it selected and still refetches page 1.
                mList.get(selectedPosition).setSelected(false);
                selectedPosition = position;
                item.setSelected(true);
                type = item.getId();
                mNextPage = 1;
                // The field type is updated before the request, so later refreshes and load-more
                // use the new tab.
                requestRanking(item.getId());
                // The list is redrawn so the old and new rows update their text color, left
                // drawable and background.
                notifyDataSetChanged();
            });
            return convertView;
        }
    }

}
