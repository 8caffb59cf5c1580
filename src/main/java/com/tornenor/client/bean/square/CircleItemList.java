/*
 * Wraps one entry of a circle's item list, which holds either a post or a book.
 */
package com.tornenor.client.bean.square;

import com.tornenor.client.bean.BookBean;

import java.io.Serializable;

/**
 * An item of a circle: type 101 holds a post, 102 a book.
 */
public class CircleItemList implements Serializable {
    private static final long serialVersionUID = 2132876738934537303L;

    private int type;
    private SquareListVo post;
    private BookBean book;

    /**
     * Nothing in this class ties the value to the field that is filled, so callers must check it
     * before using post or book.
     */
    public int getType() {
        return type;
    }

    public SquareListVo getPost() {
        return post;
    }

    public BookBean getBook() {
        return book;
    }
}
