/*
 * Carries a single show-or-hide flag, fixed at construction.
 */
package com.tornenor.client.event;

/**
 * Tells whether a loading view should show (true) or hide (false); posted with false once a
 * post was deleted.
 */
public class LoadingEvent {
    private boolean loading;

    public LoadingEvent(boolean loading) {
        this.loading = loading;
    }
}
