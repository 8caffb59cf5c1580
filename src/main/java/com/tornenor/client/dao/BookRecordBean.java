/*
 * Plain holder for one book's reading position, with no logic of its own. BookRecordBeanDao
 * creates it from a row with the three-argument constructor, and it reads the fields back through
 * the getters when binding a row.
 */
package com.tornenor.client.dao;

/**
 * Where the reader stopped in a book: chapter index and page index (greenDAO entity of
 * BookRecordBeanDao, keyed by bookId).
 */
public class BookRecordBean {
    /**
     * Primary key of the row in the BOOK_ID column; two beans with the same bookId map to the same
     * row.
     */
    private String bookId;
    private int chapter;
    private int pagePos;

    /**
     * BookRecordBeanDao does not call this; it builds beans with the three-argument constructor.
     */
    public BookRecordBean() {
    }

    public BookRecordBean(String bookId, int chapter, int pagePos) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.pagePos = pagePos;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
