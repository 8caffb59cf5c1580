/*
 * Subclasses must supply onSuccess; every other callback has a default. onFailed and onError log
 * the answer, so subclasses that call super keep that log line.
 */
package com.tornenor.client.rest.continuation;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.tornenor.client.rest.Response;

/**
 * Callbacks of one REST call, all run on the main thread: onStart before the request, then one of
 * onSuccess / onFailed (server answered with errcode != 0) / onError (network or parse failure), then onFinished.
 * When built with a Fragment, nothing is delivered once that fragment is no longer added.
 */
public abstract class RestContinuation<T> {
    private static final String TAG = "RestContinuation";

    /**
     * Null when built with the no-argument constructor.
     */
    private final Fragment fragment;

    public RestContinuation() {
        this(null);
    }

    public RestContinuation(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * False when the owning fragment has gone, so the answer is dropped.
     */
    public boolean isActive() {
        // Rest checks this just before delivery; without a fragment it is always true.
        return fragment == null || fragment.isAdded();
    }

    public void onStart() {
    }

    public abstract void onSuccess(T data, String msg);

    public void onFailed(Response response) {
        Log.w(TAG, "request failed: " + response.getErrcode() + " " + response.getErrmsg());
    }

    public void onError(Exception e) {
        Log.w(TAG, "request error", e);
    }

    public void onFinished() {
    }
}
