/*
 * Wraps a WXPayInfoImpli order object in a serializable holder with a single getter and setter
 * pair.
 */
package com.tornenor.client.bean;

import com.tornenor.client.pay.wechatpay.WXPayInfoImpli;

import java.io.Serializable;

public class PayBean implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 3870493409740418748L;

    /**
     * 微信支付实体
     */
    private WXPayInfoImpli wxOrderData;

    public WXPayInfoImpli getWxOrderData() {
        return wxOrderData;
    }
    public void setWxOrderData(WXPayInfoImpli wxOrderData) {
        this.wxOrderData = wxOrderData;
    }
}
