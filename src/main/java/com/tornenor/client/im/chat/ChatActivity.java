/*
 * Builds the chat screen in initData. It reads the ChatInfo extra, gets the IM conversation for
 * its type and id, and inflates the top bar into the screen's root at index 0. It then fills a
 * simple list adapter with up to 100 latest messages, oldest first. initListener wires the top
 * bar's text button and the send button, and needs initData to have run first, since it uses
 * topbar and chatInfo. send builds a text message and appends it to the list only once the SDK
 * reports it sent.
 */
package com.tornenor.client.im.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tornenor.client.R;
import com.tornenor.client.activity.ChatSetActivity;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.databinding.ChatActivityBinding;
import com.tornenor.client.databinding.TopbarBinding;
import com.tornenor.client.tuikit.modules.chat.base.ChatInfo;
import com.tornenor.client.widgets.TopBar;

import java.util.Collections;
import java.util.List;

/**
 * The chat with one conversation, given as the "chatInfo" extra. Opening it opens the IM
 * conversation, so it shows in the conversation list, and lists its latest messages, the user's
 * own on the right; the send button sends the input's text unless it is blank. The title bar,
 * added above the list, has a text button that leads to the chat settings.
 */
public class ChatActivity extends BaseActivity<ChatActivityBinding> {
    /** How many of the latest messages are shown. */
    private static final int MESSAGE_COUNT = 100;
    private ChatInfo chatInfo;
    private TopbarBinding topbar;
    private TIMConversation conversation;
    private ArrayAdapter<TIMMessage> adapter;
    private EditText editMessage;

    @Override
    public void setContentView() {
        setContentView(R.layout.chat_activity);
    }

    @Override
    public void initData() {
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        // The same conversation object serves both the initial load and every send.
        conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        ViewGroup root = (ViewGroup) bindingView.getRoot();
        // Inflated with attachToRoot false so that addView can place it at index 0, above the
        // views the chat layout already has.
        topbar = TopbarBinding.inflate(getLayoutInflater(), root, false);
        root.addView(topbar.getRoot(), 0);
        topbar.topBar.setCenterTitle(chatInfo.getChatName());
        topbar.topBar.setRightBtnTxt("设置");
        topbar.topBar.showTextBtn(true);
        editMessage = findViewById(R.id.editMessage);
        adapter = new ArrayAdapter<TIMMessage>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a single TextView, so the cast holds; its text is replaced
                // for each message.
                TextView view = (TextView) super.getView(position, convertView, parent);
                TIMMessage message = getItem(position);
                // Only the first element is looked at, so a message whose first element is not
                // text shows an empty row.
                Object elem = message.getElement(0);
                view.setText(elem instanceof TIMTextElem ? ((TIMTextElem) elem).getText() : "");
                // Own messages align to the end of the row and others to the start, both centred
                // vertically.
                view.setGravity((message.isSelf() ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
                return view;
            }
        };
        ((ListView) findViewById(R.id.messageList)).setAdapter(adapter);
        conversation.getMessage(MESSAGE_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // A failed load only shows the SDK's description, and the list stays empty.
                showToast(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                // The newest come first.
                Collections.reverse(messages);
                // For example, newest-first [c, b, a] becomes [a, b, c], so the newest sits at the
                // bottom, where sent messages are appended too.
                adapter.addAll(messages);
            }
        });
    }

    @Override
    public void initListener() {
        topbar.topBar.setOnClickTopBtnListener(new TopBar.OnClickTopBtnListener() {
            @Override
            public void onClickTextBtn(View v) {
                Intent intent = new Intent(ChatActivity.this, ChatSetActivity.class);
                // The settings screen receives the same ChatInfo under the key content.
                intent.putExtra("content", chatInfo);
                startActivity(intent);
            }
        });
        findViewById(R.id.btnSend).setOnClickListener(v -> send());
    }

    private void send() {
        String text = editMessage.getText().toString();
        // Whitespace-only input is dropped, but non-blank text is sent untrimmed, so " hi " goes
        // out with its spaces.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                showToast(desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                // The input is cleared only after success, so a failed send leaves the text for
                // another try and shows the error.
                adapter.add(sent);
                editMessage.setText("");
            }
        });
    }
}
