/*
 * Shows the medals page with a fixed title and a back button that closes it.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.databinding.XunzhangLayoutBinding;

/**
 * The user's medals page.
 */
public class XunzhangActivity extends BaseActivity<XunzhangLayoutBinding> {

    @Override
    public void setContentView() {
        setContentView(R.layout.xunzhang_layout);
    }

    @Override
    public void initData() {
        bindingView.centerTitle.setText("我的勋章");
    }

    @Override
    public void initListener() {
        // The left title-bar image acts as the back button.
        bindingView.leftBtnImage.setOnClickListener(v -> finish());
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, XunzhangActivity.class);
        // NEW_TASK allows launching from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
