/*
 * Prepares an HttpsURLConnection for the update download. It installs a fresh TLS context built
 * from the platform defaults, then sets 30-second connect and read timeouts, and returns the same
 * connection.
 */
package com.tornenor.client.update;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Settings of an https connection of the update download.
 */
public class HttpsUtil {

    private static final int TIMEOUT = 30 * 1000;

    /**
     * Uses the platform's TLS with its trusted certificates and host name check, and sets the timeouts.
     */
    public static HttpURLConnection setSSLForURLConnection(HttpsURLConnection connection) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null arguments mean the default key managers, trust managers and random source.
            context.init(null, null, null);
            connection.setSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            // keep the connection's default socket factory
        }
        // The timeouts are set even when the TLS setup failed. Each is 30 000 ms.
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }
}
