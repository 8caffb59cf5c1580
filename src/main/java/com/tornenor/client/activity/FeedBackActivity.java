/*
 * Collects a feedback category and text and posts them along with device and app details. initData
 * builds six fixed category tags, all unchecked, and makes a tapped tag the single checked one,
 * keeping its id in tagId. initListener enables the commit button only while the trimmed text is
 * non-empty. It routes the button to commitServer, which sends the request and closes the screen
 * once the call finishes.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.bean.TagBeanVo;
import com.tornenor.client.databinding.ActivityFeedbackBinding;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.AppUtil;
import com.tornenor.client.util.DeviceID;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity<ActivityFeedbackBinding> {
    /**
     * Id of the tapped category. It stays null until a tag is tapped, and in that case type is
     * sent as null.
     */
    private String tagId;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_feedback);
    }
    @Override
    public void initData() {
        bindingView.include.topBar.setCenterTitle("我要反馈");
        // Tag ids "0" to "5" equal their list positions, which the click handler relies on.
        List<TagBeanVo> dataStrList = new ArrayList<>();
        dataStrList.add(new TagBeanVo("0", "账户相关", false));
        dataStrList.add(new TagBeanVo("1", "VIP会员", false));
        dataStrList.add(new TagBeanVo("2", "读书相关", false));
        dataStrList.add(new TagBeanVo("3", "书豆相关", false));
        dataStrList.add(new TagBeanVo("4", "书单相关", false));
        dataStrList.add(new TagBeanVo("5", "任务中心", false));
        bindingView.mFlowLayout2.setRowAndColumnWidth(10,10);
        bindingView.mFlowLayout2.setTextColor(R.color.title_color);
        bindingView.mFlowLayout2.setData(dataStrList);
        bindingView.mFlowLayout2.setVisibility(View.VISIBLE);
        // Parses each tag id and compares it with the tapped position. Tapping position 2 checks
        // the entry with id "2", stores "2" in tagId and unchecks the other five; the whole list
        // is then set again to redraw it.
        bindingView.mFlowLayout2.setOnKeyClickLister((tag, position) -> {
            for (int i = 0; i < dataStrList.size(); i++) {
                if (position == Integer.valueOf(dataStrList.get(i).getTagId())) {
                    dataStrList.get(i).setChecked(true);
                    tagId = dataStrList.get(i).getTagId();
                }else{
                    dataStrList.get(i).setChecked(false);
                }
            }
            bindingView.mFlowLayout2.setData(dataStrList);
        });
        // Stays disabled until the text watcher sees non-blank content.
        bindingView.btnCommit.setEnabled(false);
    }

    @Override
    public void initListener() {
        // commitServer is invoked from the DoubleClickListener's onDoubleClick callback.
        bindingView.btnCommit.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                commitServer();
            }
        });

        bindingView.editCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input keeps the button disabled and
                // unselected.
                String commentContent=bindingView.editCommentContent.getText().toString().trim();
                if (!TextUtils.isEmpty(commentContent)){
                    bindingView.btnCommit.setSelected(true);
                    bindingView.btnCommit.setEnabled(true);
                }else {
                    bindingView.btnCommit.setEnabled(false);
                    bindingView.btnCommit.setSelected(false);
                }
            }
        });
    }

    private void commitServer() {
        String commentContent=bindingView.editCommentContent.getText().toString();
        // Empty text shows a prompt toast and sends nothing.
        if (TextUtils.isEmpty(commentContent)) {
            showToast("请输入您的建议");
            return;
        }

        // The carrier is derived from the SIM IMSI. The device id, OS version, network info and
        // app version are sent along with the text and category.
        String imsi = AppUtil.getPhoneIMSI(BaseApplication.getInstance());
        //运营商
        String carrier = AppUtil.getSIMInfo(imsi);
        String deviceId= DeviceID.getDeviceId(BaseApplication.getInstance());
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("userId", UserUtil.getUserId());
        paramsMap.put("content", commentContent);
        paramsMap.put("type", tagId);
        paramsMap.put("platform", 102);
        paramsMap.put("osVersion", AppUtil.getSystemVersion());
        paramsMap.put("carrier", carrier);
        paramsMap.put("wifi", AppUtil.getNetWorkInfo(BaseApplication.getInstance()));
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("appVersion", AppUtil.getVersionName());
        Rest.api().feedback(paramsMap).continueWith(new RestContinuation<Object>() {
            @Override
            public void onSuccess(Object object, String message) {
                showToast(message);
            }
            // The screen closes from onFinished rather than onSuccess; onError is not overridden
            // here.
            @Override
            public void onFinished() {
                finish();
            }
        });
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
