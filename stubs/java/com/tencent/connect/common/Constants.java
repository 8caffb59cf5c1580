/*
 * Stand-in for com.tencent.connect.common.Constants (the QQ sign-in SDK, not served here): the request codes of
 * its sign-in screen and the keys of the sign-in answer the app reads.
 */
package com.tencent.connect.common;

public final class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_APPBAR = 10100;

    public static final String PARAM_ACCESS_TOKEN = "access_token";
    public static final String PARAM_EXPIRES_IN = "expires_in";
    public static final String PARAM_OPEN_ID = "openid";

    private Constants() {
    }
}
