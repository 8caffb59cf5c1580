/*
 * Gson fills the fields directly, so an absent errcode stays 0. data stays raw JSON until Rest
 * parses it into the call's own type.
 */
package com.tornenor.client.rest;

import com.google.gson.JsonElement;

/**
 * The envelope of every API answer: {"errcode":0,"errmsg":"ok","data":...}. errcode 0 means success.
 */
public class Response {
    private int errcode;
    private String errmsg;
    private JsonElement data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public JsonElement getData() {
        return data;
    }
}
