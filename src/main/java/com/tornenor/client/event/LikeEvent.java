/*
 * Holds a list position that is set once in the constructor and has no getter.
 */
package com.tornenor.client.event;

public class LikeEvent {

    private int position;

    public LikeEvent(int position) {
        this.position = position;
    }
}
