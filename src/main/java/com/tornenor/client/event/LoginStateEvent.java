/*
 * Holds a login flag that is set in the constructor and read through isLogin().
 */
package com.tornenor.client.event;

public class LoginStateEvent {
    private boolean isLogin = false;

    public boolean isLogin() {
        return isLogin;
    }

    public LoginStateEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
