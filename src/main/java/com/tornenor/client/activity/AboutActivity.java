package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.databinding.ActivityAboutBinding;
import com.tornenor.client.databinding.TopbarBinding;

/**
 * "关于优米", opened from the settings. Its layout holds no views of its own, so only the title bar
 * is added to it.
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initData() {
        TopbarBinding topbar = TopbarBinding.inflate(getLayoutInflater(), (ViewGroup) bindingView.getRoot(), true);
        topbar.topBar.setCenterTitle("关于优米");
    }

    @Override
    public void initListener() {
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
