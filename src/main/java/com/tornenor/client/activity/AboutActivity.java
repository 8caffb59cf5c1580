/*
 * Settings screen that builds its content in code. A title bar is inflated straight into the
 * binding's root. A centred TextView is then appended after it, showing the app name and the
 * version name separated by a space.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.databinding.ActivityAboutBinding;
import com.tornenor.client.databinding.TopbarBinding;
import com.tornenor.client.util.AppUtil;

/**
 * "关于优米", opened from the settings. Its layout holds no views of its own, so the title bar and a
 * line with the app's name and version are added to it.
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initData() {
        // With attachToRoot set to true, inflate adds the bar to the root, so it comes first in
        // the child order.
        TopbarBinding topbar = TopbarBinding.inflate(getLayoutInflater(), (ViewGroup) bindingView.getRoot(), true);
        topbar.topBar.setCenterTitle("关于优米");
        TextView about = new TextView(this);
        about.setGravity(Gravity.CENTER);
        about.setText(getString(R.string.app_name) + " " + AppUtil.getVersionName());
        ((ViewGroup) bindingView.getRoot()).addView(about);
    }

    @Override
    public void initListener() {
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        // NEW_TASK lets launch be called with a non-activity Context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
