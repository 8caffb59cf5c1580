/*
 * Stand-in for com.tencent.tauth.Tencent (the QQ sign-in SDK, not served here). There is no QQ here, so
 * sign-in never succeeds on its own: login sends the sign-in request (ACTION_LOGIN, with the app id and scope)
 * with startActivityForResult and Constants.REQUEST_LOGIN, and only an answer that comes back through
 * onActivityResult - RESULT_OK with the sign-in JSON under EXTRA_RESPONSE, as a test may give - completes
 * it. With nothing to answer the request, the listener gets onError.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_SCOPE = "scope";
    public static final String EXTRA_RESPONSE = "key_response";

    private final String mAppId;
    private String mAccessToken;
    private String mOpenId;
    private long mExpiresAt;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        // A new instance on every call, so a session stored on one is not seen through another;
        // the QQ SDK hands back one shared instance for the same app id.
        return new Tencent(appId);
    }

    /** Asks for sign-in; returns 0 when the request went out, -1 when nothing can answer it. */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN)
                .putExtra(EXTRA_APP_ID, mAppId)
                .putExtra(EXTRA_SCOPE, scope);
        try {
            activity.startActivityForResult(intent, Constants.REQUEST_LOGIN);
            return 0;
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError());
            }
            return -1;
        }
    }

    /**
     * Hands a sign-in answer to the listener: the JSON answer on RESULT_OK, onCancel when the user
     * backed out, onError when the answer cannot be read. Returns false for other request codes.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN && requestCode != Constants.REQUEST_APPBAR) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        String response = data == null ? null : data.getStringExtra(EXTRA_RESPONSE);
        if (resultCode != Activity.RESULT_OK || response == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError());
        }
        return true;
    }

    /** Stores the session; expiresIn is the token's lifetime in seconds. */
    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpiresAt = 0;
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn)) {
            try {
                mExpiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
            } catch (NumberFormatException e) {
                mAccessToken = null;
            }
        }
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    /** true while a token and open id are stored and the token has not expired. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mAccessToken) && !TextUtils.isEmpty(mOpenId)
                && System.currentTimeMillis() < mExpiresAt;
    }

    public void logout(Context context) {
        mAccessToken = null;
        mOpenId = null;
        mExpiresAt = 0;
    }
}
