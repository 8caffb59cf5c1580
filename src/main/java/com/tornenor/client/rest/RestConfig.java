/*
 * Holds the backend base URL in a volatile field, so a change made on one thread is seen by
 * requests sent from others. Every stored value ends with a slash.
 */
package com.tornenor.client.rest;

/**
 * Where the backend lives. One setting for the whole app: defaults to this machine, can be given with the
 * system property "tornenor.api.base" and changed at run time (tests point it at their own server).
 */
public final class RestConfig {

    /**
     * The system property is read once, when the class loads.
     */
    private static volatile String baseUrl = withSlash(System.getProperty("tornenor.api.base", "http://127.0.0.1:8080/"));

    private RestConfig() {
    }

    /**
     * Base address ending with "/", e.g. "http://127.0.0.1:8080/".
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = withSlash(url);
    }

    private static String withSlash(String url) {
        // Adds a trailing slash only when it is missing, so callers can append "api/" directly. A
        // null url throws NullPointerException.
        return url.endsWith("/") ? url : url + "/";
    }
}
