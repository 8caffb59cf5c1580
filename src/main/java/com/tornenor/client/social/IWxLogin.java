/*
 * Starts WeChat authorization. The result comes later on the listener passed to requestToken, as a
 * success with a code, a failure or a cancel.
 */
package com.tornenor.client.social;

/**
 * WeChat sign-in: asks WeChat for an authorization code.
 */
public interface IWxLogin {

    void requestToken(OnWeixinAuthListener onWeixinAuthListener);

    /**
     * Outcome of one WeChat authorization. onAuthSuccess gets the code WeChat returned.
     */
    interface OnWeixinAuthListener {

        void onAuthSuccess(String code);

        void onAuthFaied();

        void onCanceled();
    }
}
