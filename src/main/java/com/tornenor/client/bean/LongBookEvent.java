/*
 * Immutable EventBus message that holds the pressed book's shelf index and the pressed ImageView.
 */
package com.tornenor.client.bean;

import android.widget.ImageView;

/**
 * Posted on a long press of a book on the shelf; position is the book's index.
 */
public class LongBookEvent {
    private int position;
    private ImageView imageView;

    public LongBookEvent(int position, ImageView imageView) {
        this.position = position;
        this.imageView = imageView;
    }

    public int getPosition() {
        return position;
    }
}
