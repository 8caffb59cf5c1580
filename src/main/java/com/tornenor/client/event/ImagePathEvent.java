/*
 * Immutable carrier of an image list, a start index, a subscriber type and the source ImageView,
 * all fixed in the constructor.
 */
package com.tornenor.client.event;

import android.widget.ImageView;

import java.util.List;

/**
 * Asks a screen to open the image viewer on imagePath at position, from imageView. type tells
 * which screen handles it: each subscriber only reacts to its own type.
 */
public class ImagePathEvent {
    /**
     * The list is stored as given, so later changes the poster makes to it are seen by
     * subscribers.
     */
    private List<String> imagePath;
    /**
     * Index into imagePath; no range check is made here.
     */
    private int position;
    private int type;
    private ImageView imageView;

    public ImagePathEvent(List<String> imagePath, int position, int type, ImageView imageView) {
        this.imagePath = imagePath;
        this.position = position;
        this.type = type;
        this.imageView = imageView;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
