package com.tornenor.client.im.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.imsdk.TIMManager;
import com.tornenor.client.R;
import com.tornenor.client.activity.ChatSetActivity;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.databinding.ChatActivityBinding;
import com.tornenor.client.databinding.TopbarBinding;
import com.tornenor.client.tuikit.modules.chat.base.ChatInfo;
import com.tornenor.client.widgets.TopBar;

/**
 * The chat with one conversation, given as the "chatInfo" extra. Opening it opens the IM
 * conversation, so it shows in the conversation list; the title bar's text button leads to the
 * chat settings. The layout holds no views of its own, so the title bar is added to it.
 */
public class ChatActivity extends BaseActivity<ChatActivityBinding> {
    private ChatInfo chatInfo;
    private TopbarBinding topbar;

    @Override
    public void setContentView() {
        setContentView(R.layout.chat_activity);
    }

    @Override
    public void initData() {
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        topbar = TopbarBinding.inflate(getLayoutInflater(), (ViewGroup) bindingView.getRoot(), true);
        topbar.topBar.setCenterTitle(chatInfo.getChatName());
        topbar.topBar.setRightBtnTxt("设置");
        topbar.topBar.showTextBtn(true);
    }

    @Override
    public void initListener() {
        topbar.topBar.setOnClickTopBtnListener(new TopBar.OnClickTopBtnListener() {
            @Override
            public void onClickTextBtn(View v) {
                Intent intent = new Intent(ChatActivity.this, ChatSetActivity.class);
                intent.putExtra("content", chatInfo);
                startActivity(intent);
            }
        });
    }
}
