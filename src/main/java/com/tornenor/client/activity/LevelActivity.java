/*
 * Fills the level page header with the stored nickname and a round avatar, and closes when the
 * back image is tapped.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.databinding.LevelLayoutBinding;
import com.tornenor.client.util.UserUtil;

/**
 * The user's level page, headed by the user's avatar and name.
 */
public class LevelActivity extends BaseActivity<LevelLayoutBinding> {

    @Override
    public void setContentView() {
        setContentView(R.layout.level_layout);
    }

    @Override
    public void initData() {
        // The title is set in code because this page uses its own header views rather than the
        // shared top bar.
        bindingView.centerTitle.setText("我的等级");
        bindingView.tvUserNick.setText(UserUtil.getNickName());
        // The default avatar shows while loading, when the load fails and when the URL is null;
        // DiskCacheStrategy.ALL caches both the downloaded image and the circle-cropped result.
        GlideApp.with(this)
                .load(UserUtil.getAvatarUrl())
                .circleCrop()
                .placeholder(R.drawable.morentouxiang)
                .error(R.drawable.morentouxiang)
                .fallback(R.drawable.morentouxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bindingView.imgUserAvatar);
    }

    @Override
    public void initListener() {
        // The back image only closes this screen.
        bindingView.leftBtnImage.setOnClickListener(v -> finish());
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, LevelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
