/*
 * Callbacks for one share. Every callback except the argument check receives the Platform and
 * ShareBean of that share.
 */
package com.tornenor.client.social;

import com.tornenor.client.util.Platform;

/**
 * Outcome of one WeChat share. onCheckArgsResult reports a share bean rejected before anything is
 * sent to WeChat, with WxShare.CHECK_ARGS_FAILED and the reason.
 */
public interface OnWeiXinShareListener {

    void onCheckArgsResult(int checkResultCode, String errorMsg);

    void onShareSuccess(Platform platform, ShareBean shareBean);

    /**
     * errorMsg is either a local reason or WeChat's own error text.
     */
    void onShareFailed(Platform platform, ShareBean shareBean, String errorMsg);

    void onShareCancled(Platform platform, ShareBean shareBean);
}
