/*
 * Immutable carrier of the connection state, fixed at construction and read through isConnected().
 */
package com.tornenor.client.event;

/**
 * Posted when the network connection comes or goes.
 */
public class NetworkStateEvent {
    private boolean connected;

    public NetworkStateEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
