/*
 * Immutable EventBus message that identifies the tapped thumbnail by both its index and its view.
 */
package com.tornenor.client.bean;

import android.widget.ImageView;

/**
 * Asks the publish screens to open the image viewer from the tapped thumbnail.
 */
public class ImageGalleryEvent2 {
    private int position;
    /**
     * Holds a View reference, so the event should not be kept past the life of its screen.
     */
    private ImageView imageView;

    public ImageGalleryEvent2(int position, ImageView imageView) {
        this.position = position;
        this.imageView = imageView;
    }

    public int getPosition() {
        return position;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
