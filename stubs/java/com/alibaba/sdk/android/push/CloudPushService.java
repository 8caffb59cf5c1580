/*
 * Stand-in for com.alibaba.sdk.android.push.CloudPushService (Alibaba Cloud push, not served here). There is no
 * push server: binding only records the account this device would receive pushes for, and the callback is told
 * at once that it was accepted.
 */
package com.alibaba.sdk.android.push;

public class CloudPushService {
    private String mAccount;

    /** Binds the device to an account (the app uses the user id). An empty account is refused. */
    public void bindAccount(String account, CommonCallback callback) {
        if (account == null || account.isEmpty()) {
            if (callback != null) {
                callback.onFailed("INVALID_ACCOUNT", "account is empty");
            }
            return;
        }
        mAccount = account;
        if (callback != null) {
            // The callback runs at once on the calling thread, whereas the real SDK answers only
            // after a round trip to its push servers.
            callback.onSuccess(account);
        }
    }

    public void unbindAccount(CommonCallback callback) {
        String account = mAccount;
        mAccount = null;
        if (callback != null) {
            callback.onSuccess(account);
        }
    }
}
