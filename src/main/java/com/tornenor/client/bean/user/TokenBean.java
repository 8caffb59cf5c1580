/*
 * Keeps the signed-in user's access token and its expiry as a read-only value that can also be
 * held in a MemoryCache.
 */
package com.tornenor.client.bean.user;

import com.tornenor.client.util.mc.MemoryCache;

import java.io.Serializable;

/**
 * The access token of the signed-in user and the time it expires (expireDate, compared with
 * System.currentTimeMillis()).
 */
public class TokenBean implements Serializable, MemoryCache {
    private static final long serialVersionUID = -2031324371721921032L;

    private String token;
    /**
     * Must hold epoch milliseconds for the comparison with System.currentTimeMillis() to work; a
     * value in seconds, such as 1,700,000,000, would already look expired.
     */
    private long expireDate;

    public String getToken() {
        return token;
    }

    public long getExpireDate() {
        return expireDate;
    }

    /**
     * The answer is fixed and depends neither on the token nor on its expiry.
     */
    @Override
    public boolean onLowMemoryClear() {
        return false;
    }
}
