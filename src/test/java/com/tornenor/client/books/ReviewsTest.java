/*
 * These tests drive the review list, review writing and review detail screens against a local
 * Backend. They check the results both on screen and by posting to the backend's endpoints.
 * Screens are opened with an intent whose "bundle" extra comes from BookDetailTest.bundle, or with
 * a Bundle holding a gradeId. The static helpers walk view trees: stars finds the rating view of
 * the row that shows a given text, assertWhole and assertTextsWhole check that a row fills its
 * list and that no text in it is clipped, and hotList reaches the list inside the tab activity's
 * first fragment.
 */
package com.tornenor.client.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.BookReviewDetailActivity;
import com.tornenor.client.activity.CommentListActivity;
import com.tornenor.client.activity.CommentListActivity2;
import com.tornenor.client.activity.PublishCommentsActivity;
import com.tornenor.client.activity.PublishCommentListActivity;
import com.tornenor.client.bean.BookListVo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
    /**
     * Set by each test and stopped after it.
     */
    private Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    @Test
    public void publishedReviewIsListedAndCanBeLiked() throws Exception {
        backend = new Backend().signIn();
        Intent forBook = new Intent().putExtra("bundle", BookDetailTest.bundle("1001"));
        Activity list = Robolectric.buildActivity(CommentListActivity.class, forBook).setup().get();
        RecyclerView reviews = list.findViewById(R.id.recyclerView);
        // Item 0 holds the 精彩评论 list, so more than one item means reviews have loaded.
        Backend.await(() -> reviews.getAdapter().getItemCount() > 1);
        int before = reviews.getAdapter().getItemCount();
        ViewGroup hot = reviews.getChildAt(0).findViewById(R.id.recyclerView);   // 精彩评论, at the top
        assertTrue(hot.getChildCount() > 0);
        for (int i = 0; i < hot.getChildCount(); i++) {
            // Each row in the hot list must span the list's width and show its texts in full.
            assertWhole(hot.getChildAt(i), hot.getWidth());
        }

        Activity publish = Robolectric.buildActivity(PublishCommentListActivity.class, forBook).setup().get();
        publish.findViewById(R.id.dianPingLayout).findViewWithTag(3).performClick();   // four stars
        ((EditText) publish.findViewById(R.id.editCommentContent)).setText("夜班司机的故事很温暖");
        publish.findViewById(R.id.tvPublishBtn).performClick();
        // The publish screen finishes only after the server accepts the review.
        Backend.await(publish::isFinishing);
        assertTrue(publish.isFinishing());
        // The list that is already open is expected to gain the new review without being rebuilt.
        Backend.await(() -> reviews.getAdapter().getItemCount() == before + 1);
        assertEquals(before + 1, reviews.getAdapter().getItemCount());
        String mine = backend.post("getGradeBooks", "{\"bookId\":\"1001\"}").toString();
        // The four stars are stored on a 10-point scale, so they appear as gradeValue 8.
        assertTrue(mine, mine.contains("\"gradeValue\":8"));

        Bundle grade = new Bundle();
        grade.putString("gradeId", "6001");
        Activity detail = Robolectric.buildActivity(BookReviewDetailActivity.class, new Intent().putExtra("bundle", grade)).setup().get();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        // Waits until the first row has its like view, which means the detail rows are bound.
        Backend.await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.dianzan) != null);
        TextView likes = rows.getChildAt(0).findViewById(R.id.tvBookCount);
        // Review 6001 starts with 2 likes; one click should show 3, and the server should report
        // like 1.
        assertEquals("2", likes.getText().toString());
        View like = rows.getChildAt(0).findViewById(R.id.dianzan);
        assertTrue(like.isShown() && like.getWidth() > 0 && like.getHeight() > 0);
        like.performClick();
        Backend.await(() -> "3".equals(likes.getText().toString()));
        String liked = backend.post("bookgradedetail", "{\"gradeId\":\"6001\"}").toString();
        assertTrue(liked, liked.contains("\"like\":1"));

        View reply = rows.getChildAt(1);   // the first reply, 8001, liked by nobody yet
        TextView replyLikes = reply.findViewById(R.id.tvBookCount);
        reply.findViewById(R.id.mViewLikeState).performClick();
        Backend.await(() -> "1".equals(replyLikes.getText().toString()));
        String replies = backend.post("bookgradecomment", "{\"gradeId\":\"6001\"}").toString();
        // Matches the reply's text, date, like count and liked flag together, so they must all
        // belong to the same reply.
        assertTrue(replies, replies.contains("说得太对了。\",\"publishDate\":1699654400000,\"likes\":1,\"liked\":1"));

        grade.putString("gradeId", "9999");   // a review that failed to load still takes a reply
        Activity missing = Robolectric.buildActivity(BookReviewDetailActivity.class, new Intent().putExtra("bundle", grade)).setup().get();
        // The condition never holds, so this waits out its whole limit and lets the failed load
        // settle first.
        Backend.await(() -> false);
        missing.findViewById(R.id.btnReplyDynamic).performClick();
        // The reply button still opens its dialog after the load has failed.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void writtenReviewShowsInTheBooksReviewTabs() throws Exception {
        backend = new Backend().signIn();
        Intent forBook = new Intent().putExtra("bundle", BookDetailTest.bundle("1001"));
        Activity tabs = Robolectric.buildActivity(CommentListActivity2.class, forBook).setup().get();
        // hotList is null until the first fragment has created its view.
        Backend.await(() -> hotList(tabs) != null && hotList(tabs).getAdapter().getItemCount() > 0);
        int before = hotList(tabs).getAdapter().getItemCount();

        Activity write = Robolectric.buildActivity(PublishCommentsActivity.class, forBook).setup().get();
        ((EditText) write.findViewById(R.id.editCommentContent)).setText("老火车站那章写得真好");
        write.findViewById(R.id.include).findViewById(R.id.rightBtnTxt).performClick();   // the title bar shown, not the hidden topbar
        // Finishes on success; the latest toast is shown if it does not.
        Backend.await(write::isFinishing);
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), write.isFinishing());
        Backend.await(() -> hotList(tabs).getAdapter().getItemCount() == before + 1);
        assertEquals(before + 1, hotList(tabs).getAdapter().getItemCount());
        assertTrue(backend.post("postlist", "{\"bookId\":\"1001\"}").toString().contains("老火车站那章写得真好"));

        Activity other = Robolectric.buildActivity(PublishCommentsActivity.class, forBook).setup().get();
        BookListVo chosen = new BookListVo();   // what the book chooser hands on
        chosen.setBookId("1004");
        // Posted on the default EventBus, so the open writer takes book 1004 and the review is
        // filed under that book.
        EventBus.getDefault().post(chosen);
        ((EditText) other.findViewById(R.id.editCommentContent)).setText("换一本书来说一说");
        other.findViewById(R.id.include).findViewById(R.id.rightBtnTxt).performClick();
        Backend.await(other::isFinishing);
        assertTrue(backend.post("postlist", "{\"bookId\":\"1004\"}").toString().contains("换一本书来说一说"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReviewsStarsShowItsGrade() throws Exception {
        backend = new Backend();
        Intent forBook = new Intent().putExtra("bundle", BookDetailTest.bundle("1001"));
        Activity list = Robolectric.buildActivity(CommentListActivity.class, forBook).setup().get();
        Backend.await(() -> stars(list.getWindow().getDecorView(), "开头很抓人") != null);
        View stars = stars(list.getWindow().getDecorView(), "开头很抓人");   // review 6002, 8 of 10: four stars of five
        // Draws the stars at their laid-out size; the NATIVE graphics mode makes the pixels real.
        Bitmap drawn = Bitmap.createBitmap(stars.getWidth(), stars.getHeight(), Bitmap.Config.ARGB_8888);
        stars.draw(new Canvas(drawn));
        // The expected colours come from the full and empty star drawables themselves.
        int full = ((GradientDrawable) list.getDrawable(R.drawable.rating_star_full)).getColor().getDefaultColor();
        int empty = ((GradientDrawable) list.getDrawable(R.drawable.rating_star_empty)).getColor().getDefaultColor();
        for (int i = 0; i < 5; i++) {
            // Samples the centre of each fifth at (2i+1)·w/10; for w = 100 that is x = 10, 30, 50,
            // 70, 90, and only the last point is empty.
            assertEquals("star " + i, i < 4 ? full : empty, drawn.getPixel((2 * i + 1) * drawn.getWidth() / 10, drawn.getHeight() / 2));
        }
    }

    /** The rating stars of the review row that shows this text. */
    private static View stars(View v, String text) {
        // A match is a view whose direct child is a sized ratingStar and whose subtree shows the
        // text; otherwise the search goes depth-first through the children and returns the first
        // match.
        View stars = v.findViewById(R.id.ratingStar);
        if (stars != null && stars.getParent() == v && stars.getWidth() > 0) {
            ArrayList<View> found = new ArrayList<>();
            v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return found.isEmpty() ? null : stars;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View row = stars(((ViewGroup) v).getChildAt(i), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The row is as wide as its list, and each text in it shows all its lines. */
    public static void assertWhole(View row, int listWidth) {
        // The row must be exactly as wide as its list.
        assertEquals(listWidth, row.getWidth());
        assertTextsWhole(row);
    }

    private static void assertTextsWhole(View v) {
        if (v instanceof TextView && v.isShown()) {
            TextView text = (TextView) v;
            // The laid-out text must fit inside the height left after padding, so no line is cut
            // off.
            assertTrue(text.getText().toString(), text.getLayout().getHeight() <= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            assertTextsWhole(((ViewGroup) v).getChildAt(i));
        }
    }

    private static RecyclerView hotList(Activity tabs) {
        // This takes the first fragment of the tab activity; its view is null until it has been
        // created.
        View page = ((AppCompatActivity) tabs).getSupportFragmentManager().getFragments().get(0).getView();
        return page == null ? null : page.findViewById(R.id.recyclerView);
    }
}
