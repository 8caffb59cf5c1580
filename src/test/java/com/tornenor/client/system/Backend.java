/*
 * Shared helpers for the system tests. start points the app's REST base URL at a new stub server,
 * so it must run before any screen that talks to the backend is built. call posts JSON straight to
 * that server, outside the app, to set up state. shows searches a view tree for text. await pumps
 * the Robolectric main looper while app work finishes on other threads.
 */
package com.tornenor.client.system;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tornenor.client.rest.RestConfig;
import com.tornenor.stubserver.StubServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Test support: the stub server, API calls and waiting for answers from OkHttp threads. */
final class Backend {
    private Backend() {
    }

    static StubServer start() throws Exception {
        // Port 0 is passed to StubServer.start; the base URL the server then reports is set on
        // RestConfig, so the app's own requests reach this server.
        StubServer server = StubServer.start(0);
        RestConfig.setBaseUrl(server.getBaseUrl());
        return server;
    }

    /** Calls an API method as the holder of token (may be null) and gives the answer's data. */
    static JsonObject call(StubServer server, String method, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "api/" + method).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty(StubServer.TOKEN_HEADER, token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream on an error status, so a failed setup call
        // fails the test right here.
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes the Scanner return the whole body as one token, which Gson
            // then parses as one JSON object.
            return new Gson().fromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), JsonObject.class);
        }
    }

    /** Whether a view under root shows this text. */
    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Runs the main looper until the condition holds (at most about 5 s). */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds with a 50 ms sleep bound the wait near 5 s. Idling before each check lets
        // callbacks already posted to the main looper run. The method returns false on timeout, so
        // the caller's assertTrue fails.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
