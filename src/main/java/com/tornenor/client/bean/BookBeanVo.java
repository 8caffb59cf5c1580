/*
 * Carries a list of BookListVo records on top of whatever BaseList holds, and is Serializable so
 * the whole list can be stored or passed along.
 */
package com.tornenor.client.bean;

import java.io.Serializable;
import java.util.List;

public class BookBeanVo extends BaseList implements Serializable {
    private static final long serialVersionUID = 6690983043992110103L;
    private List<BookListVo> records;

    public List<BookListVo> getRecords() {
        return records;
    }

    public void setRecords(List<BookListVo> records) {
        this.records = records;
    }
}
