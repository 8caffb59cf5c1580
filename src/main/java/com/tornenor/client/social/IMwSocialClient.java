/*
 * Extends the social client contract with a switch: stop at the WeChat authorization code, or also
 * exchange that code for a token and report it through the extended listener.
 */
package com.tornenor.client.social;

/**
 * Social client that can also exchange the WeChat code for a token itself.
 */
public interface IMwSocialClient {

    /**
     * true when the caller wants only the authorization code, not the token exchange.
     */
    boolean onlyAuthCode();

    /**
     * Adds the token exchange to the WeChat auth callbacks: onStart when the exchange request
     * starts, onAuthSuccess(WxTokenBean) with its result.
     */
    interface OnMwWeixinAuthListener extends IWxLogin.OnWeixinAuthListener {

        void onAuthSuccess(WxTokenBean wxTokenBean);

        void onStart();
    }
}
