/*
 * Immutable carrier of the skip direction, set in the constructor and read by getType().
 */
package com.tornenor.client.event;

/**
 * Asks the reader to skip a chapter: type 1 goes to the previous chapter, 2 to the next.
 */
public class SkipChapterEvent {
    private int type;

    public SkipChapterEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
