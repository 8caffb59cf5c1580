/*
 * Mutable header item filled through setters with the book's name, author and image plus a list of
 * grades. It does not implement Serializable, so it cannot be put in a Bundle as a Serializable.
 */
package com.tornenor.client.bean;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.util.List;

/**
 * Header of the book comment list: the book and its first grades (view type 0,
 * CommentHeaderAdapterDelegate).
 */
public class CommentHeadBean implements ItemModel {
    private String bookId;
    private String bookName;
    private String authorName;
    private String bookImage;
    /**
     * Stored by reference: setRecords keeps the caller's list, so later changes to that list show
     * up in the header.
     */
    private List<GradeVo> records;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getBookImage() {
        return bookImage;
    }

    public void setBookImage(String bookImage) {
        this.bookImage = bookImage;
    }

    public List<GradeVo> getRecords() {
        return records;
    }

    public void setRecords(List<GradeVo> records) {
        this.records = records;
    }

    @Override
    public int getViewType() {
        // Differs from the view type 1 of the GradeVo rows, so one adapter can hold the header and
        // the grades.
        return 0;
    }
}
