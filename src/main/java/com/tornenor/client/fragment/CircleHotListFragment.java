/*
 * Shows the circles of one type as titled sections: it requests that type's circles, groups the
 * records by their type field, and draws each group as a block holding a three-column grid.
 * initView first sets up a MultiTypeAdpater that supplies the empty, error and load-more rows,
 * then fires the first request. A successful response with records goes to updateUI, which
 * installs a VirtualLayoutManager and a DelegateAdapter and rebuilds every section.
 * Pull-to-refresh and the error view's reload both reset mNextPage to 1 and repeat the request.
 */
package com.tornenor.client.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornenor.client.R;
import com.tornenor.client.adapter.adapter.BaseDelegateAdapter;
import com.tornenor.client.adapter.adapter.CircleHotAdapter;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.bean.CircleBean;
import com.tornenor.client.bean.CircleListVo;
import com.tornenor.client.fragment.base.BaseFragment;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.RefreshLayout;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CircleHotListFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the type id that onCreate reads back.
     */
    private static final String ARG_PARAM_TYPE = "type";

    /**
     * Type id sent as typeId in every request. It stays null when the fragment was created without
     * arguments.
     */
    private String type;
    private View view;

    private int mNextPage = 1;

    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.loading)
    PJLoadingView loading;

    private MultiTypeAdpater mainAdapter;
    private DelegateAdapter delegateAdapter;


    /**
     * Passes the type id through the arguments bundle, so onCreate reads it again whenever the
     * fragment is created, including after the system recreates it.
     */
    public static CircleHotListFragment newInstance(String  type) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_TYPE,type);
        CircleHotListFragment fragment = new CircleHotListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.list_layout, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        // A refresh restarts from page 1, and on success updateUI rebuilds all sections from the
        // new response.
        refreshLayout.setOnRefreshListener(() -> {
            mNextPage = 1;
            getSquareListData();
        });

        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(manager);
        Util.closeDefaultAnimator(recyclerView);
        //构建Adapter
        mainAdapter = MultiTypeAdpater.create();
        recyclerView.setAdapter(mainAdapter);

        // 空界面
        SimpleAdapterDelegate emptyDelegate = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder helper, int position) {
                // Match-parent params make the placeholder fill the list rather than wrap its
                // text.
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                helper.itemView.setLayoutParams(lp);
                TextView textView = helper.getView(R.id.tv_placeholder_tip);
                textView.setText("没有找到推荐动态数据");
            }
        };
        mainAdapter.setEmpty(emptyDelegate);

        //错误界面
        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // Sizes the error view to the list's current height, so it covers the visible
                // area.
                int  height=recyclerView.getHeight();
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(lp);
                ErrorView errorView=(ErrorView)holder.itemView;
                errorView.setOnStartReLoadingLisener(()->{
                    mNextPage = 1;
                    getSquareListData();
                });
            }
        };
        mainAdapter.setError(errorDelegate);
        mainAdapter.setFooter(new AutoLoadMoreDelegate());
        // Load-more sends another request using the current value of mNextPage.
        mainAdapter.setOnLoadMoreListener(()->{
            getSquareListData();
        });



        // The spinner covers the first load, and onFinished hides it once the request ends.
        loading.showLoading();
        getSquareListData();

    }

    /**
     * Groups records by getType and keeps the server order inside each group. For example, records
     * with types A, B, A give {A: [first, third], B: [second]}. An empty list gives an empty map,
     * which the caller shows as the empty placeholder.
     */
    private Map<String,List<CircleListVo>> listGroup(List<CircleListVo> list) {
        Map<String,List<CircleListVo>> map=new HashMap<>();
        for (int i=0;i<list.size();i++){
            CircleListVo circleListVo=list.get(i);
            if(map.containsKey(circleListVo.getType())){
                List<CircleListVo> list1=map.get(circleListVo.getType());
                list1.add(circleListVo);
            }else{
               List<CircleListVo> list1=new ArrayList<>();
               list1.add(circleListVo);
               map.put(circleListVo.getType(),list1);
            }
        }
      return map;

    }

    /**
     * 获取推荐动态数据
     */
    private void getSquareListData() {

        Map<String, Object> postMap = new HashMap<>();
        postMap.put("typeId", type);
        postMap.put("pageSize", 300);
        postMap.put("pageNum", mNextPage);

        Rest.api().circlelist(postMap).continueWith(new RestContinuation<CircleBean>() {

            @Override
            public void onSuccess(CircleBean data, String message) {

                Map<String,List<CircleListVo>>  groupMap=listGroup(data.getRecords());
                // Any group at all triggers a full rebuild. A response with no records produces no
                // groups and shows the empty placeholder.
                if(groupMap.size()>0){
                    updateUI(groupMap);
                }else {
                    mainAdapter.setShowEmpty(true);
                }
            }

            @Override
            public void onError(Exception e) {
                mainAdapter.setShowError(true);
            }

            @Override
            public void onFinished() {
                // Closes both the first-load spinner and the pull-to-refresh indicator once the
                // request ends.
                loading.cancelLoading();
                refreshLayout.refreshFinished();
            }
        });

    }

    /**
     * Each call builds a new layout manager, view pool and DelegateAdapter in place of the ones
     * currently on the list, so a repeated load replaces the sections rather than appending to
     * them.
     */
    private void updateUI(Map<String,List<CircleListVo>> groupMap){
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // 创建VirtualLayoutManager对象
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(BaseApplication.getInstance());
        // DelegateAdapter needs a VirtualLayoutManager, because each of its sub-adapters lays out
        // its items through its own LayoutHelper.
        recyclerView.setLayoutManager(layoutManager);

        // 设置回收复用池大小，（如果一个屏幕内相同类型的视图个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建View）
        RecyclerView.RecycledViewPool  viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in the new pool.
        viewPool.setMaxRecycledViews(0, 10);

        //设置到Adapter中
        delegateAdapter = new DelegateAdapter(layoutManager, true);


        recyclerView.setAdapter(delegateAdapter);

        // Sections come out in HashMap iteration order, not in the order their types first appear
        // in the response.
        for (final Map.Entry<String, List<CircleListVo>> mapEntry : groupMap.entrySet()) {
            // Declared final so the anonymous adapter below can read this group when it binds.
            final List<CircleListVo> data = mapEntry.getValue();
            BaseDelegateAdapter delegateAdapter1 = new BaseDelegateAdapter(BaseApplication.getInstance(), new LinearLayoutHelper(), R.layout.quanzi_hot_item, 1, 3) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    RecyclerView recyclerView=holder.getView(R.id.recyclerView);

                    TextView typeName=holder.getView(R.id.typeName);
                    // All records in a group share one type, so the first record's type name
                    // titles the section. No group is ever empty, because listGroup creates each
                    // group with one record already in it.
                    typeName.setText(data.get(0).getTypeName());

                    // A fresh three-column grid layout manager and a fresh adapter for this group
                    // are set on the inner list every time the section is bound.
                    recyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getInstance(), 3));
                    CircleHotAdapter circleHotAdapter=new CircleHotAdapter(BaseApplication.getInstance(),data);
                    recyclerView.setAdapter(circleHotAdapter);
                }
            };
            adapters.add(delegateAdapter1);
        }

        delegateAdapter.setAdapters(adapters);

    }

}
