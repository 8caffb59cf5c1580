/*
 * Stand-in for com.tencent.tauth.IUiListener (the QQ sign-in SDK, not served here): the outcome of a QQ
 * sign-in. onComplete gets the answer as a JSONObject.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
