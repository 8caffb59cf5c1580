/*
 * Holds one chapter's id, its book's id and its title. PageLoader keeps an ordered list of these,
 * and NetPageLoader sends chapterId with the book id to fetch the chapter text.
 */
package com.tornenor.client.ireader;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

/**
 * A chapter of a book in the reader's table of contents (view type 0,
 * BookChapterListAdapterDelegate); greenDAO entity of BookChapterBeanDao, keyed by chapterId.
 */
public class BookChapterBean implements ItemModel {
    private String chapterId;
    private String bookId;
    private String name;

    public BookChapterBean() {
    }

    public BookChapterBean(String chapterId, String bookId, String name) {
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.name = name;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getViewType() {
        // Always 0, so every chapter in the list is drawn by the same delegate.
        return 0;
    }
}
