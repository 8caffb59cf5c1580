/*
 * Starts a WeChat OAuth authorization with the snsapi_userinfo scope and reports the resulting
 * code, a denial or a cancel to an OnWeixinAuthListener. requestToken stores the listener, creates
 * a random state value and sends a SendAuth request. It then registers application lifecycle
 * callbacks. When a WXEntryCallActivity is created, those callbacks hand it the appId and a
 * response listener that forwards to dealResp. dealResp passes on the code only if the returned
 * state matches the one just sent.
 */
package com.tornenor.client.social.wxlogin;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.EmptyUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tornenor.client.base.ActivityLifecycleCallbacksAdapter;
import com.tornenor.client.social.IWxLogin;
import com.tornenor.client.social.MD5;
import com.tornenor.client.wxapi.WXEntryCallActivity;
import com.tornenor.client.wxapi.WxResponseListener;

import java.security.SecureRandom;

/**
 * 微信登录授权
 */

public class WxLogin implements IWxLogin {

    private static final String WX_SERVER_API = "https://api.weixin.qq.com/sns/oauth2/access_token";
    private Activity activity;

    private OnWeixinAuthListener listener;
    private boolean isRegisterCallback;
    private String appId;
    private IWXAPI api;
    private String mState;

    public WxLogin(Activity activity, String appId, IWXAPI api) {
        this.activity = activity;
        this.appId = appId;
        this.api = api;
    }

    /**
     * Hooks into WXEntryCallActivity as it is created. Unregisters itself when either that
     * activity or the host activity is destroyed, and clears isRegisterCallback so the next
     * requestToken registers again.
     */
    private ActivityLifecycleCallbacksAdapter callbacksAdapter = new ActivityLifecycleCallbacksAdapter() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof WXEntryCallActivity) {
                WXEntryCallActivity wxEntryActivity = (WXEntryCallActivity) activity;
                wxEntryActivity.initWxApi(appId, wxResponseListener);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof WXEntryCallActivity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                isRegisterCallback = false;
            } else if (activity == WxLogin.this.activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                isRegisterCallback = false;
            }
        }
    };

    private WxResponseListener wxResponseListener = new WxResponseListener() {
        @Override
        public void onResp(BaseResp resp) {
            dealResp(resp);
        }
    };

    @Override
    public void requestToken(OnWeixinAuthListener listener) {
        this.listener = listener;
        // The listener is already stored before this check, so it is replaced even when the
        // exception is thrown.
        if (EmptyUtils.isEmpty(api)) {
            throw new IllegalArgumentException("请先调用方法setAppId(String appId)设置appId");
        }
        // Without WeChat installed, the user gets a toast, the listener gets onAuthFaied, and no
        // state or callbacks are set up.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您的设备未安装微信", Toast.LENGTH_SHORT).show();
            if (this.listener != null) {
                this.listener.onAuthFaied();
            }
            return;
        }
        // A fresh state for each request makes dealResp ignore a response whose state was not sent
        // by the latest request.
        mState = genNonceStr();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = mState;
        boolean isSendReq = api.sendReq(req);
        // Registers only when sendReq succeeded and no registration is active, so repeated calls
        // don't add the adapter twice.
        if (isSendReq && !isRegisterCallback) {
            activity.getApplication().registerActivityLifecycleCallbacks(callbacksAdapter);
            isRegisterCallback = true;
        }
    }

    private String genNonceStr() {
        // 16 random bytes are hashed through the MD5 helper to form the state string.
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return MD5.getMessageDigest(bytes);
    }

    private void dealResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // On ERR_OK the response is cast to SendAuth.Resp. If mState is empty or the
                // states differ, the listener is not called at all.
                SendAuth.Resp res = (SendAuth.Resp) resp;
                //获取微信传回的code
                if (!TextUtils.isEmpty(mState) && mState.equals(res.state)) {
                    if (null != listener) {
                        listener.onAuthSuccess(res.code);
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (null != listener) {
                    listener.onAuthFaied();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (null != listener) {
                    listener.onCanceled();
                }
                break;
            default:
                // Other error codes are only logged, and the listener gets no callback.
                Log.d("授权结果", "微信授权结果：errCode=" + resp.errCode + "|errStr=" + resp.errStr);
                break;
        }
    }
}
