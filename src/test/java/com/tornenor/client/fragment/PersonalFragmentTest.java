package com.tornenor.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.MainActivity;
import com.tornenor.client.activity.SettingActivity;
import com.tornenor.client.bean.user.TokenBean;
import com.tornenor.client.bean.user.UserInfoBean;
import com.tornenor.client.rest.RestConfig;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.UserUtil;
import com.tornenor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Job 26: signed in, the me tab shows the user's nickname and its settings entry opens SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    @Test
    public void signedInShowsNicknameAndOpensSettings() throws Exception {
        StubServer server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        try {
            signIn("13800000001");
            MainActivity activity = main.setup().get();
            ((RadioGroup) activity.findViewById(R.id.hometab_radio)).check(R.id.rb_person);
            await(() -> activity.findViewById(R.id.tvUserNick) != null);
            assertEquals("书友小明", ((TextView) activity.findViewById(R.id.tvUserNick)).getText().toString());

            activity.findViewById(R.id.btnSetting).performClick();
            Application app = RuntimeEnvironment.getApplication();
            assertEquals(SettingActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            main.destroy();
            server.stop();
        }
    }

    /** The phone login as LoginActivity does it: check code, login (token), then getUserInfo into UserUtil.login. */
    public static void signIn(String phone) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phone);
        boolean[] done = new boolean[1];
        Rest.api().getCheckCode(params).continueWith(new RestContinuation<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                params.put("code", "1234");
                Rest.api().login(params).continueWith(new RestContinuation<TokenBean>() {
                    @Override
                    public void onSuccess(TokenBean token, String msg) {
                        UserUtil.setToken(token);
                        Rest.api().getUserInfo().continueWith(new RestContinuation<UserInfoBean>() {
                            @Override
                            public void onSuccess(UserInfoBean info, String msg) {
                                UserUtil.login(info);
                                done[0] = true;
                            }
                        });
                    }
                });
            }
        });
        await(() -> done[0]);
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
