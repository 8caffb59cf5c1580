/*
 * Stand-in for com.tencent.imsdk.TIMCallBack (Tencent IM, served only with native libraries that cannot load
 * on a JVM): the outcome of an IM call.
 */
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
