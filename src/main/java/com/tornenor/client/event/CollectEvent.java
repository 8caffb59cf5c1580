/*
 * Immutable event holding one collect flag, fixed in the constructor and read back with
 * getCollect().
 */
package com.tornenor.client.event;

/**
 * Posted by the reader when the book was collected (collect 1) or uncollected (collect 0).
 */
public class CollectEvent {
    private int collect;

    public CollectEvent(int collect) {
        this.collect = collect;
    }

    public int getCollect() {
        return collect;
    }
}
