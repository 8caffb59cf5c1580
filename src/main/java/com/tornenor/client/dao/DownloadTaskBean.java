/*
 * Plain holder for one download task. DownloadTaskBeanDao builds it from a row with the
 * three-argument constructor and reads the fields back through the getters.
 */
package com.tornenor.client.dao;

/**
 * A book download task (greenDAO entity of DownloadTaskBeanDao, keyed by taskName).
 */
public class DownloadTaskBean {
    /**
     * Primary key text; two tasks with the same taskName map to one row.
     */
    private String taskName;
    private String bookId;
    /**
     * Any int is stored as-is in STATUS; this class does not check its range.
     */
    private int status;

    public DownloadTaskBean() {
    }

    public DownloadTaskBean(String taskName, String bookId, int status) {
        this.taskName = taskName;
        this.bookId = bookId;
        this.status = status;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
