/*
 * Immutable carrier of an update check mode, set at construction and read through getType().
 */
package com.tornenor.client.event;

/**
 * Asks MwService to check for an update; type is the check mode passed to
 * UpdateChecker.checkUpdate (0, 1 or 2).
 */
public class AppUpdateEvent {
    private int type;

    public AppUpdateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
