/*
 * Holds a list of GradeVo records on top of BaseList, with plain accessors and no other state.
 */
package com.tornenor.client.bean;

import java.util.List;

public class GradeList extends BaseList {

    private static final long serialVersionUID = -6913940658619808962L;
    private List<GradeVo> records;

    public List<GradeVo> getRecords() {
        return records;
    }

    public void setRecords(List<GradeVo> records) {
        this.records = records;
    }
}
