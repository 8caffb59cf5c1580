/*
 * Performs one asynchronous GET through the shared client from Rest.client() and reports either
 * the body text or a failure through callbacks posted to the main looper. A Builder collects the
 * url and the two callbacks, and get starts the call with a new Request each time.
 */
package com.tornenor.client.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tornenor.client.rest.Rest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain GET of an address (e.g. a chapter text given by the API), handing the body text to success, or a failed
 * request to failure, on the main thread. Uses the app's one HTTP client.
 */
public class RestClient {
    private static final String TAG = "RestClient";

    /**
     * Set once by the Builder; success and failure may be null, which drops that outcome.
     */
    private final String url;
    private final ISuccess success;
    private final Runnable failure;

    public interface ISuccess {
        void onSuccess(String response);
    }

    private RestClient(String url, ISuccess success, Runnable failure) {
        this.url = url;
        this.success = success;
        this.failure = failure;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void get() {
        // enqueue returns at once and OkHttp calls back on its own thread, which is why both
        // outcomes are posted to the main looper.
        Rest.client().newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "GET " + url + " failed", e);
                fail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                try {
                    // Any status outside 200 to 299 counts as failure, and the body text is not
                    // read then.
                    if (!response.isSuccessful()) {
                        Log.w(TAG, "GET " + url + " answered " + response.code());
                        fail();
                        return;
                    }
                    // Reads the whole body here, off the main thread, before the text is posted.
                    String text = body.string();
                    if (success != null) {
                        new Handler(Looper.getMainLooper()).post(() -> success.onSuccess(text));
                    }
                } finally {
                    // Closed on every path (success, HTTP error or a null success callback), which
                    // releases the response.
                    body.close();
                }
            }
        });
    }

    /**
     * A network error and a bad status both end here.
     */
    private void fail() {
        if (failure != null) {
            new Handler(Looper.getMainLooper()).post(failure);
        }
    }

    /**
     * Each setter returns the builder for chaining; build passes the values on as they are,
     * without checks.
     */
    public static class Builder {
        private String url;
        private ISuccess success;
        private Runnable failure;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder success(ISuccess success) {
            this.success = success;
            return this;
        }

        public Builder failure(Runnable failure) {
            this.failure = failure;
            return this;
        }

        public RestClient build() {
            return new RestClient(url, success, failure);
        }
    }
}
