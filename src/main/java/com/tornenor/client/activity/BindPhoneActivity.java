/*
 * Screen for binding a phone number; it inflates activity_bind_phone, sets the top bar title and
 * registers no listeners of its own.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.databinding.ActivityBindPhoneBinding;

public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding> {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void initData() {
        bindingView.include.topBar.setCenterTitle("绑定手机号");
    }

    @Override
    public void initListener() {

    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so callers can pass any Context, including one that is not an
     * Activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
