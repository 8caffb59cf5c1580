package com.tornenor.client.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tornenor.client.R;
import com.tornenor.client.activity.ChatSetActivity;
import com.tornenor.client.im.chat.ChatActivity;
import com.tornenor.client.tuikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void chatOpensConversationAndLeadsToSettings() {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId("10002");
        info.setChatName("书友二");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatInfo", info);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("书友二", ((TextView) chat.findViewById(R.id.centerTitle)).getText().toString());
        assertEquals("10002", TIMManager.getInstance().getConversationList().get(0).getPeer());

        chat.findViewById(R.id.rightBtnTxt).performClick();
        Intent settings = shadowOf(chat).getNextStartedActivity();
        ChatSetActivity set = Robolectric.buildActivity(ChatSetActivity.class, settings).setup().get();
        assertEquals("书友二", ((TextView) set.findViewById(R.id.nickName)).getText().toString());
    }
}
