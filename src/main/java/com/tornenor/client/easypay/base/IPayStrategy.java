/*
 * One payment method, run with an activity, typed info and a result callback.
 */
package com.tornenor.client.easypay.base;

import android.app.Activity;

import com.tornenor.client.easypay.callback.IPayCallback;

public interface IPayStrategy<T extends IPayInfo> {

    void pay(Activity context, T payInfo, IPayCallback callback);
}
