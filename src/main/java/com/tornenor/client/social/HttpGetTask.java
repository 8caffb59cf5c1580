/*
 * Builds the request URL from a base URL plus query pairs, reads the whole response into memory,
 * and maps it to T with Gson.
 */
package com.tornenor.client.social;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * GET request off the main thread whose JSON answer is read into T. Run it with
 * execute(url, Map of query parameters, T's class); onPostExecute gets null when the request fails
 * or the answer cannot be read.
 */
public abstract class HttpGetTask<T> extends AsyncTask<Object, Void, T> {

    @Override
    @SuppressWarnings("unchecked")
    protected T doInBackground(Object... params) {
        // The arguments must be a String, a Map<String, String> or null, and a Class, in that
        // order. These casts run outside the try, so any other types throw instead of giving null.
        String url = (String) params[0];
        Map<String, String> query = (Map<String, String>) params[1];
        Class<T> resultClass = (Class<T>) params[2];
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (query != null) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                // appendQueryParameter encodes each key and value and keeps any query already
                // present in the base URL.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return new Gson().fromJson(out.toString("UTF-8"), resultClass);
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early return for a status other than 200.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
