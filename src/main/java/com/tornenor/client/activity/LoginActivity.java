/*
 * Signs a user in by phone number and SMS code, by WeChat authorization, or by QQ authorization.
 * Each path exchanges its credential for a TokenBean and stores it with UserUtil.setToken, then
 * posts a delayed message to the handler. That message runs getUserInfo, which caches sign info,
 * loads the user, binds the push account, marks the user logged in, closes the screen, and then
 * logs into IM. StateManager reads the two input fields to decide whether the login button is
 * enabled and what the code button shows. CountDown writes the remaining seconds into StateManager
 * after a code is sent. QQ results arrive through onActivityResult, which must forward them to
 * loginListener.
 */
package com.tornenor.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.tencent.connect.common.Constants;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.SignInfoVo;
import com.tornenor.client.bean.user.TokenBean;
import com.tornenor.client.bean.user.UserInfoBean;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.databinding.ActivityLoginBinding;
import com.tornenor.client.rest.Response;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.social.IMwSocialClient;
import com.tornenor.client.social.WxTokenBean;
import com.tornenor.client.util.CountDownTimer;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.LatteLogger;
import com.tornenor.client.util.SocialClient;
import com.tornenor.client.util.SystemUtil;
import com.tornenor.client.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    /**
     * Static, so it is created once in initData and shared by every instance of this screen.
     * loginByQQ dereferences it, so initData must have run before the QQ button can work.
     */
    public static Tencent mTencent;
    public static String mAppid = "YOUR_QQ_APP_ID";
    /**
     * Assigned only when a code request succeeds, so it stays null until then; onDestroy checks
     * for that.
     */
    private CountDown mCountDown;
    private StateManager mStateManager;
    /**
     * Every successful login path posts message 1 here with a 100 ms delay. The message content is
     * ignored. The no-argument Handler binds to the looper of the thread that builds the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reached only after a caller has stored the token with UserUtil.setToken, so the
            // requests in getUserInfo run with that token in place.
            getUserInfo();
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initData() {
        // Clearing the text fires the phone watcher, which hides this icon again and re-evaluates
        // both buttons.
        bindingView.deleteIcon.setOnClickListener(v -> bindingView.phoneEt.setText(""));
        bindingView.ivClearMessageCode.setOnClickListener(v -> {
            bindingView.codeEt.setText("");
            bindingView.codeEt.requestFocus();
        });

        // Holds references to the live EditTexts rather than copies of their text, so every check
        // reads what is currently typed.
        mStateManager = new StateManager(bindingView.phoneEt, bindingView.codeEt);
        // Sets the starting state for empty fields by hand, because the text watchers fire only on
        // the first edit.
        isShowClearPhoneNumberBtn(false);
        isShowClearMessageCodeBtn(false);

        bindingView.loginBtn.setEnabled(false);

        if (mTencent == null) {
            mTencent = Tencent.createInstance(mAppid, this);
        }
    }

    @Override
    public void initListener() {
        // setFlags replaces the whole flag set of each paint with underline only, so anti-aliasing
        // is switched back on right after.
        bindingView.registerProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bindingView.registerProtocol.getPaint().setAntiAlias(true);
        bindingView.yinsi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bindingView.yinsi.getPaint().setAntiAlias(true);

        bindingView.registerProtocol.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                H5Activity.launch(LoginActivity.this, 4);
            }
        });

        bindingView.btnBack.setOnClickListener(v -> finish());

        // 获取手机验证码
        bindingView.getCodeBtn.setOnClickListener(v -> {
            // Rejects empty input and anything shorter than 11 characters after trimming. A
            // 12-digit entry passes this check and is sent as is.
            String phone = bindingView.phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号");
                bindingView.phoneEt.requestFocus();
                return;
            }
            if (phone.length() < 11) {
                showToast("手机号不够11位");
                bindingView.phoneEt.requestFocus();
                return;
            }
            requestCheckCode(phone);
        });

        // 登录
        bindingView.loginBtn.setOnClickListener(v -> {
            requestLogin();
        });

        // 微信登陆
        bindingView.wxLoginBtn.setOnClickListener(v -> {
            loginByWeCha();
        });

        // QQ登陆
        bindingView.qqLoginBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                loginByQQ();
            }
        });

        // 监听输入
        bindingView.phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a field holding only spaces counts as empty, which keeps the
                // clear icon hidden.
                String phone = bindingView.phoneEt.getText().toString().trim();
                isShowClearPhoneNumberBtn(!TextUtils.isEmpty(phone));
                changeGetCodeBtnState();
                changeLoginBtnState();
            }
        });

        bindingView.codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeGetCodeBtnState();
                changeLoginBtnState();
                String messageCode = bindingView.codeEt.getText().toString().trim();
                isShowClearMessageCodeBtn(!TextUtils.isEmpty(messageCode));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only QQ login request codes are forwarded; Tencent.onActivityResultData then calls
        // loginListener, which continues the QQ flow.
        if (requestCode == Constants.REQUEST_LOGIN || requestCode == Constants.REQUEST_APPBAR) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the success hook is overridden. Null or empty results are already filtered out by
     * BaseUiListener.onComplete before doComplete runs.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            LatteLogger.d("QQ login complete");
            initOpenidAndToken(values);
        }
    };

    /**
     * getString throws JSONException when any of the three keys is missing. That is caught and
     * printed, so no server login is attempted. The request is sent only when all three values are
     * non-empty.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString(Constants.PARAM_ACCESS_TOKEN);
            String expires = jsonObject.getString(Constants.PARAM_EXPIRES_IN);
            String openId = jsonObject.getString(Constants.PARAM_OPEN_ID);
            if (!TextUtils.isEmpty(token)
                    && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                // Storing the session on the shared mTencent makes isSessionValid true, so the
                // next loginByQQ logs out first.
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
                requestQQLogin(token, openId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestQQLogin(String accessToken, String openId) {
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("openId", openId);
        // On success the token is stored and getUserInfo is scheduled. On failure a toast is the
        // only effect. This path never shows the loading view.
        Rest.api().qqLogin(params).continueWith(new RestContinuation<TokenBean>() {
            @Override
            public void onSuccess(TokenBean data, String msg) {
                UserUtil.setToken(data);
                handler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onFailed(Response re) {
                showToast(re.getErrmsg());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object object) {
            // A non-JSONObject result would throw on the cast below. A null or key-less result
            // shows a failure toast and stops the flow.
            if (object == null) {
                showToast("登录失败");
                return;
            }
            JSONObject values = (JSONObject) object;
            if (values == null || values.length() == 0) {
                showToast("登录失败");
                return;
            }
            doComplete(values);
        }

        /**
         * Default no-op hook; subclasses override it to act on a validated, non-empty result.
         */
        protected void doComplete(JSONObject values) {
        }

        /**
         * Errors and cancellations are ignored here, so the user sees no message when QQ
         * authorization fails or is cancelled.
         */
        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }

    private void loginByQQ() {
        // An existing valid session is logged out first so that login always goes through
        // authorization again. The second check passes once logout has cleared the session.
        if (mTencent.isSessionValid()) {
            mTencent.logout(LoginActivity.this);
        }
        if (!mTencent.isSessionValid()) {
            mTencent.login(LoginActivity.this, "all", loginListener);
        }
    }

    private void getUserInfo() {

        // This request and the user-info request below are started independently, with no ordering
        // between them. Sign info is cached only on success, and a failure is ignored.
        Rest.api().signinfo().continueWith(new RestContinuation<SignInfoVo>() {
            @Override
            public void onSuccess(SignInfoVo data, String msg) {
                DatabaseManager.getInstance().cacheSignInfo(data);
            }
        });

        Rest.api().getUserInfo().continueWith(new RestContinuation<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data, String msg) {
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                // The numeric user id is turned into a string for the push account. The bind
                // outcome is only logged and does not hold up the rest of login.
                pushService.bindAccount(data.getUser().getUserId() + "", new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d("json", "绑定成功：" + response);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        Log.d("json", "绑定失败：" + errorCode + ", " + errorMessage);
                    }
                });
                // The user is recorded as logged in before the screen closes. finish() ends this
                // activity even while the bind request may still be pending.
                UserUtil.login(data);
                showToast("登录成功");
                finish();
            }

            @Override
            public void onFailed(Response response) {
                showToast(response.getErrmsg());
            }

            @Override
            public void onFinished() {
                // Dismisses the loading view shown by the phone or WeChat flows. It then fetches
                // the IM signature, and the IM login uses UserUtil.getUserId() rather than fields
                // from this response. The IM login outcome is only logged.
                bindingView.loading.cancelLoading();
                Rest.api().imsig().continueWith(new RestContinuation<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        TIMManager.getInstance().login(String.valueOf(UserUtil.getUserId()), data, new TIMCallBack() {//登录IM聊天
                                    @Override
                                    public void onError(int code, String desc) {
                                        Log.d("json", "login failed. code: " + code + " errmsg: " + desc);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        Log.d("json", "login success");
                                    }
                                }
                        );
                    }
                });
            }


        });
    }

    public void loginByWeCha() {
        // A new SocialClient is built on each tap. Only the code-based onAuthSuccess overload
        // advances the flow, because the WxTokenBean overload and onStart do nothing.
        SocialClient client = new SocialClient(LoginActivity.this);
        client.init("YOUR_WEIXIN_APP_ID", "");// 初始化
        client.setOnlyAuthCode(false);
        client.requestToken(new IMwSocialClient.OnMwWeixinAuthListener() {
            @Override
            public void onAuthSuccess(String code) {
                // The auth code goes to the server through requestCode. The loading view shown
                // here is dismissed in getUserInfo's onFinished.
                requestCode(code);
                bindingView.loading.showLoading("登录中...");
            }

            @Override
            public void onAuthSuccess(WxTokenBean data) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCanceled() {
                showToast("授权失败");
                bindingView.loading.cancelLoading();
            }

            @Override
            public void onAuthFaied() {
                showToast("授权失败");
                bindingView.loading.cancelLoading();
            }
        });

    }

    /**
     * Exchanges the WeChat auth code for an app token, then follows the same token-store and
     * delayed getUserInfo step as the QQ path.
     */
    private void requestCode(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        Rest.api().wechatLogin(params).continueWith(new RestContinuation<TokenBean>() {
            @Override
            public void onSuccess(TokenBean data, String msg) {
                UserUtil.setToken(data);
                handler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onFailed(Response re) {
                showToast(re.getErrmsg());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 手机号登陆
     */
    private void requestLogin() {
        // The keyboard is closed before validation so toasts and focus changes are visible. Only
        // emptiness is checked here; the login button's enablement already required 11 phone
        // characters and at least 4 code characters.
        SystemUtil.closeSoftInput(this);
        String phone = bindingView.phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            bindingView.phoneEt.requestFocus();
            return;
        }
        String code = bindingView.codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            bindingView.codeEt.requestFocus();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("code", code);
        // Unlike the other logins, user info is fetched in onFinished, but only after a
        // successful login; otherwise the loading view is dismissed there.
        Rest.api().login(params).continueWith(new RestContinuation<TokenBean>() {
            // Per-request flag inside this anonymous continuation; it is set only in onSuccess and
            // read in onFinished.
            private boolean loggedIn;

            @Override
            public void onStart() {
                bindingView.loading.showLoading("登录中...");
            }

            @Override
            public void onSuccess(TokenBean data, String msg) {
                UserUtil.setToken(data);
                loggedIn = true;
            }

            @Override
            public void onFailed(Response re) {
                showToast(re.getErrmsg());
            }

            @Override
            public void onFinished() {
                if (loggedIn) {
                    // On success the loading view stays up through the 100 ms delay until
                    // getUserInfo's onFinished cancels it.
                    handler.sendEmptyMessageDelayed(1, 100);
                } else {
                    bindingView.loading.cancelLoading();
                }
            }
        });
    }

    private void requestLogin(int type, String mobile, String code) {
    }

    //请求验证码
    private void requestCheckCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phone);
        Rest.api().getCheckCode(params).continueWith(new RestContinuation<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                // Counts 60 000 ms in 1 000 ms steps. The countdown starts only after the server
                // accepted the request, and the toast shows the server's message.
                mCountDown = new CountDown(1000 * 60, 1000);
                mCountDown.start();
                showToast(msg);
            }

            @Override
            public void onFailed(Response re) {
                showToast(re.getErrmsg());
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });

    }

    /**
     * INVISIBLE keeps the icon's layout space, so the input row does not shift when the icon
     * appears or hides.
     */
    private void isShowClearPhoneNumberBtn(boolean b) {
        bindingView.deleteIcon.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    private void isShowClearMessageCodeBtn(boolean b) {
        bindingView.ivClearMessageCode.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    private void changeGetCodeBtnState() {
        // While countTime is above zero the button shows the remaining seconds followed by S, for
        // example 59S; otherwise it shows the get-code text.
        int type = mStateManager.getCheckCodeBtnTextType();
        switch (type) {
            case StateManager.TEXT_TYPE_GET:
                bindingView.getCodeBtn.setText("获取验证码");
                break;
            case StateManager.TEXT_TYPE_COUNT:
                bindingView.getCodeBtn.setText(mStateManager.getCountTime() + "S");
                break;
            case StateManager.TEXT_TYPE_AGAIN:
                bindingView.getCodeBtn.setText("重新获取");
                break;
            default:
                break;
        }
    }

    private void changeLoginBtnState() {
        // Selected and enabled are kept in step, so the button's selected-state look matches
        // whether it can be pressed.
        if (mStateManager.enableLoginBtn()) {
            bindingView.loginBtn.setSelected(true);
            bindingView.loginBtn.setEnabled(true);
        } else {
            bindingView.loginBtn.setSelected(false);
            bindingView.loginBtn.setEnabled(false);
        }
    }

    /**
     * The field and its clear icon are toggled together, so the number cannot be cleared while the
     * field is locked.
     */
    private void setPhoneEtEnable(boolean enable) {
        bindingView.phoneEt.setEnabled(enable);
        bindingView.deleteIcon.setEnabled(enable);
    }

    /**
     * Static helper that works for any activity. It makes the field focusable in touch mode,
     * focuses it, and asks the window to keep the soft keyboard visible.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Shared state between the input watchers and CountDown. countTime is written by CountDown and
     * read by changeGetCodeBtnState, and isCounting is true while it is above zero.
     */
    class StateManager {
        private static final int TEXT_TYPE_GET = 0;
        private static final int TEXT_TYPE_COUNT = 1;
        private static final int TEXT_TYPE_AGAIN = 2;

        private EditText phoneEt;
        private EditText codeEt;
        private int countTime;

        private StateManager(EditText phoneEt, EditText codeEt) {
            this.phoneEt = phoneEt;
            this.codeEt = codeEt;
        }

        private void setCountTime(int time) {
            this.countTime = time;
        }

        private int getCountTime() {
            return countTime;
        }

        public String getMobile() {
            return phoneEt.getText().toString().trim();
        }

        public String getCode() {
            return codeEt.getText().toString().trim();
        }

        private void setCountFinished(boolean finished) {
            // Resets countTime to 0, so isCounting becomes false and the next
            // changeGetCodeBtnState restores the get-code text.
            this.countTime = 0;
        }

        public boolean isCounting() {
            return countTime > 0;
        }

        // 手机号、验证码都满足
        private boolean enableLoginBtn() {
            String mobile = phoneEt.getText().toString().trim();
            String code = codeEt.getText().toString().trim();
            // For example, phone "13800000000" (11 characters) with code "1234" returns true. A
            // 10-digit phone, or a 3-character code, returns false.
            return mobile.length() == 11 && code.length() >= 4;
        }


        private boolean enableGetCodeBtn() {
            String mobile = phoneEt.getText().toString().trim();
            // True only for an 11-character number while no countdown is running. For example,
            // with countTime 30 it is false even for a valid number.
            return mobile.length() == 11 && !isCounting();
        }

        private int getCheckCodeBtnTextType() {
            if (isCounting()) {
                return TEXT_TYPE_COUNT;
            }
            return TEXT_TYPE_GET;
        }
    }

    private class CountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinished()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        private CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value: 59 500 ms left becomes 59, so the button reads
            // 59S.
            long time = millisUntilFinished / 1000;
            mStateManager.setCountTime((int) time);
            changeGetCodeBtnState();
        }

        @Override
        public void onFinished() {
            // Clears the count so the code button text returns to its idle label.
            mStateManager.setCountFinished(true);
            changeGetCodeBtnState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating views after the activity is destroyed; it
        // is skipped when no code was ever sent.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as an
        // application or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到登录界面
     */
    public static void launch(Context context, OnLoginCallback callback) {
        // The callback is registered only when the context is an Activity, because the Application
        // is taken from it. Otherwise the callback is dropped and the screen still opens.
        if (callback != null && context instanceof Activity) {
            ApplicationHelper.registerActivityLifecycleCallbacks(((Activity) context).getApplication(), callback);
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Integer codes for the three sign-in methods this screen offers: phone, WeChat and QQ.
     */
    public interface LoginType {
        int MOBILE = 1;
        int WECHAT = 2;
        int QQ = 3;
    }
}
