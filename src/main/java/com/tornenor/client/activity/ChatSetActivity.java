/*
 * Chat settings screen. It reads the ChatInfo passed as the "content" serializable extra, shows
 * the chat name and avatar, and opens the other user's profile on a double click of the profile
 * row.
 */
package com.tornenor.client.activity;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.databinding.ActivityChatSettingBinding;
import com.tornenor.client.tuikit.modules.chat.base.ChatInfo;
import com.tornenor.client.util.DoubleClickListener;

public class ChatSetActivity extends BaseActivity<ActivityChatSettingBinding> {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_chat_setting);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        bindingView.include.topBar.setCenterTitle("聊天设置");
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("content");
        bindingView.nickName.setText(chatInfo.getChatName());
        // The avatar loads only when an icon URL is present; otherwise the layout's own image
        // stays.
        if (!TextUtils.isEmpty(chatInfo.getIconUrl())) {
            String url = "";
            // A value containing "http" is used as a full URL. Anything else is treated as a path
            // and prefixed with the fixed asset base.
            if (chatInfo.getIconUrl().contains("http")) {
                url = chatInfo.getIconUrl();
            } else {
                url = "https://assets.example/" + chatInfo.getIconUrl();
            }
            // The image is circle-cropped, uses the same default drawable for placeholder, error
            // and null fallback, and is cached on disk in every form.
            GlideApp.with(this).load(url).circleCrop().placeholder(R.drawable.morentouxiang).error(R.drawable.morentouxiang).fallback(R.drawable.morentouxiang).diskCacheStrategy(DiskCacheStrategy.ALL).into(bindingView.avatar);
        }

        bindingView.profileLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // The chat id must be a decimal number string; otherwise Long.valueOf throws
                // NumberFormatException.
                OtherCenterActivity.launch(ChatSetActivity.this, Long.valueOf(chatInfo.getId()));
            }
        });
    }
}
