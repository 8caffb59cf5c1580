/*
 * Checks how the answer to a Rest call reaches a RestContinuation, with a stub server behind it.
 * Each test issues one request, hands a Recorder to continueWith and reads back the callback names
 * in the order they ran. await pumps the main looper until "finished" shows up. The stub is
 * started and set as the base URL before every test, and afterwards the user is logged out and the
 * stub stopped, so a token stored by one test never reaches the next. A recorder built with a
 * fragment is tied to that fragment, which the last test uses to show that nothing past "start" is
 * recorded once the fragment is removed.
 */
package com.tornenor.client.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.tornenor.client.bean.BookDetailVo;
import com.tornenor.client.bean.user.TokenBean;
import com.tornenor.client.bean.user.UserInfoBean;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.UserUtil;
import com.tornenor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RestContinuationTest {
    /**
     * A number in the accepted format, unlike the "12345" that the stub rejects with a format
     * message.
     */
    private static final String PHONE = "13800000001";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        UserUtil.logoutLogin();
        server.stop();
    }

    @Test
    public void successDeliversTheData() throws Exception {
        Recorder<BookDetailVo> r = await(Rest.api().getBookDetail("1001"), new Recorder<>());
        // The order is start, then the outcome, then finished, with finished always last.
        assertEquals(Arrays.asList("start", "success", "finished"), r.calls);
        assertEquals("城市之光", r.data.getBookName());
    }

    @Test
    public void serverErrorReachesOnFailedWithItsMessage() throws Exception {
        // The server answers this call with an error body, not a transport failure, so onFailed
        // receives its errmsg, onError is not called, and onFinished still runs.
        Recorder<Object> r = await(Rest.api().getCheckCode(params("phoneNumber", "12345")), new Recorder<>());
        assertEquals(Arrays.asList("start", "failed: 手机号格式不正确", "finished"), r.calls);
    }

    @Test
    public void ioFailureReachesOnError() throws Exception {
        // Stopping the stub first makes the request fail to connect; that goes to onError with the
        // ConnectException itself, not to onFailed.
        server.stop();
        Recorder<BookDetailVo> r = await(Rest.api().getBookDetail("1001"), new Recorder<>());
        assertEquals(Arrays.asList("start", "error", "finished"), r.calls);
        assertTrue(r.error instanceof ConnectException);
    }

    @Test
    public void tokenHeaderIsSentOnceLoggedIn() throws Exception {
        // Before any token is stored, the user-info call is refused by the server and so ends in
        // onFailed.
        assertEquals(Arrays.asList("start", "failed: 请先登录", "finished"),
                await(Rest.api().getUserInfo(), new Recorder<>()).calls);

        // Asking for a code makes the stub's store record one for PHONE, and sentCode reads it
        // back so the login can go ahead.
        await(Rest.api().getCheckCode(params("phoneNumber", PHONE)), new Recorder<>());
        Map<String, Object> login = params("phoneNumber", PHONE);
        login.put("code", server.getStore().sentCode(PHONE));
        TokenBean token = await(Rest.api().login(login), new Recorder<TokenBean>()).data;
        // Once the token is in UserUtil, later calls carry it; the stub resolves that token to
        // user 10001, which both asserts check.
        UserUtil.setToken(token);

        Recorder<UserInfoBean> info = await(Rest.api().getUserInfo(), new Recorder<>());
        assertEquals(10001L, info.data.getUser().getUserId());
        assertEquals(Long.valueOf(10001), server.getStore().userOfToken(token.getToken()));
    }

    @Test
    public void answerIsDroppedOnceTheFragmentIsGone() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // First shows that a recorder tied to an attached fragment still gets its success.
        assertEquals("success", await(Rest.api().getBookDetail("1001"), new Recorder<>(fragment)).calls.get(1));

        Recorder<BookDetailVo> r = new Recorder<>(fragment);
        Rest.api().getBookDetail("1001").continueWith(r);
        // Sleeps without idling until the answer is queued on the main looper, so the fragment can
        // be removed between delivery and handling.
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(50);   // until the answer is posted to the main thread
        }
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        // The fragment is removed before the queued answer runs; afterwards only "start" is
        // recorded, so the success and finish were dropped.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("start"), r.calls);
    }

    private static Map<String, Object> params(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /** Runs the call and waits (bounded) until its onFinished has run on the main looper. */
    private static <T> Recorder<T> await(Rest<T> rest, Recorder<T> recorder) throws InterruptedException {
        rest.continueWith(recorder);
        // Stops after 100 rounds of idle plus 50 ms, about 5 s. The recorder is returned even if
        // "finished" never came, so the caller's assertion on the call list is what fails.
        for (int i = 0; i < 100 && !recorder.calls.contains("finished"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return recorder;
    }

    /**
     * Records each callback in arrival order, keeping the delivered data or exception. A failure
     * entry includes the server's errmsg so a test can assert the exact message.
     */
    private static class Recorder<T> extends RestContinuation<T> {
        final List<String> calls = new ArrayList<>();
        T data;
        Exception error;

        Recorder() {
        }

        /**
         * The superclass ties the continuation to this fragment; the no-argument form has no such
         * tie.
         */
        Recorder(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onSuccess(T data, String msg) {
            this.data = data;
            calls.add("success");
        }

        @Override
        public void onFailed(Response response) {
            calls.add("failed: " + response.getErrmsg());
        }

        @Override
        public void onError(Exception e) {
            error = e;
            calls.add("error");
        }

        @Override
        public void onFinished() {
            calls.add("finished");
        }
    }
}
