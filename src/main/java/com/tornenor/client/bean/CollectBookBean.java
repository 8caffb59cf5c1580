/*
 * Holds CollectVo records on top of BaseList. It is Serializable and uses the same
 * serialVersionUID value as BookBeanVo.
 */
package com.tornenor.client.bean;

import java.io.Serializable;
import java.util.List;

public class CollectBookBean extends BaseList implements Serializable {
    private static final long serialVersionUID = 6690983043992110103L;
    private List<CollectVo> records;

    public List<CollectVo> getRecords() {
        return records;
    }

    public void setRecords(List<CollectVo> records) {
        this.records = records;
    }
}
