/*
 * Holds one sign-state code that is fixed at construction; subscribers read it through
 * getLoginType to tell a login from a logout.
 */
package com.tornenor.client.activity;

/**
 * Posted on EventBus when the sign state changes: loginType 1 after a login (UserUtil.login),
 * 2 after a logout (settings screen).
 */
public class LoginVo {
    private int loginType;

    public LoginVo(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
