/*
 * One method, called by WXEntryCallActivity with the answer before the activity finishes.
 */
package com.tornenor.client.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives WeChat's answer to a login or share request.
 */
public interface WxResponseListener {

    void onResp(BaseResp resp);
}
