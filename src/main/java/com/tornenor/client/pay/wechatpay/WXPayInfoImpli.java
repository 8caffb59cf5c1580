/*
 * Carries no state of its own; it only marks the pay order data as an IPayInfo that is also
 * Serializable.
 */
package com.tornenor.client.pay.wechatpay;

import com.tornenor.client.easypay.base.IPayInfo;

import java.io.Serializable;

/**
 * The WeChat pay order data of a PayBean (wxOrderData); the payment info handed to EasyPay.
 */
public class WXPayInfoImpli implements IPayInfo, Serializable {
    private static final long serialVersionUID = -6331728150950861704L;
}
