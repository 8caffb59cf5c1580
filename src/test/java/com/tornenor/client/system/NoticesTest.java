/*
 * Checks the notice summary and the likes list for a post by the first user, after the second user
 * likes the post and comments on it through the API. texts flattens the visible text of a view
 * tree in depth-first order, so the notice counts can be matched as one joined string.
 */
package com.tornenor.client.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.ConversationActivity;
import com.tornenor.client.activity.ZanListActivity;
import com.tornenor.client.square.SquareLogin;
import com.tornenor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    /**
     * Adds the text of each shown TextView, parent before children, to out and returns out, so
     * callers can pass a fresh list inline. Four adjacent labels then read "赞, 1, 评论, 1" in
     * List.toString.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void likeOnMyPostShowsCountAndLikesList() throws Exception {
        StubServer server = Backend.start();
        try {
            String me = SquareLogin.login(server, "13800000001");
            // Only a token is taken for the second user, unlike login, which the first user got;
            // the like and comment are posted with it.
            String other = SquareLogin.token(server, "13800000002").get("token").getAsString();
            Backend.call(server, "likePost", "{\"postId\":\"5004\"}", other);
            Backend.call(server, "comment", "{\"postId\":\"5004\",\"content\":\"写得好\"}", other);

            ConversationActivity.launch(RuntimeEnvironment.getApplication());
            Activity host = Robolectric.buildActivity(ConversationActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            View page = host.findViewById(R.id.conversation_layout);
            // The summary loads asynchronously, so the test waits until the flattened text holds
            // one like and one comment in that order.
            assertTrue(Backend.await(() -> texts(page, new ArrayList<>()).toString().contains("赞, 1, 评论, 1")));

            List<View> found = new ArrayList<>();
            // found was created as an ArrayList, so the cast for findViewsWithText holds.
            page.findViewsWithText((ArrayList<View>) found, "赞", View.FIND_VIEWS_WITH_TEXT);
            ((View) found.get(0).getParent()).performClick();
            ZanListActivity likes = Robolectric.buildActivity(ZanListActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            View list = likes.findViewById(R.id.recyclerView);
            // The likes list also loads asynchronously; the row must say the post was liked, and
            // the next line checks the liker's nickname.
            assertTrue(Backend.await(() -> texts(list, new ArrayList<>()).contains("赞了你的动态")));
            assertTrue(texts(list, new ArrayList<>()).contains("夜读人"));
            // Opening the likes list must have cleared the first user's unread likes, so the
            // server reports likeUnReads as 0 in the answer's data.
            assertEquals(0, Backend.call(server, "usernoticeread", "{}", me).getAsJsonObject("data").get("likeUnReads").getAsInt());
        } finally {
            server.stop();
        }
    }
}
