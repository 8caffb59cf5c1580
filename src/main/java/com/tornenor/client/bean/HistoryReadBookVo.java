/*
 * Holds one read-history entry for a book: id, name, author, cover, shelf flag and read time.
 * Values are set by the six-argument constructor or the setters, and toString prints all six.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

public class HistoryReadBookVo implements Serializable {
    private static final long serialVersionUID = 1472143435575288115L;
    /**
     * A boxed Long, so it may be null; toString then prints null, without quotes.
     */
    private Long bookId;
    private String bookName;
    private String authorName;
    private String bookImageUrl;
    /**
     * Kept as a String rather than a boolean; nothing here interprets its value.
     */
    private String hasShelf;
    /**
     * A long with no unit conversion applied here; it is 0 after the no-argument constructor.
     */
    private long readDate;

    /**
     * Parameters follow field order. bookName and authorName are both Strings, so swapping them
     * compiles but stores each in the other's field.
     */
    public HistoryReadBookVo(Long bookId, String bookName, String authorName, String bookImageUrl, String hasShelf, long readDate) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.authorName = authorName;
        this.bookImageUrl = bookImageUrl;
        this.hasShelf = hasShelf;
        this.readDate = readDate;
    }

    public HistoryReadBookVo() {
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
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

    public String getBookImageUrl() {
        return bookImageUrl;
    }

    public void setBookImageUrl(String bookImageUrl) {
        this.bookImageUrl = bookImageUrl;
    }

    public String getHasShelf() {
        return hasShelf;
    }

    public void setHasShelf(String hasShelf) {
        this.hasShelf = hasShelf;
    }

    public long getReadDate() {
        return readDate;
    }

    public void setReadDate(long readDate) {
        this.readDate = readDate;
    }

    @Override
    public String toString() {
        return "HistoryReadBookVo{" +
                "bookId=" + bookId +
                ", bookName='" + bookName + '\'' +
                ", authorName='" + authorName + '\'' +
                ", bookImageUrl='" + bookImageUrl + '\'' +
                ", hasShelf='" + hasShelf + '\'' +
                ", readDate=" + readDate +
                '}';
    }
}
