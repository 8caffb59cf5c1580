package com.tornenor.client.easypay;

import android.app.Activity;

import com.tornenor.client.easypay.base.IPayInfo;
import com.tornenor.client.easypay.base.IPayStrategy;
import com.tornenor.client.easypay.callback.IPayCallback;

/**
 * Entry point that hands payment to whichever strategy is passed in.
 */
public class EasyPay {

    /**
     * 支持实现 {@link IPayStrategy} 完成多支付方式同时集成
     *
     * @param strategy 具体支付方式
     * @param context {@link Activity}
     * @param payInfo 支付信息
     * @param callback 支付结果回调
     * @param <T> 支付信息类型
     */
    public static <T extends IPayInfo> void pay(IPayStrategy<T> strategy, Activity context, T payInfo, IPayCallback callback) {
        // The strategy reports the outcome through the callback, and nothing is returned here.
        strategy.pay(context, payInfo, callback);
    }


}
