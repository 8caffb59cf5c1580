/*
 * Read-only paging counters with no setters or constructor that takes them. Each one keeps the int
 * default of 0 when nothing fills it.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

/**
 * Paging fields of a list page returned by the server; each subclass adds its own typed
 * records list. current is the page that was returned, pages the page count, total the record count.
 */
public class BaseList implements Serializable {
    private static final long serialVersionUID = 4133058292938866941L;

    private int current;
    private int pages;
    private int total;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
