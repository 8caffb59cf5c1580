/*
 * Stand-in for com.alibaba.sdk.android.push.CommonCallback (Alibaba Cloud push, not served here): the result of
 * one push-service call.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
