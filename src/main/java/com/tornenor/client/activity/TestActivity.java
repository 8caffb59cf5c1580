/*
 * Hosts the test_layout screen with no data loading and no listeners. launch starts it with
 * FLAG_ACTIVITY_NEW_TASK, so any Context, including a non-Activity one, can open it.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.databinding.TestLayoutBinding;

public class TestActivity extends BaseActivity<TestLayoutBinding> {
    @Override
    public void setContentView()
    {
        setContentView(R.layout.test_layout);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
