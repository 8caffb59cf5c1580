/*
 * The one setup call, which binds a client to a single WeChat app id.
 */
package com.tornenor.client.social;

/**
 * A social client must be given the WeChat app id before it shares or signs in.
 */
public interface ISocialClient {

    void init(String wxAppId);
}
