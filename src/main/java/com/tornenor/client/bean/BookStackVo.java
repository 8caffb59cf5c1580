/*
 * Holds one entry of a user's book stack: book id, user id, name, cover, order number, delete and
 * history flags and a last-read time. Values are set through the full constructor or the setters.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

public class BookStackVo implements Serializable {
    private static final long serialVersionUID = 2462377267024851617L;

    /**
     * A boxed Long, so unlike userId it can be null; getBookId returns null after the no-argument
     * constructor.
     */
    private Long bookId;
    private long userId;
    private String bookName;
    private String bookImageUrl;
    /**
     * Stored as given; nothing here sorts by it or checks its range.
     */
    private int orderNumber;
    /**
     * The boolean accessors are named getDelete and getHistory, not isDelete and isHistory.
     */
    private boolean delete;
    private boolean history;
    /**
     * A long value with no unit conversion applied here; it is 0 until set.
     */
    private long lastReadDate;

    /**
     * Arguments follow field order, and the boxed bookId may be passed as null.
     */
    public BookStackVo(Long bookId, long userId, String bookName, String bookImageUrl, int orderNumber, boolean delete, boolean history, long lastReadDate) {
        this.bookId = bookId;
        this.userId = userId;
        this.bookName = bookName;
        this.bookImageUrl = bookImageUrl;
        this.orderNumber = orderNumber;
        this.delete = delete;
        this.history = history;
        this.lastReadDate = lastReadDate;
    }

    public BookStackVo() {
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookImageUrl() {
        return bookImageUrl;
    }

    public void setBookImageUrl(String bookImageUrl) {
        this.bookImageUrl = bookImageUrl;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public boolean getDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean getHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public long getLastReadDate() {
        return lastReadDate;
    }

    public void setLastReadDate(long lastReadDate) {
        this.lastReadDate = lastReadDate;
    }
}
