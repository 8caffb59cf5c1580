/*
 * Gson fills this from the JSON answer, and the annotations map the snake_case JSON keys to the
 * camelCase fields.
 */
package com.tornenor.client.social;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of WeChat's OAuth access_token request (code exchanged for a token).
 */
public class WxTokenBean {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    /**
     * openid and unionid already match their JSON keys.
     */
    private String openid;

    private String unionid;
}
