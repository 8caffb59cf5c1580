/*
 * Builds the task center screen: a sign-in header showing a seven-day streak and credit points,
 * followed by one section per task group. Loading is chained: requestSignInfo stores the sign-in
 * state in signInfoVo and then calls initData. initData fetches the task list and rebuilds the
 * whole RecyclerView through initUIData. Pull-to-refresh and every finished sign-in attempt rerun
 * that chain. A successful sign-in shows a dialog that handler dismisses 1.2 seconds later.
 */
package com.tornenor.client.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornenor.client.R;
import com.tornenor.client.adapter.adapter.BaseDelegateAdapter;
import com.tornenor.client.adapter.adapter.SignInAdapter;
import com.tornenor.client.adapter.adapter.TaskListAdapter;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.bean.SignInfo;
import com.tornenor.client.bean.SignInfoVo;
import com.tornenor.client.bean.TaskBean;
import com.tornenor.client.databinding.ActivityTaskCenterBinding;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.util.Utils;
import com.tornenor.client.widgets.CustomTextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TaskCenterActivity extends AppCompatActivity {
    private ActivityTaskCenterBinding bindingView;
    /**
     * Seven unsigned-day icons, indexed by day from 0. resIconOld and days are indexed the same
     * way. The header loop reads indices 0 through 6, so each array needs seven entries.
     */
    int[] resIcon = new int[]{R.drawable.qiandao_1,R.drawable.qiandao_2,R.drawable.qiandao_3,R.drawable.qiandao_4,
            R.drawable.qiandao_5,R.drawable.qiandao_6,R.drawable.qiandao_7};
    int[] resIconOld = new int[]{R.drawable.yiqiandao_1,R.drawable.yiqiandao_2,R.drawable.yiqiandao_3,R.drawable.yiqiandao_4,
            R.drawable.yiqiandao_5,R.drawable.yiqiandao_6,R.drawable.yiqiandao_7};
    String[] days = new String[]{"1天","2天","3天","4天","5天","6天","7天"};
    /**
     * Replaced with a new dialog on each successful sign-in and dismissed by the delayed message
     * 1. The handler expects it to be set before that message arrives.
     */
    Dialog dialogSuccess;
    /**
     * Latest sign-in state, written by requestSignInfo and read whenever the header binds. It
     * stays null until a sign-info request succeeds.
     */
    SignInfoVo signInfoVo;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only message sent here; it is posted 1200 ms after the success
            // dialog is shown.
            if(msg.what==1){
                dialogSuccess.dismiss();
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBar(this,false,true);
        bindingView = DataBindingUtil.setContentView(this, R.layout.activity_task_center);
        // Sign-in info is loaded first. Its onFinished then loads the task list, so the header
        // never binds before signInfoVo has had a chance to arrive. If that request fails,
        // signInfoVo stays null and the header shows no signed days.
        requestSignInfo();
        // Refresh reruns the full chain, so sign-in state and task list reload together and the
        // list is rebuilt from scratch.
        bindingView.refreshLayout.setOnRefreshListener(()->{
            requestSignInfo();
        });
        bindingView.loading.showLoading();
        bindingView.taskProtocol.setOnClickListener(new DoubleClickListener(){
            @Override
            protected void onDoubleClick(View v) {
                H5Activity.launch(TaskCenterActivity.this, 3);
            }
        });
        bindingView.ivBack.setOnClickListener((v)->{
            TaskCenterActivity.this.finish();
        });
    }
    final void requestSignInfo(){
        Rest.api().signinfo().continueWith(new RestContinuation<SignInfoVo>()
        {
            @Override
            public void onSuccess(SignInfoVo result, String msg){
                signInfoVo = result;
            }

            @Override
            public void onFinished() {
                initData();
            }

        });

    }
    private void initData() {
        Rest.api().taskcenter().continueWith(new RestContinuation<List<TaskBean>>()
        {
            @Override
            public void onSuccess(List<TaskBean> result, String msg){
                initUIData(result);
            }

            @Override
            public void onFinished() {
                // Ends the pull-to-refresh and hides the loading view whether or not the request
                // succeeded. On failure the previous list stays in place.
                bindingView.refreshLayout.refreshFinished();
                bindingView.loading.cancelLoading();
            }

        });
    }

    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Expects a non-null list. Every call creates a fresh layout manager, view pool and
     * DelegateAdapter and installs them on the RecyclerView, replacing the previous ones. The
     * content is a one-item header adapter followed by one single-item adapter per task group. An
     * empty list leaves only the header.
     */
    private void initUIData(List<TaskBean> taskBeans) {
        mAdapters = new LinkedList<>();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(BaseApplication.getInstance());
        bindingView.recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        bindingView.recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to ten recycled holders of view type 0 in the new pool.
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter= new DelegateAdapter(layoutManager, true);
        bindingView.recyclerView.setAdapter(delegateAdapter);
        BaseDelegateAdapter headerAdapter = new BaseDelegateAdapter(BaseApplication.getInstance(), new LinearLayoutHelper(), R.layout.item_task_header, 1, 1) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                TextView tvJifen=holder.getView(R.id.tvjifen);
                TextView tvSignInfo=holder.getView(R.id.tvSignInfo);
                Button button=holder.getView(R.id.button);
                RecyclerView recyclerView=holder.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new GridLayoutManager(TaskCenterActivity.this, 7));
                // Days signed so far, counting today. Example: beforeSignCount 3 and todaySignIn 1
                // give 4, so days 1–4 get the signed icons and the first colour, and days 5–7 get
                // the unsigned icons and the second colour. A null signInfoVo gives 0, so all
                // seven days show as unsigned.
                int nowSignCount=signInfoVo==null?0:signInfoVo.getBeforeSignCount()+signInfoVo.getTodaySignIn();
                List<SignInfo> signInfos=new ArrayList<>();
                // A count above 7 marks all seven days as signed, since the loop stops at 7.
                for(int i=0;i<7;i++){
                    if(i<nowSignCount){
                        signInfos.add(new SignInfo(resIconOld[i],days[i],getResources().getColor(R.color.cor_D6D3CD)));
                    }else{
                        signInfos.add(new SignInfo(resIcon[i],days[i],getResources().getColor(R.color.cor_FFC83C)));
                    }
                }

                recyclerView.setAdapter(new SignInAdapter(TaskCenterActivity.this,signInfos));
                tvJifen.setText(UserUtil.getUser().getCredit().getCreditPoint());
                // The button is disabled only when today's sign-in is recorded; otherwise it keeps
                // its layout defaults and stays clickable.
                if(signInfoVo!=null&&signInfoVo.getTodaySignIn()==1){
                    button.setText("今日已签到");
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.shape_item_label_180_gray_d8d8d8);
                }
                button.setOnClickListener((v)->{
                    Rest.api().signin().continueWith(new RestContinuation<SignInfoVo>()
                    {
                        @Override
                        public void onSuccess(SignInfoVo result, String msg){
                            DatabaseManager.getInstance().cacheSignInfo(result);
                            UserUtil.requstUserInfo();
                            dialogSuccess = new Dialog(TaskCenterActivity.this, R.style.DialogTheme_transparent_bg);
                            View rootView = View.inflate(TaskCenterActivity.this, R.layout.dialog_sign_in_success, null);
                            TextView tvCreditsCount=rootView.findViewById(R.id.tvCreditsCount);
                            TextView titleTv=rootView.findViewById(R.id.titleTv);
                            tvCreditsCount.setText(String.valueOf("书豆 +"+result.getCreditPoint()));
                            // The streak shown includes today: a beforeSignCount of 4 displays 5
                            // days.
                            titleTv.setText(String.valueOf("你已连续签到"+(result.getBeforeSignCount()+1)+"天"));
                            dialogSuccess.setContentView(rootView);
                            dialogSuccess.show();
                            handler.sendEmptyMessageDelayed(1,1200);
                            // The button is disabled at once here. The reload in onFinished then
                            // rebuilds the header from fresh sign-in state.
                            button.setText("今日已签到");
                            button.setEnabled(false);
                            button.setBackgroundResource(R.drawable.shape_item_label_180_gray_d8d8d8);
                        }
                        @Override
                        public void onFinished() {
                            // Runs whether sign-in succeeded or failed, reloading sign-in info and
                            // then the whole task list.
                            requestSignInfo();
                        }
                    });
                });
                // Shows the raw count, which can exceed 7 even though the grid has only seven
                // cells.
                tvSignInfo.setText(String.valueOf(nowSignCount));
            }
        };
        mAdapters.add(headerAdapter);
        for(int i=0;i<taskBeans.size();i++){
            TaskBean taskBean=taskBeans.get(i);
            // Raw List from the bean, passed unchanged to TaskListAdapter. The adapter below
            // captures taskBean and this list, one pair per group.
            List childTaskList =  taskBeans.get(i).getChildTaskList();
            BaseDelegateAdapter itemAdapter = new BaseDelegateAdapter(BaseApplication.getInstance(), new LinearLayoutHelper(), R.layout.item_task_center, 1, 1) {
                @Override
                public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    RecyclerView recyclerView=holder.getView(R.id.recyclerView);
                    CustomTextView taskName=holder.getView(R.id.taskName);
                    taskName.setText(taskBean.getTitle());
                    recyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getInstance(), 1));
                    // When a group has no child tasks, the nested list gets no adapter and stays
                    // empty.
                    if(!ListUtils.listIsEmpty(childTaskList)){
                        recyclerView.setAdapter(new TaskListAdapter(TaskCenterActivity.this,childTaskList));
                    }
                }
            };
            mAdapters.add(itemAdapter);
        }
        //最后加入我们自定义的Adapter
        delegateAdapter.setAdapters(mAdapters);

    }

    /**
     * NEW_TASK allows starting this activity from a non-Activity Context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, TaskCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
