/*
 * Read-only card model: a title and description above a list of BookListVo entries, with type
 * deciding how they are laid out.
 */
package com.tornenor.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A recommendation card of the "haokan" tab; type (101, 102, 103) picks the card layout.
 * Passed to CardFragment in its arguments, hence Serializable.
 */
public class CardBean implements Serializable {
    private static final long serialVersionUID = -1814746945394689409L;

    private int type;
    private String title;
    private String description;
    /**
     * Nothing here guarantees that this list is non-null or non-empty.
     */
    private List<BookListVo> bookList;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<BookListVo> getBookList() {
        return bookList;
    }
}
