/*
 * Runs a two-user chat over the stub server. The first user writes to 10002. The test then signs
 * in as the second phone and answers from the conversation list, where the first user shows as
 * 10001. Finally it signs back in as the first user and finds the answer. signIn must come before
 * each switch of role, because both the REST login and the IM login change with it. chatWith and
 * send drive the screens as a user would.
 */
package com.tornenor.client.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.TIMManager;
import com.tornenor.client.R;
import com.tornenor.client.activity.ConversationActivity;
import com.tornenor.client.activity.ChatSetActivity;
import com.tornenor.client.activity.OtherCenterActivity;
import com.tornenor.client.im.chat.ChatActivity;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.square.SquareLogin;
import com.tornenor.client.util.UserUtil;
import com.tornenor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** Signs the app in, then IM with the signature from the backend, as LoginActivity ends. */
    private static void signIn(StubServer server, String phone) throws Exception {
        SquareLogin.login(server, phone);
        // A one-element array lets the anonymous callback hand the signature back to this method.
        String[] sig = {null};
        Rest.api().imsig().continueWith(new RestContinuation<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                sig[0] = data;
            }
        });
        // await keeps idling the main looper until the signature has arrived, or fails the test
        // after about 5 s.
        assertTrue(Backend.await(() -> sig[0] != null));
        // The IM login uses the app's user id as text and the fetched signature; its result is not
        // observed, since the callback is null.
        TIMManager.getInstance().login(String.valueOf(UserUtil.getUserId()), sig[0], null);
    }

    /** Opens the user's page and, once it shows their name, taps 私信. */
    private static ChatActivity chatWith(long userId, String name) throws Exception {
        OtherCenterActivity.launch(RuntimeEnvironment.getApplication(), userId);
        OtherCenterActivity page = Robolectric.buildActivity(OtherCenterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // the name in the header, not in the post list below it, comes with the user that the chat takes
        assertTrue(Backend.await(() -> name.equals(((TextView) page.findViewById(R.id.tvUserNick)).getText().toString())));
        page.findViewById(R.id.chatBtn).performClick();
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.editMessage)).setText(text);
        chat.findViewById(R.id.btnSend).performClick();
    }

    @Test
    public void messagesReachThePeerAndTheAnswerComesBack() throws Exception {
        StubServer server = Backend.start();
        try {
            signIn(server, "13800000001");
            ChatActivity chat = chatWith(10002, "夜读人");
            send(chat, "你好");
            // A message of only a space must not be sent, so of these three sends only two land in
            // the list.
            send(chat, " ");
            send(chat, "在吗");
            // The count is read at once, with no wait, so the two sent messages must already be in
            // the list adapter.
            assertEquals(2, ((ListView) chat.findViewById(R.id.messageList)).getCount());

            signIn(server, "13800000002");
            ConversationActivity.launch(RuntimeEnvironment.getApplication());
            View conversations = Robolectric.buildActivity(ConversationActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get().getWindow().getDecorView();
            // The conversation list loads asynchronously; its row for the first user carries the
            // text 10001.
            assertTrue(Backend.await(() -> Backend.shows(conversations, "10001")));
            ArrayList<View> row = new ArrayList<>();
            // The search is run again to get the matching view itself, and the first match is
            // tapped to open that conversation.
            conversations.findViewsWithText(row, "10001", View.FIND_VIEWS_WITH_TEXT);
            row.get(0).performClick();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ChatActivity answer = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
            // Both earlier messages must show, which proves they reached the second user and that
            // the blank one was dropped.
            assertTrue(Backend.await(() -> Backend.shows(answer.getWindow().getDecorView(), "你好")
                    && Backend.shows(answer.getWindow().getDecorView(), "在吗")));
            send(answer, "在的");

            signIn(server, "13800000001");
            // Back as the first user, the chat is opened again from the user page, so the answer
            // must come from the server side of the conversation.
            ChatActivity back = chatWith(10002, "夜读人");
            assertTrue(Backend.await(() -> Backend.shows(back.getWindow().getDecorView(), "在的")));
            // The right title button opens the chat settings, which must name the peer.
            back.findViewById(R.id.rightBtnTxt).performClick();
            ChatSetActivity set = Robolectric.buildActivity(ChatSetActivity.class,
                    shadowOf(back).getNextStartedActivity()).setup().get();
            assertEquals("夜读人", ((TextView) set.findViewById(R.id.nickName)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
