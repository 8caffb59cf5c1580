/*
 * Holds one list of ChildCommentListBean records in records, on top of what BaseList provides, and
 * adds no other state.
 */
package com.tornenor.client.bean;

import java.util.List;

public class ChildCommentBean extends BaseList {

    private static final long serialVersionUID = 3729938827332665539L;
    private List<ChildCommentListBean> records;

    public List<ChildCommentListBean> getRecords() {
        return records;
    }

    public void setRecords(List<ChildCommentListBean> records) {
        this.records = records;
    }


}
