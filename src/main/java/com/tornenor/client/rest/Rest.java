/*
 * Each Rest object describes one API call: the method name, a params map and the Type its data
 * should become. continueWith sends it as a JSON POST on the shared OkHttp client. It sorts the
 * answer into exactly one of onSuccess, onFailed or onError, each posted to the main thread and
 * followed by onFinished. RestApi creates these objects, and the base address is read from
 * RestConfig at send time.
 */
package com.tornenor.client.rest;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.rest.interceptor.ReportInterceptor;
import com.tornenor.client.rest.interceptor.RestConfigInterceptor;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * One pending API call. Each call is a POST of the params as JSON to {@code <base>/api/<method>}; the answer is
 * the {@link Response} envelope whose data is read as T.
 */
public class Rest<T> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private static final Gson GSON = new Gson();
    private static OkHttpClient client;

    private final String method;
    private final Map<String, Object> params;
    private final Type type;

    Rest(String method, Map<String, Object> params, Type type) {
        this.method = method;
        this.params = params;
        this.type = type;
    }

    public static RestApi api() {
        return RestApi.INSTANCE;
    }

    /**
     * The one HTTP client of the app, with the auth header and report interceptors.
     */
    public static synchronized OkHttpClient client() {
        // Built once, lazily. The base address is not part of it, so RestConfig.setBaseUrl takes
        // effect on the next call without a new client.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new RestConfigInterceptor())
                    .addInterceptor(new ReportInterceptor())
                    .build();
        }
        return client;
    }

    public void continueWith(final RestContinuation<T> continuation) {
        // onStart runs here on the caller's thread, before the request is built.
        continuation.onStart();
        Request request = new Request.Builder()
                .url(RestConfig.getBaseUrl() + "api/" + method)
                .post(RequestBody.create(JSON, GSON.toJson(params)))
                .build();
        // enqueue returns at once, and the callbacks below run on OkHttp's worker threads.
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(continuation, () -> continuation.onError(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                ResponseBody body = response.body();
                try {
                    // A non-2xx status becomes onError, not onFailed, because there is no envelope
                    // to hand over.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + method);
                    }
                    Response envelope = GSON.fromJson(body.string(), Response.class);
                    if (envelope == null) {
                        throw new IOException("empty answer for " + method);
                    }
                    // A missing errcode reads as 0, so such an answer counts as success.
                    if (envelope.getErrcode() != 0) {
                        deliver(continuation, () -> continuation.onFailed(envelope));
                    } else {
                        // Missing data gives null. With Object as the type, Gson yields maps,
                        // lists, strings, doubles or booleans.
                        T data = GSON.fromJson(envelope.getData(), type);
                        deliver(continuation, () -> continuation.onSuccess(data, envelope.getErrmsg()));
                    }
                } catch (IOException e) {
                    deliver(continuation, () -> continuation.onError(e));
                } catch (RuntimeException e) {
                    deliver(continuation, () -> continuation.onError(e));
                } finally {
                    body.close();
                }
            }
        });
    }

    private static void deliver(RestContinuation<?> continuation, Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A continuation whose fragment has gone gets neither the result nor onFinished.
            if (!continuation.isActive()) {
                return;
            }
            try {
                callback.run();
            } finally {
                // onFinished runs even when the result callback throws.
                continuation.onFinished();
            }
        });
    }
}
