/*
 * Returns the same RestApi instance as Rest.api(), so both send identical calls.
 */
package com.tornenor.client.rest;

/**
 * Second entry point to the same API (used for the notice lists).
 */
public class Rest2 {

    public static RestApi api() {
        return RestApi.INSTANCE;
    }
}
