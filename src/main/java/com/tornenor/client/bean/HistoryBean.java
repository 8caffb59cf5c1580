/*
 * Holds a list of BookVo records on top of BaseList; getRecords returns the stored list itself.
 */
package com.tornenor.client.bean;

import java.util.List;

public class HistoryBean extends BaseList {

    private static final long serialVersionUID = -4126320878827991530L;
    private List<BookVo> records;

    public List<BookVo> getRecords() {
        return records;
    }

    public void setRecords(List<BookVo> records) {
        this.records = records;
    }
}
