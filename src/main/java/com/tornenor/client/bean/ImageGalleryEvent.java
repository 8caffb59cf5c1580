/*
 * Carries a position and an optional book id as a serializable event; the two constructors differ
 * only in whether bookId is set.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

public class ImageGalleryEvent implements Serializable {
    public int getPosition() {
        return position;
    }

    public ImageGalleryEvent(int position, String bookId) {
        this.position = position;
        this.bookId = bookId;
    }

    private static final long serialVersionUID = 7650040363064141192L;



    private String bookId;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Leaves bookId null, so getBookId returns null for events made this way.
     */
    public ImageGalleryEvent(int position) {
        this.position = position;
    }

    private int position;

    public void setPosition(int position) {
        this.position = position;
    }




}
