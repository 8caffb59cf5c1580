/*
 * Stand-in for com.tencent.imsdk.TIMValueCallBack (Tencent IM, served only with native libraries that cannot
 * load on a JVM): the outcome of an IM call that gives a value.
 */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
