/*
 * Plain entity for a stored chapter; BookChapterDao reads it and writes it.
 */
package com.tornenor.client.dao;

/**
 * A stored chapter of a book (greenDAO entity of BookChapterDao, keyed by chapterId).
 */
public class BookChapter {
    private String chapterId;
    private String bookId;
    private String name;

    /**
     * Lets code create an empty instance and fill it through the setters, which is also how the
     * dao refreshes an existing entity.
     */
    public BookChapter() {
    }

    /**
     * The arguments follow the column order chapterId, bookId, name, which
     * BookChapterDao.readEntity relies on when it passes cursor values by position.
     */
    public BookChapter(String chapterId, String bookId, String name) {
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
}
