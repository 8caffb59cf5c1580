/*
 * Finishes on every path: after delivering an answer, on a request from WeChat, or when the intent
 * cannot be handled or initWxApi never ran. onCreate and onNewIntent both route the intent through
 * handle, which lets the SDK call back onReq or onResp.
 */
package com.tornenor.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * Screen-less activity that takes WeChat's answer and closes. Whoever sent the request calls
 * initWxApi from an onActivityCreated lifecycle callback; the answer then goes to that listener, or
 * is posted on EventBus as a BaseResp when the listener is null. WXEntryActivity, the class WeChat
 * starts, extends this one.
 */
public class WXEntryCallActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private WxResponseListener listener;

    public void initWxApi(String appId, WxResponseListener listener) {
        this.listener = listener;
        // The third argument, false, means the API does not check WeChat's signature.
        api = WXAPIFactory.createWXAPI(this, appId, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lifecycle callbacks run inside super.onCreate, so initWxApi has been called by now
        // when a request of this app is waiting.
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent later returns this one and not the first.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // Without initWxApi there is no api, so the activity closes at once and the answer is
        // dropped.
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (listener != null) {
            listener.onResp(resp);
        } else {
            EventBus.getDefault().post(resp);
        }
        finish();
    }
}
