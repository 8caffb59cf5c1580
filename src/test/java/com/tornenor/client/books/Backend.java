/*
 * Shared by the book tests. Constructing it starts a StubServer and points RestConfig at it.
 * signIn() logs in through SquareLogin and marks AccountManager signed in, and post() calls the
 * server's API directly with the stored token. await() pumps the main looper until a condition
 * holds, and binding() reaches a screen's data binding through its container's first child. Call
 * signIn() before post() when a call needs a user, since the token header is only added once token
 * is set.
 */
package com.tornenor.client.books;

import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.rest.RestConfig;
import com.tornenor.client.square.SquareLogin;
import com.tornenor.stubserver.StubServer;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The stub server for the book tests, a signed-in user and a wait for the answers to arrive. */
final class Backend {
    final StubServer server;
    /**
     * Null until signIn(); while null, post() sends no token header.
     */
    String token;

    Backend() throws Exception {
        server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
    }

    /** Signs in a new reader's phone and stores the token. */
    Backend signIn() throws Exception {
        token = SquareLogin.login(server, "13912345678");
        AccountManager.setSignState(true);
        return this;
    }

    /** Calls the API directly as the signed-in user. */
    JsonObject post(String method, String json) throws Exception {
        // The base URL and "api/" are joined without a separator, so getBaseUrl() has to end with
        // '/'.
        Request.Builder request = new Request.Builder().url(server.getBaseUrl() + "api/" + method)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) request.header(StubServer.TOKEN_HEADER, token);
        // execute() blocks the calling thread until the response arrives, then reads the whole
        // body as a string.
        String body = new OkHttpClient().newCall(request.build()).execute().body().string();
        return new Gson().fromJson(body, JsonObject.class);
    }

    /** The data binding of the first child of a container (screens without ids in their processed layouts). */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T binding(View container) {
        // The unchecked cast takes T from the caller; a wrong T fails only where the result is
        // assigned.
        return (T) DataBindingUtil.getBinding(((ViewGroup) container).getChildAt(0));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 60 rounds of 50 ms (about 3 s); on timeout it returns quietly, so callers must
        // check the condition themselves.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final idle runs work posted during the last sleep, after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
