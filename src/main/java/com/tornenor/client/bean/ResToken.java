/*
 * Extends BaseBean with a single TokenBean payload field, data, read through getData.
 */
package com.tornenor.client.bean;

import com.tornenor.client.bean.user.TokenBean;

/**
 * 用于获取 服务器刷新Token 生成新的AccessToken
 *
 */
public class ResToken extends BaseBean {
    /**
     * Must stay fixed for serialized instances to read back.
     */
    private static final long serialVersionUID = -9059825482224181025L;

    /**
     * 用户的Token信息
     */
    private TokenBean data;

    public TokenBean getData() {
        return data;
    }

    public void setData(TokenBean data) {
        this.data = data;
    }
}
