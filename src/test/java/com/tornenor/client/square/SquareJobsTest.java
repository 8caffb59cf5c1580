/*
 * Robolectric tests that drive the app's square screens against a stub server started fresh for
 * each test, with the REST base URL pointed at it and a login token taken before any screen opens.
 * Each test opens a screen through start, which runs a launcher and then builds whichever activity
 * the app last asked to start. Tests then act through click and waitFor, both of which run the
 * main looper by hand, since nothing else advances it. Results are checked twice: in the view
 * tree, through the recursive first search behind hasText, find and findType, and on the server,
 * queried directly with SquareLogin.post and the token.
 */
package com.tornenor.client.square;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tornenor.client.R;
import com.tornenor.client.activity.CircleDetailActivity;
import com.tornenor.client.activity.CircleUsersListActivity;
import com.tornenor.client.activity.MainActivity;
import com.tornenor.client.activity.PublishActivity;
import com.tornenor.client.activity.ReplyListActivity;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.books.ReviewsTest;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.RestConfig;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.RefreshLayout;
import com.tornenor.client.widgets.imagewatcher.ImageWatcher;
import com.tornenor.stubserver.StubServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import de.greenrobot.event.EventBus;

/** Square home, circle detail, post detail, publish, share and the image viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SquareJobsTest {
    /**
     * The current test's stub server; postsOf also locks its store object to hold back the
     * server's answers.
     */
    private StubServer server;
    /**
     * Login token for the direct server queries that check what the app saved.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, and the base URL is read back and handed to
        // RestConfig before any activity makes a request.
        server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
        // Logs in with a fixed phone number; the token identifies the same user the app acts as.
        token = SquareLogin.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        // Runs after every test, so each test starts with its own server and data.
        server.stop();
    }

    @Test
    public void squareHomeShowsRecommendedPostsAndMyCircles() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the recommended list to load before touching it.
        waitFor(() -> hasText(main, "来自言情书友会圈子"));
        // pulling the list down starts a refresh
        View refresh = first(main.getWindow().getDecorView(), v -> v instanceof RefreshLayout && v.isShown() && hasText(v, "来自言情书友会圈子"));
        assertOnScreen(refresh);
        int[] at = new int[2];
        refresh.getLocationInWindow(at);
        // All eleven events share this down time and are spaced 20 ms apart by event time.
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // i = 0 is DOWN, i = 10 is UP and i = 1 to 9 are MOVE, so the finger goes down once
            // and lifts once.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Coordinates are window coordinates because the events go to the decor view; each
            // step is 100 px lower, so the finger travels 1000 px from 50 px below the layout's
            // top.
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, at[0] + 100, at[1] + 50 + i * 100, 0));
        }
        // Checked right after UP without idling, so the refresh must start during the gesture
        // itself.
        assertTrue(((RefreshLayout) refresh).isRefreshing());
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Passing false skips the page animation, so the second page is current at once.
        pager.setCurrentItem(1, false);
        waitFor(() -> hasText(main, "玄幻世界"));
        // the circle-type tabs stand above the circle lists
        // (a book tag in the recommend list may read 热门 too, so the tab is looked for in the circle page's indicator)
        View types = first(main.getWindow().getDecorView(), v -> v.getId() == R.id.mMagicIndicator && hasText(v, "热门"));
        // The tab label must match exactly, be visible and hold text.
        assertOnScreen(first(types, v -> v instanceof TextView && "热门".contentEquals(((TextView) v).getText())));
    }

    @Test
    public void circleDetailShowsPostsAndMembers() throws Exception {
        // launch only asks the app to start the screen; start then builds the activity from that
        // request.
        Activity circle = start(() -> CircleDetailActivity.launch(app(), "3001"));
        waitFor(() -> hasText(circle, "3位成员") && hasText(circle, "有没有人和我一样，被写字楼里的面包店打动了？"));
        // Tapping the member row starts another activity, which start(null) builds without
        // launching anything new.
        click(circle.findViewById(R.id.circleMemberLayout));
        Activity members = start(null);
        assertEquals(CircleUsersListActivity.class, members.getClass());
        waitFor(() -> hasText(members, "夜读人") && hasText(members, "青衫客"));
    }

    @Test
    public void aCircleWithoutPostsShowsItsName() throws Exception {
        // Only the circle's name is checked, so the screen must fill its header even when no posts
        // come back.
        Activity circle = start(() -> CircleDetailActivity.launch(app(), "3006"));
        waitFor(() -> hasText(circle, "《星河剑帝》书圈"));
    }

    @Test
    public void aTopLevelCommentShowsUnderThePostAndOnTheServer() throws Exception {
        Activity reply = start(() -> ReplyListActivity.launch(app(), "5002"));
        waitFor(() -> hasText(reply, "叶尘什么时候才能进内门啊"));
        // Opens the comment input as a dialog; sheet() reaches it through the latest dialog.
        click(reply.findViewById(R.id.btnReplyDynamic));
        ((EditText) sheet().findViewById(R.id.et_comment)).setText("快了快了，下章就进");
        click(sheet().findViewById(R.id.btn_comment));
        android.support.v7.widget.RecyclerView list = reply.findViewById(R.id.recyclerView);
        // A new comment may be added past the visible rows, and rows that are not laid out are not
        // in the view tree, so each poll first scrolls to the last item.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return hasText(reply, "快了快了，下章就进");
        });
        // Asks the server directly for the first 10 comments, so the comment must have been saved
        // and not only drawn.
        JsonObject comments = SquareLogin.post(server, "postcomment", token, "{\"postId\":\"5002\",\"pageSize\":10,\"pageNum\":1}");
        assertTrue(comments.toString().contains("快了快了，下章就进"));
    }

    @Test
    public void likingAPostRaisesTheCountAndTheServerKeepsIt() throws Exception {
        Activity reply = start(() -> ReplyListActivity.launch(app(), "5002"));
        View like = reply.findViewById(R.id.likeLayout);
        TextView count = like.findViewById(R.id.tvLikeCount);
        // Waits for the count loaded from the server to read 1, so the tap is measured from the
        // loaded value.
        waitFor(() -> "1".contentEquals(count.getText()));
        assertTrue(hasText(like, "赞"));
        assertOnScreen(reply.findViewById(R.id.rightBtnImage));
        assertEquals("更多", reply.findViewById(R.id.rightBtnImage).getContentDescription());
        click(like);
        // The count must rise from 1 to 2 on screen before the server is asked.
        waitFor(() -> "2".contentEquals(count.getText()));
        JsonObject post = SquareLogin.post(server, "postdetail", token, "{\"postId\":\"5002\"}");
        // The server's total must also be 2, and its like field must read 1 after the tap.
        assertEquals(2, post.get("likes").getAsInt());
        assertEquals(1, post.get("like").getAsInt());
    }

    @Test
    public void theRepliesSheetPagesThroughTheTappedCommentsRepliesOnly() throws Exception {
        // Adds 10 replies to comment 7001 through the server before the screen opens; the link
        // text below expects 11, so the stub data already holds one reply to it.
        for (int i = 0; i < 10; i++) {
            SquareLogin.post(server, "comment", token, "{\"postId\":\"5001\",\"parentCommentId\":\"7001\",\"content\":\"甲回复" + i + "\"}");
        }
        // 4 replies go to comment 7003, which the link text below shows holds no others.
        for (int i = 0; i < 4; i++) {
            SquareLogin.post(server, "comment", token, "{\"postId\":\"5001\",\"parentCommentId\":\"7003\",\"content\":\"乙回复" + i + "\"}");
        }
        Activity reply = start(() -> ReplyListActivity.launch(app(), "5001"));
        View page = reply.getWindow().getDecorView();
        waitFor(() -> hasText(page, "写回复"));
        View more = moreReply(page, "查看所有11条回复");
        // The reply preview list sits in the same parent as the link.
        ViewGroup shownReplies = ((View) more.getParent()).findViewById(R.id.recyclerView);   // the replies under the comment
        assertTrue(shownReplies.getChildCount() > 0);
        for (int i = 0; i < shownReplies.getChildCount(); i++) {
            // Each preview row is checked against the width of the preview list.
            ReviewsTest.assertWhole(shownReplies.getChildAt(i), shownReplies.getWidth());
        }
        click(more);
        // Waits until the sheet's rows include the first added reply.
        waitFor(() -> hasText(sheet(), "甲回复0"));
        // Kept to prove that the next page loads into this dialog and not into a new one.
        View firstSheet = sheet();
        // scrolling to the end of the sheet loads the second page into the same sheet: the header, 11 replies, the footer
        waitFor(() -> sheetEndCount() == 13);
        // Reference equality: the latest dialog must still be the same decor view.
        assertTrue(firstSheet == sheet());
        assertOnScreen(sheet().findViewById(R.id.dismissDialog));
        click(sheet().findViewById(R.id.dismissDialog));
        // The second comment's link must open a sheet holding only that comment's replies, with
        // none from the first.
        click(moreReply(page, "查看所有4条回复"));
        waitFor(() -> hasText(sheet(), "乙回复0"));
        assertTrue(!hasText(sheet(), "甲回复"));
    }

    /** Scrolls the comment list until the "view all replies" link with this text shows. */
    private static View moreReply(View page, String text) throws InterruptedException {
        // The page's comment list, found by id from the page root.
        android.support.v7.widget.RecyclerView list = page.findViewById(R.id.recyclerView);
        // Up to 100 tries; the scroll position is i modulo the item count, so with 5 items
        // positions go 0 to 4 and then start again at 0, and Math.max(1, …) keeps an empty list
        // from dividing by zero.
        for (int i = 0; i < 100 && !hasText(page, text); i++) {
            list.scrollToPosition(i % Math.max(1, list.getAdapter().getItemCount()));
            // Sleeping lets background loads answer before the looper is idled.
            Thread.sleep(20);
            idle();
        }
        // Only a shown link with exactly this text is returned; null goes on to fail the null
        // check in click.
        return first(page, v -> v.getId() == R.id.moreReply && v.isShown() && ((TextView) v).getText().toString().equals(text));
    }

    /** Scrolls the latest sheet to its end, where the footer loads the next page, if any; returns its row count. */
    private static int sheetEndCount() {
        // The list inside the latest sheet.
        android.support.v7.widget.RecyclerView list = sheet().findViewById(R.id.recyclerView);
        // Scrolling to the last row binds the footer, which is what asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // The count is read after idling, so a page that has already arrived is included; waitFor
        // calls this again until the count matches.
        return list.getAdapter().getItemCount();
    }

    private static View sheet() {
        // Before any dialog exists this returns an empty new View, so hasText reads false and
        // waitFor keeps polling instead of failing on null.
        return ShadowDialog.getLatestDialog() == null ? new View(app()) : ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void publishedTextPostWithATopicShowsInTheCircle() throws Exception {
        Activity circle = start(() -> CircleDetailActivity.launch(app(), "3002"));
        waitFor(() -> hasText(circle, "求推荐几本节奏快一点的玄幻。"));
        assertOnScreen(circle.findViewById(R.id.btnPublish));
        // The publish button starts the publish activity, which the next line builds.
        click(circle.findViewById(R.id.btnPublish));
        Activity publish = start(null);
        assertEquals(PublishActivity.class, publish.getClass());
        ((EditText) publish.findViewById(R.id.editCommentContent)).setText("叶尘终于进内门了");
        assertOnScreen(publish.findViewById(R.id.addShapeBtn));
        // This button starts the topic screen; its first EditText takes the topic and its right
        // button confirms and finishes it.
        click(publish.findViewById(R.id.addShapeBtn));
        Activity topic = start(null);
        ((EditText) findType(topic.getWindow().getDecorView(), EditText.class)).setText("追更");
        click(find(topic.getWindow().getDecorView(), R.id.rightBtnTxt));
        assertTrue(topic.isFinishing());
        // Posting a BookListVo on the default EventBus hands the book to the open publish screen.
        BookListVo book = new BookListVo();   // what the book chooser hands on
        book.setBookId("1004");
        EventBus.getDefault().post(book);
        // The right button sends the post and must finish the publish screen.
        click(find(publish.getWindow().getDecorView(), R.id.rightBtnTxt));
        assertTrue(publish.isFinishing());
        // The circle screen, still open below, must show the new post.
        waitFor(() -> hasText(circle, "叶尘终于进内门了"));
        JsonObject list = SquareLogin.post(server, "postlist", token, "{\"circleId\":\"3002\",\"pageSize\":1,\"pageNum\":1}");
        // Only the newest post is fetched, and it must hold both the text and the topic.
        assertTrue(list.toString().contains("叶尘终于进内门了") && list.toString().contains("追更"));
        // Waits until every OkHttp call has finished, so requests still running after the post
        // appeared reach the server before the query by book id.
        waitFor(() -> Rest.client().dispatcher().runningCallsCount() == 0);
        assertTrue(SquareLogin.post(server, "postlist", token, "{\"bookId\":\"1004\"}").toString().contains("叶尘终于进内门了"));
    }

    @Test
    public void aPublishAnsweredAfterTheRetryTimeIsSentOnce() throws Exception {
        Activity circle = start(() -> CircleDetailActivity.launch(app(), "3002"));
        waitFor(() -> hasText(circle, "求推荐几本节奏快一点的玄幻。"));
        // as many posts as a publish answered at once makes (every circle screen still open publishes it)
        assertEquals(postsOf(circle, "快网发一次", false), postsOf(circle, "慢网也只发一次", true));
    }

    /** Publishes the text from the circle, answered only after the 15 s retry time if slow; the posts it made. */
    private int postsOf(Activity circle, String text, boolean slow) throws Exception {
        click(circle.findViewById(R.id.btnPublish));
        Activity publish = start(null);
        ((EditText) publish.findViewById(R.id.editCommentContent)).setText(text);
        // While this block holds the store's lock the server answers nothing, so the request is
        // sent but gets no reply.
        synchronized (server.getStore()) {   // the server answers nothing while this is held
            click(find(publish.getWindow().getDecorView(), R.id.rightBtnTxt));
            // For the slow run the clock moves 16 s, past the 15 s retry time, so any retry fires
            // while the first request is still unanswered; the fast run moves 0 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(slow ? 16 : 0));
        }
        // After the lock is released, waits until no calls remain and the circle shows the text.
        waitFor(() -> Rest.client().dispatcher().runningCallsCount() == 0 && hasText(circle, text));
        // Counts the text in the server's list by splitting on it: "a X b X c" splits into 3
        // parts, so 2 copies. The split is a regex, and neither text holds regex characters.
        return SquareLogin.post(server, "postlist", token, "{\"circleId\":\"3002\",\"pageSize\":100}").toString().split(text).length - 1;
    }

    @Test
    public void aCirclesPostsThatFailToLoadShowTheErrorView() throws Exception {
        // Stopping the server first makes the circle's post request fail.
        server.stop();
        Activity circle = start(() -> CircleDetailActivity.launch(app(), "3002"));
        // The error view is added only after the failure comes back, so the test waits for it to
        // appear in the tree.
        waitFor(() -> findType(circle.getWindow().getDecorView(), ErrorView.class) != null);
        assertOnScreen(findType(circle.getWindow().getDecorView(), ErrorView.class));
    }

    @Test
    public void pickedPictureIsUploadedToTheObjectStoreAndPublished() throws Exception {
        Activity circle = start(() -> CircleDetailActivity.launch(app(), "3002"));
        waitFor(() -> hasText(circle, "求推荐几本节奏快一点的玄幻。"));
        click(circle.findViewById(R.id.btnPublish));
        Activity publish = start(null);
        assertOnScreen(publish.findViewById(R.id.tvChoosePicture));
        click(publish.findViewById(R.id.tvChoosePicture));
        // A 4-byte temp file plays the part of the picked picture.
        File picture = File.createTempFile("picked", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The picture picker was started for a result; receiving PictureSelector's result intent
        // here gives the app the chosen media as the picker would.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // lays out the picked picture
        // Tapping the thumbnail must add an ImageWatcher to the same window.
        click(find(publish.getWindow().getDecorView(), R.id.iv_content));   // the picked picture opens in the viewer
        assertNotNull(findType(publish.getWindow().getDecorView(), ImageWatcher.class));
        click(find(publish.getWindow().getDecorView(), R.id.rightBtnTxt));
        // A one-element array lets the lambda store the URL it finds.
        String[] url = new String[1];
        // Polls the server until the newest post has an attachment.
        waitFor(() -> (url[0] = pictureOfNewestPost("3002")) != null);
        Response got = new OkHttpClient().newCall(new Request.Builder().url(url[0]).build()).execute();
        // Downloads the file from its stored URL; it must come back as the same 4 bytes that were
        // picked.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, got.body().bytes());
    }

    private String pictureOfNewestPost(String circleId) {
        JsonObject post = newestPost(circleId);
        // Returns null while the newest post has no attachment, so waitFor keeps polling.
        return post.getAsJsonArray("attachmentList").size() == 0 ? null
                : post.getAsJsonArray("attachmentList").get(0).getAsJsonObject().get("fileUrl").getAsString();
    }

    /**
     * The newest post is the first record of a one-item page.
     */
    private JsonObject newestPost(String circleId) {
        try {
            return SquareLogin.post(server, "postlist", token, "{\"circleId\":\"" + circleId + "\",\"pageSize\":1,\"pageNum\":1}")
                    .getAsJsonArray("records").get(0).getAsJsonObject();
        } catch (Exception e) {
            // Wraps checked exceptions so the method can be called inside BooleanSupplier lambdas.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aTextPostAfterAVoicePostHasNoAudio() throws Exception {
        // Audio and storage permissions, plus mounted external storage, let the recording step go
        // ahead.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity circle = start(() -> CircleDetailActivity.launch(app(), "3002"));
        waitFor(() -> hasText(circle, "求推荐几本节奏快一点的玄幻。"));
        click(circle.findViewById(R.id.btnPublish));
        Activity publish = start(null);
        ((EditText) publish.findViewById(R.id.editCommentContent)).setText("听听这段");
        View record = publish.findViewById(R.id.tuCaoBtn);
        // A long press starts recording.
        record.performLongClick();
        long pressed = System.currentTimeMillis();
        // the microphone: what the recorder would have written
        Files.write(new File(publish.getExternalFilesDir(null), "records/records.amr").toPath(), new byte[]{5, 6, 7});
        // Waits on real wall-clock time, over 3.1 s; waitFor gives at least about 5 s.
        waitFor(() -> System.currentTimeMillis() - pressed > 3100);   // held past the app's 3 s minimum, on the clock it reads
        // An UP event on the button ends the recording.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        click(find(publish.getWindow().getDecorView(), R.id.rightBtnTxt));
        waitFor(() -> newestPost("3002").has("audioUrl"));
        String clip = newestPost("3002").get("audioUrl").getAsString();
        // The uploaded clip must download as the same 3 bytes.
        assertArrayEquals(new byte[]{5, 6, 7}, new OkHttpClient().newCall(new Request.Builder().url(clip).build()).execute().body().bytes());

        // A second publish from the same circle screen.
        click(circle.findViewById(R.id.btnPublish));
        Activity second = start(null);
        ((EditText) second.findViewById(R.id.editCommentContent)).setText("这条只有文字");
        click(find(second.getWindow().getDecorView(), R.id.rightBtnTxt));
        // Waits until the newest post is the text-only one.
        waitFor(() -> "这条只有文字".equals(newestPost("3002").get("content").getAsString()));
        // It must carry no audioUrl, so the earlier recording is not sent again.
        assertTrue(!newestPost("3002").has("audioUrl"));
    }

    @Test
    public void sharingAPostToWeChatAsksTheWeChatSdk() throws Exception {
        Activity circle = start(() -> CircleDetailActivity.launch(app(), "3002"));
        waitFor(() -> hasText(circle, "求推荐几本节奏快一点的玄幻。"));
        // The share button opens a dialog with the share targets.
        click(find(circle.getWindow().getDecorView(), R.id.shareBtn));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(sheet.findViewById(R.id.shareWXhaoyou));
        // No WeChat app is installed under Robolectric, so the app must show its not-installed
        // toast.
        assertEquals("您的设备未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAuthorDeletesAPostFromTheShareSheet() throws Exception {
        Activity circle = start(() -> CircleDetailActivity.launch(app(), "3001"));
        String mine = "有没有人和我一样，被写字楼里的面包店打动了？";
        waitFor(() -> hasText(circle, mine));
        click(find(circle.getWindow().getDecorView(), R.id.shareBtn));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // On the user's own post the report button is gone.
        assertEquals(View.GONE, sheet.findViewById(R.id.btnReport).getVisibility());
        click(sheet.findViewById(R.id.btnDelete));
        // Deleting must drop the post from the screen and, as the query below checks, from the
        // server.
        waitFor(() -> !hasText(circle, mine));
        JsonObject list = SquareLogin.post(server, "postlist", token, "{\"circleId\":\"3001\",\"pageSize\":10,\"pageNum\":1}");
        assertTrue(!list.toString().contains(mine));
    }

    @Test
    public void tappingAPostPictureOpensTheImageViewer() throws Exception {
        Activity circle = start(() -> CircleDetailActivity.launch(app(), "3001"));
        waitFor(() -> hasText(circle, "《城市之光》第三章看哭了，父亲在站前等你回家。"));
        // The first shown picture layout in the window is tapped.
        click(find(circle.getWindow().getDecorView(), R.id.pictureLayout));
        idle();
        View watcher = findType(circle.getWindow().getDecorView(), ImageWatcher.class);
        // The viewer must be both in the tree and shown.
        assertTrue(watcher != null && watcher.isShown());
    }

    // ------------------------------------------------------------------ helpers

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs launch (if any), then builds the activity it started. */
    private static Activity start(Runnable launch) throws Exception {
        // With null nothing is launched; an earlier tap must already have started an activity.
        if (launch != null) {
            launch.run();
        }
        // Takes the newest start request off the application's queue, so each start reads the next
        // one.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, and makes it visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** A tap; the clock moves on first so the app's double-tap guard lets it through. */
    private static void click(View v) {
        // Moving the clock 1 s first lets repeated taps pass the app's double-tap guard.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        idle();
        // Checked before performClick so a missing view fails with a readable message.
        assertTrue("clickable view", v != null);
        v.performClick();
        idle();
    }

    /** Runs the tasks due now, at most 200, since a load-more spinner animates without end. */
    private static void idle() {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The 200-task cap stops the loop, since an endless spinner animation would otherwise keep
        // the looper busy forever.
        for (int i = 0; i < 200 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /** Shown, laid out and at least partly on screen, with a word or a picture if it is a text or image view. */
    private static void assertOnScreen(View v) {
        // getGlobalVisibleRect returns false when no part of the view is on screen.
        assertTrue("on screen", v != null && v.isShown() && v.getGlobalVisibleRect(new Rect()));
        assertTrue("shows a word", !(v instanceof TextView) || ((TextView) v).length() > 0);
        assertTrue("shows a picture", !(v instanceof ImageView) || ((ImageView) v).getDrawable() != null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 polls 50 ms apart, about 5 s plus task time; the sleep lets background threads
        // answer, and idle then delivers their callbacks on the main thread.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Checked once more so a timeout fails the test.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static boolean hasText(Activity activity, String text) {
        return hasText(activity.getWindow().getDecorView(), text);
    }

    private static boolean hasText(View root, String text) {
        // Substring match, and only on shown text views, so hidden pages and rows do not count.
        return first(root,
                v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /** The first shown view with this id. */
    private static View find(View root, int id) {
        return first(root, v -> v.getId() == id && v.isShown());
    }

    private static View findType(View root, Class<?> type) {
        return first(root, type::isInstance);
    }

    /**
     * Depth-first in child order, testing the root itself first; returns the first match, or null
     * when none matches.
     */
    private static View first(View v, Predicate<View> test) {
        if (test.test(v)) {
            return v;
        }
        // A view that is not a ViewGroup skips the loop, so a leaf is only tested by itself.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
