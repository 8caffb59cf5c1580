/*
 * Builds the VIP centre at run time: a title bar binding is inflated into the empty root layout,
 * and a button that opens ChargeActivity is added after it. No listeners are set up beyond that
 * button.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.databinding.ActivityVipCenterBinding;
import com.tornenor.client.databinding.TopbarBinding;

/**
 * The VIP centre, opened from the store's free-books entry for a signed-in user. Its layout holds
 * no views of its own, so the title bar and the way to the membership plans (ChargeActivity) are
 * added to it.
 */
public class VipCenterActivity extends BaseActivity<ActivityVipCenterBinding> {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_vip_center);
    }

    @Override
    public void initData() {
        // With attachToRoot set to true, the title bar is added to the root directly. The root
        // must be a ViewGroup for the cast here and for addView below.
        TopbarBinding topbar = TopbarBinding.inflate(getLayoutInflater(), (ViewGroup) bindingView.getRoot(), true);
        topbar.topBar.setCenterTitle("会员中心");
        Button charge = new Button(this);
        charge.setText("开通会员");
        // Inside the lambda, "this" is the activity, so ChargeActivity starts from this screen.
        charge.setOnClickListener(v -> ChargeActivity.launch(this));
        ((ViewGroup) bindingView.getRoot()).addView(charge);
    }

    @Override
    public void initListener() {
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, VipCenterActivity.class);
        // NEW_TASK allows launching from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
