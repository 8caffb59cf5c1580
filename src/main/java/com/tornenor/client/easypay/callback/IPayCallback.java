/*
 * Three result hooks: success, failure or cancel, with no arguments.
 */
package com.tornenor.client.easypay.callback;

public interface IPayCallback {

    /**
     * 支付成功
     */
    void success();

    /**
     * 支付失败
     */
    void failed();

    /**
     * 支付取消
     */
    void cancel();

}
