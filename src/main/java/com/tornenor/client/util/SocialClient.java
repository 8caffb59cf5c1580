/*
 * Adds a login flow over the WeChat open SDK to the sharing client it extends. init stores the app
 * id in the parent and keeps the app secret here, and requestToken then hands off to a fresh
 * WxLogin. WxLogin checks that the app is installed, sends an auth request carrying a random
 * state, and registers app-wide activity callbacks so that WXEntryCallActivity, once created,
 * receives the app id and a response listener. dealResp checks the returned state against the one
 * sent and passes the auth code to the listener. WxLogin can also exchange a code for a token
 * through HttpGetTask, reporting start, success, failure or cancellation to the same listener.
 */
package com.tornenor.client.util;

import android.annotation.SuppressLint;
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
import com.tornenor.client.social.HttpGetTask;
import com.tornenor.client.social.IMwSocialClient;
import com.tornenor.client.social.IWxLogin;
import com.tornenor.client.social.MD5;
import com.tornenor.client.social.MShareBean;
import com.tornenor.client.social.OnWeiXinShareListener;
import com.tornenor.client.social.ShareBean;
import com.tornenor.client.social.SocialClient2;
import com.tornenor.client.social.WxTokenBean;
import com.tornenor.client.wxapi.WXEntryCallActivity;
import com.tornenor.client.wxapi.WxResponseListener;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class SocialClient extends SocialClient2 implements IMwSocialClient {

    /**
     * Kept here rather than in the parent because only the code-to-token exchange in WxLogin needs
     * it.
     */
    private String appSecret;
    private boolean onlyAuthCode = false;

    public SocialClient(Activity activity) {
        super(activity);
    }


    @Override
    public void share(Platform platform, OnWeiXinShareListener onWeixinShareListener, ShareBean shareBean) {
        super.share(platform, onWeixinShareListener, shareBean);
        // The parent does the share itself; only an MShareBean also passes its source and index on
        // to event registration.
        if (shareBean instanceof MShareBean) {
            MShareBean mShareBean = (MShareBean) shareBean;
            setUMengEvent(mShareBean.getFrom(), mShareBean.getFromIdex());
        }
    }


    /**
     * Umeng事件注册
     */
    private void setUMengEvent(int from, int fromIdex) {

    }


    /**
     *
     * @param appId 微信 appId
     * @param appSecret 秘钥
     */
    public void init(String appId, String appSecret) {
        // Must run before requestToken, since WxLogin throws IllegalArgumentException when the
        // parent's api is empty.
        super.init(appId);
        this.appSecret = appSecret;
    }


    @Override
    public void requestToken(IWxLogin.OnWeixinAuthListener onWeixinAuthListener) {
        // A new WxLogin for each call gives every login attempt its own state, listener and
        // activity callbacks.
        new WxLogin(this.getActivity(), this.getAppId(), this.getApi()).requestToken(onWeixinAuthListener);
    }

    @Override
    public boolean onlyAuthCode() {
        return onlyAuthCode;
    }

    public void setOnlyAuthCode(boolean onlyAuthCode) {
        this.onlyAuthCode = onlyAuthCode;
    }

    /**
     * Inner class, so requestToken(String) reads the outer appSecret directly.
     */
    class WxLogin implements IWxLogin {

        private Activity activity;
        private IWXAPI api;
        private String appId;
        /**
         * The nonce sent with the request; a reply is accepted only when its state equals this
         * value.
         */
        private String mState;
        private static final String WX_SERVER_API = "https://api.weixin.qq.com/sns/oauth2/access_token";
        private IMwSocialClient.OnMwWeixinAuthListener listener;

        public WxLogin(Activity activity, String appId, IWXAPI wxapi) {
            this.activity = activity;
            this.appId = appId;
            this.api = wxapi;
        }

        @Override
        public void requestToken(IWxLogin.OnWeixinAuthListener onWeixinAuthListener) {
            // The listener must implement OnMwWeixinAuthListener, or this cast throws
            // ClassCastException; a null listener passes the cast and every later call is skipped.
            this.listener = (IMwSocialClient.OnMwWeixinAuthListener) onWeixinAuthListener;
            if (EmptyUtils.isEmpty(api)) {
                throw new IllegalArgumentException("请先调用方法setAppId(String appId)设置appId");
            }
            // If the app is not installed, a toast is shown, onAuthFaied is called and no request
            // is sent.
            if (!api.isWXAppInstalled()) {
                Toast.makeText(activity, "您的设备未安装微信", Toast.LENGTH_SHORT).show();
                if (null != listener) {
                    listener.onAuthFaied();
                }
                return;
            }
            mState = genNonceStr();
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = mState;
            // Callbacks are registered only when sendReq returns true; otherwise no response is
            // awaited.
            if (api.sendReq(req)) {
                activity.getApplication().registerActivityLifecycleCallbacks(callbacksAdapter);
            }
        }

        /**
         * Hooks into activity creation app-wide so the entry activity gets this login's listener,
         * then removes itself when that activity is destroyed, which limits it to one round trip.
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
                }
            }
        };

        private WxResponseListener wxResponseListener = new WxResponseListener() {
            @Override
            public void onResp(BaseResp resp) {
                dealResp(resp);
            }
        };

        /**
         * 获取Token
         */
        @SuppressLint("StaticFieldLeak")
        private void requestToken(String code) {
            // Query for the token exchange: fixed grant type, app id, the outer appSecret and the
            // code received from the auth step.
            Map<String, String> map = new HashMap<String, String>();
            map.put("grant_type", "authorization_code");
            map.put("appid", appId);
            map.put("secret", appSecret);
            map.put("code", code);
            // Hooks map to the listener as follows: start calls onStart, a null bean calls
            // onAuthFaied, a bean calls onAuthSuccess with the token, and cancellation calls
            // onCanceled.
            new HttpGetTask<WxTokenBean>() {
                @Override
                protected void onPreExecute() {
                    if (listener != null) {
                        listener.onStart();
                    }
                }

                @Override
                protected void onPostExecute(WxTokenBean wxTokenBean) {
                    LatteLogger.d("dealResp", "wxTokenBean received:" + (wxTokenBean != null));
                    if (null == wxTokenBean) {
                        if (null != listener) {
                            listener.onAuthFaied();
                        }
                    } else {
                        if (null != listener) {
                            listener.onAuthSuccess(wxTokenBean);
                        }
                    }
                }

                @Override
                protected void onCancelled() {
                    if (listener != null) {
                        listener.onCanceled();
                    }
                }
            }.execute(WX_SERVER_API, map, WxTokenBean.class);
        }

        /**
         * 获取随机数
         */
        private String genNonceStr() {
            // A random 64-bit value is turned into decimal text and passed through
            // MD5.getMessageDigest, so each request gets a fresh state string.
            SecureRandom random = new SecureRandom();

            return MD5.getMessageDigest(String.valueOf(random.nextLong()).getBytes());
        }

        private void dealResp(BaseResp resp) {
            // On ERR_OK the state must be non-empty and must match; a mismatch is dropped without
            // telling the listener. The response is cast to SendAuth.Resp. Cancel calls onCanceled
            // and denial calls onAuthFaied, while any other code is only logged and the listener
            // hears nothing.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                    // 验证state
                    if (!TextUtils.isEmpty(mState) && mState.equals(sendAuthResp.state)) {
                        if (listener != null) {
                            listener.onAuthSuccess(sendAuthResp.code);
                        }
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (listener != null) {
                        listener.onCanceled();
                    }
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    if (listener != null) {
                        listener.onAuthFaied();
                    }
                    break;
                default:
                    Log.d("授权结果", "微信授权结果：errCode=" + resp.errCode + "|errStr=" + resp.errStr);
                    break;
            }
        }
    }
}
