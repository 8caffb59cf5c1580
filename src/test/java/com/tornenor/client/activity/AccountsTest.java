/*
 * Runs Robolectric UI tests of login, people, settings, feedback, task and VIP screens against a
 * stub server that is started fresh for each test, with REST calls pointed at it and any local
 * login cleared before and after. Each test drives the real activities by typing and clicking
 * views, and waits with until for network answers to reach the main looper. It then checks the
 * screen, the app's user state in UserUtil and AccountManager, or what the stub's store recorded.
 * signIn logs in through the stub, and the helpers walk the view tree to find shown TextViews by
 * their text.
 */
package com.tornenor.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tauth.Tencent;
import com.tornenor.client.R;
import com.tornenor.client.adapter.VipAdapter;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.UmiConfig;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.RestConfig;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.square.SquareLogin;
import com.tornenor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Login, people, settings, feedback, level, tasks, VIP and money, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * A fresh stub per test; its store both serves answers and records what the app sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Points the app's REST calls at this test's server.
        RestConfig.setBaseUrl(server.getBaseUrl());
        // Clears any login left by an earlier test; tearDown clears it again.
        UserUtil.logoutLogin();
    }

    @After
    public void tearDown() {
        UserUtil.logoutLogin();
        server.stop();
    }

    @Test
    public void phoneLoginStoresTokenAndRunsTheAskingAction() throws Exception {
        // A plain host activity to launch LoginActivity from and to receive the login callback.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Boolean[] answer = {null};
        LoginActivity.launch(host, new OnLoginCallback() {
            @Override
            public void onLogined(Activity activity, boolean loginState) {
                answer[0] = loginState;
            }
        });
        // Robolectric only records started Intents, so the login screen is built from the one the
        // host started.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        LoginActivity login = c.get();
        ((EditText) login.findViewById(R.id.phoneEt)).setText("13800000001");
        login.findViewById(R.id.getCodeBtn).performClick();
        // Waits for the code button's label to end in S before reading the code the stub stored
        // for this phone.
        until(() -> ((TextView) login.findViewById(R.id.getCodeBtn)).getText().toString().endsWith("S"));
        ((EditText) login.findViewById(R.id.codeEt)).setText(server.getStore().sentCode("13800000001"));
        login.findViewById(R.id.loginBtn).performClick();
        until(login::isFinishing);
        // The saved token must map to user 10001 in the stub's store.
        assertEquals(Long.valueOf(10001), server.getStore().userOfToken(UserUtil.getToken()));
        assertEquals("书友小明", UserUtil.getNickName());
        // The callback has not fired while the login screen lives; it reports success only once
        // the screen is destroyed.
        assertNull(answer[0]);
        c.destroy();
        assertEquals(Boolean.TRUE, answer[0]);
    }

    @Test
    public void wrongCodeLogsNobodyIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneEt)).setText("13800000001");
        login.findViewById(R.id.getCodeBtn).performClick();
        ((EditText) login.findViewById(R.id.codeEt)).setText("99999"); // the stub's codes have four digits
        login.findViewById(R.id.loginBtn).performClick();
        // A wrong code ends in a toast, with no token saved and the user not signed in.
        until(() -> ShadowToast.showedToast("验证码错误"));
        assertNull(UserUtil.getToken());
        assertFalse(AccountManager.getSignState());
    }

    @Test
    public void qqLoginExchangesTheQqAnswerForAToken() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qqLoginBtn).performClick();
        // The QQ button starts an activity for result; the test answers it with a canned success
        // response carrying a token, an expiry and an open id.
        Intent asked = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(Tencent.EXTRA_RESPONSE,
                "{\"access_token\":\"qq-at\",\"expires_in\":\"7776000\",\"openid\":\"qq-open-1\"}"));
        // The screen finishes once the stub has traded that answer for a login.
        until(login::isFinishing);
        assertEquals("QQ用户", UserUtil.getNickName());
        assertTrue(AccountManager.getSignState());
    }

    @Test
    public void weChatLoginWithoutWeChatSaysSo() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wxLoginBtn).performClick();
        // Checked at once, without waiting, because the toast comes within the click itself.
        assertTrue(ShadowToast.showedToast("您的设备未安装微信"));
    }

    @Test
    public void bindPhoneScreenOpens() throws Exception {
        // Launched from the application context, so the Intent is taken from the application's
        // started list.
        BindPhoneActivity.launch(RuntimeEnvironment.getApplication());
        assertTrue(texts(Robolectric.buildActivity(BindPhoneActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get()).contains("绑定手机号"));
    }

    @Test
    public void logoutFromSettingsClearsTheToken() throws Exception {
        signIn("13800000001", 10001);
        SettingActivity setting = start(SettingActivity.class);
        // Logout asks for confirmation; its right button confirms.
        setting.findViewById(R.id.btnLogoutLogin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        assertNull(UserUtil.getToken());
        assertFalse(AccountManager.getSignState());
        // With nobody signed in, the settings screen hides the logout button.
        assertEquals(View.GONE, setting.findViewById(R.id.btnLogoutLogin).getVisibility());
    }

    @Test
    public void settingsClearCacheAndOpenTheirPages() throws Exception {
        // A 2048-byte file in the app's root file directory, which clearing the cache must delete.
        File cached = new File(UmiConfig.getRootDirFiles(RuntimeEnvironment.getApplication()), "cached.txt");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.clearCacheLayout).performClick();
        // Cancelling the popup must leave the file in place.
        tapLabelled(popup(), R.id.cancelBtn, "取消");
        assertTrue(cached.exists());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);   // past the listener's double-tap guard
        setting.findViewById(R.id.clearCacheLayout).performClick();
        tapLabelled(popup(), R.id.clearBtn, "清除缓存");
        // Clearing is confirmed by a toast, and the file is then gone.
        until(() -> ShadowToast.showedToast("缓存已清除"));
        assertFalse(cached.exists());
        setting.findViewById(R.id.aboutLayout).performClick();
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(texts(Robolectric.buildActivity(AboutActivity.class, about).setup().get()).contains("Tornenor 1.0"));
        setting.findViewById(R.id.preferenceLayout).performClick();
        assertEquals(ChoosePreferenceActivity2.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readingPreferenceOpensOnceATagIsChosen() throws Exception {
        ChoosePreferenceActivity2 pref = start(ChoosePreferenceActivity2.class);
        // Waits for the tags from the server before checking the open button.
        until(() -> texts(pref).contains("都市"));
        View open = pref.findViewById(R.id.btnOpen);
        // Open stays disabled until a tag is chosen; a second tap on the same tag deselects it and
        // disables Open again.
        assertFalse(open.isEnabled());
        clickText(pref, "都市");
        assertTrue(open.isEnabled());
        clickText(pref, "都市");
        assertFalse(open.isEnabled());
        server.stop();   // a failed tag list takes the loading view down too
        ChoosePreferenceActivity2 failed = start(ChoosePreferenceActivity2.class);
        // With the server down, the screen must still remove its loading view.
        until(() -> failed.findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    @Test
    public void followAndUnfollowFromSomeonesPage() throws Exception {
        signIn("13800000001", 10001);
        // The user's own page shows their id.
        assertTrue(texts(start(PersonCenterActivity.class)).contains("ID：10001"));
        OtherCenterActivity.launch(RuntimeEnvironment.getApplication(), 10003);
        OtherCenterActivity other = Robolectric.buildActivity(OtherCenterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The other user's name arrives first; the follow state needs the extra wait below.
        until(() -> texts(other).contains("青衫客"));
        until(() -> Rest.client().dispatcher().runningCallsCount() == 0);   // the follow state has come too
        ShadowLooper.idleMainLooper();
        TextView follow = other.findViewById(R.id.btnAttention);
        // Not following yet, so the button shows the follow label.
        assertEquals("关注", follow.getText().toString());
        ImageView plus = other.findViewById(R.id.attentionIv);   // the follow button's icon shows, sized
        assertTrue(plus.isShown() && plus.getWidth() > 0 && plus.getHeight() > 0 && plus.getDrawable() != null);
        other.findViewById(R.id.guanzhuBtn).performClick();
        // Each tap flips the label once the server answers.
        until(() -> "已关注".equals(follow.getText().toString()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        other.findViewById(R.id.guanzhuBtn).performClick();
        until(() -> "关注".equals(follow.getText().toString()));

        OtherCenterActivity.launch(RuntimeEnvironment.getApplication(), 10003);   // left before the server answers
        // The activity is created, paused, stopped and destroyed while the test holds the store's
        // lock; the lines after it let pending calls finish and their callbacks run against the
        // destroyed screen, and any exception there fails the test.
        synchronized (server.getStore()) {
            Robolectric.buildActivity(OtherCenterActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().pause().stop().destroy();
        }
        until(() -> Rest.client().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void followsFansAndFanNotices() throws Exception {
        signIn("13800000003", 10003);
        // As 10003, the type 1 list of user 10003 must show 10001's nickname.
        assertTrue(texts(users(10003, 1)).contains("书友小明"));
        signIn("13800000004", 10004);
        OtherCenterActivity.launch(RuntimeEnvironment.getApplication(), 10001);
        OtherCenterActivity other = Robolectric.buildActivity(OtherCenterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        until(() -> other.findViewById(R.id.btnAttention).isShown());
        // As 10004, follow 10001 from 10001's page.
        other.findViewById(R.id.guanzhuBtn).performClick();
        until(() -> "已关注".equals(((TextView) other.findViewById(R.id.btnAttention)).getText().toString()));
        signIn("13800000001", 10001);
        // Signed in as 10001, the type 2 list must show the new follower and one more user, and
        // the notices screen must show the new follower too.
        AttentionOrFansActivity fans = users(10001, 2);
        until(() -> texts(fans).contains("墨白"));
        assertTrue(texts(fans).contains("夜读人"));
        FansListActivity notices = start(FansListActivity.class);
        until(() -> texts(notices).contains("墨白"));
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        signIn("13800000001", 10001);
        FeedBackActivity feedback = start(FeedBackActivity.class);
        ViewGroup tags = feedback.findViewById(R.id.mFlowLayout2);
        // Six feedback tags, all laid out inside the flow box.
        assertEquals(6, tags.getChildCount());
        for (int i = 0; i < 6; i++) {   // each tag lies whole inside the box
            assertTrue(tags.getChildAt(i).isShown() && tags.getChildAt(i).getBottom() <= tags.getHeight());
        }
        clickText(feedback, "任务中心");
        // The chosen tag takes this color and the others keep a different one; the sixth tag is
        // the one clicked.
        int picked = ContextCompat.getColor(feedback, R.color.cor2_FFFFFF);
        assertEquals(picked, ((TextView) tags.getChildAt(5)).getCurrentTextColor());
        assertTrue(picked != ((TextView) tags.getChildAt(0)).getCurrentTextColor());
        ((EditText) feedback.findViewById(R.id.editCommentContent)).setText("章节加载太慢");
        feedback.findViewById(R.id.btnCommit).performClick();
        until(feedback::isFinishing);
        // The stub kept the text and the tag's type code as the first feedback it received.
        assertEquals("章节加载太慢", server.getStore().getFeedbacks().get(0).get("content").getAsString());
        assertEquals("5", server.getStore().getFeedbacks().get(0).get("type").getAsString());   // 任务中心
    }

    @Test
    public void levelAndMedalPages() throws Exception {
        signIn("13800000001", 10001);
        // Both pages open while signed in: the level page shows the nickname, the medal page its
        // title.
        assertEquals("书友小明", ((TextView) start(LevelActivity.class).findViewById(R.id.tvUserNick)).getText().toString());
        assertEquals("我的勋章", ((TextView) start(XunzhangActivity.class).findViewById(R.id.centerTitle)).getText().toString());
    }

    @Test
    public void taskCentreSignInMarksTheTaskAndCredits() throws Exception {
        signIn("13800000001", 10001);
        TaskCenterActivity tasks = start(TaskCenterActivity.class);
        until(() -> texts(tasks).contains("每日签到"));
        // Counts group titles, so the test fails if none were found and the loop checked nothing.
        int groups = 0;
        for (TextView title : textViews(tasks.getWindow().getDecorView(), new ArrayList<>())) {
            if (title.getId() == R.id.taskName) {   // a group's title comes before its tasks
                groups++;
                assertTrue(title.getBottom() <= ((View) title.getParent()).findViewById(R.id.recyclerView).getTop());
            }
        }
        assertTrue(groups > 0);
        // The sign-in task, found by its label, must turn into the signed-in text; the credit list
        // then shows the credit.
        tapLabelled(tasks.getWindow().getDecorView(), R.id.button, "签到");
        until(() -> texts(tasks).contains("今日已签到"));
        tasks.findViewById(R.id.taskProtocol).performClick();
        // The task rules link opens H5Activity.
        assertEquals(H5Activity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
        CreditListActivity credits = start(CreditListActivity.class);
        until(() -> texts(credits).contains("+5"));
    }

    @Test
    public void chargeKeepsOnePlanSelectedAndBalanceListsRecords() throws Exception {
        VipCenterActivity vip = start(VipCenterActivity.class);
        // The plan list is reached without signing in.
        clickText(vip, "开通会员");
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        RecyclerView plans = charge.findViewById(R.id.vipRecyclerView);
        // Tapping the second plan must select it and deselect the first, leaving exactly one
        // selected.
        plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vipLayout).performClick();
        List<?> list = ((VipAdapter) plans.getAdapter()).getMyLiveList();
        assertFalse(((com.tornenor.client.bean.VipListBean) list.get(0)).isSelect());
        assertTrue(((com.tornenor.client.bean.VipListBean) list.get(1)).isSelect());
        signIn("13800000001", 10001);
        // A balance record is written straight into the store, and the balance list must show it.
        server.getStore().recordBalance(10001, "充值", "+10.00");
        BalanceListActivity balance = start(BalanceListActivity.class);
        until(() -> texts(balance).contains("充值"));
    }

    // ------------------------------------------------------------------ helpers

    private static View popup() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps a button once it is laid out, shown with a size and its label. */
    private static void tapLabelled(View root, int id, String label) {
        // Lets pending layout run, so size and visibility can be checked.
        ShadowLooper.idleMainLooper();
        TextView button = root.findViewById(id);
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        assertEquals(label, button.getText().toString());
        button.performClick();
    }

    private AttentionOrFansActivity users(long userId, int type) throws Exception {
        // type picks which list the screen shows; the last argument is passed empty.
        AttentionOrFansActivity.launch(RuntimeEnvironment.getApplication(), userId, type, "");
        AttentionOrFansActivity a = Robolectric.buildActivity(AttentionOrFansActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Waits a fixed time rather than for a condition; callers that need data wait further with
        // until.
        settle();
        return a;
    }

    /** Signs in as the given phone and checks that the app holds that user. */
    private void signIn(String phone, long userId) throws Exception {
        // Logs in through the stub by phone, then waits until the app holds exactly that user,
        // which matters when one test switches between users.
        SquareLogin.login(server, phone);
        until(() -> UserUtil.getUser() != null && UserUtil.getUserId() == userId);
    }

    private static <T extends Activity> T start(Class<T> cls) throws Exception {
        // Builds the activity through its full setup, then gives it settle's fixed time to load.
        T a = Robolectric.buildActivity(cls).setup().get();
        settle();
        return a;
    }

    /**
     * Five rounds of 100 ms main-looper time plus 50 ms real sleep, about 250 ms for background
     * calls to answer, with no condition checked.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * Polls for up to 80 rounds, each advancing the main looper 100 ms and sleeping 50 ms, about 4
     * s of real time in all; it stops early once done holds, and the final assert fails the test
     * if it never does.
     */
    private static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 80 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        // Only shown TextViews, in depth-first view order; buttons and edit fields count as
        // TextViews.
        for (TextView v : textViews(a.getWindow().getDecorView(), new ArrayList<>())) {
            out.add(v.getText().toString());
        }
        return out;
    }

    private static void clickText(Activity a, String text) {
        // Clicks every shown view with that text, not only the first; contentEquals compares the
        // CharSequence as text, so styled text still matches.
        for (TextView v : textViews(a.getWindow().getDecorView(), new ArrayList<>())) {
            if (text.contentEquals(v.getText())) {
                v.performClick();
            }
        }
    }

    private static List<TextView> textViews(View v, List<TextView> out) {
        // Hidden views are skipped, but their children are still walked, and isShown is false for
        // those too.
        if (v instanceof TextView && v.isShown()) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                textViews(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
