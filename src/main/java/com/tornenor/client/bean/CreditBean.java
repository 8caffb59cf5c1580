/*
 * Holds CreditListVo records in records on top of BaseList, with plain accessors and no other
 * state.
 */
package com.tornenor.client.bean;

import java.io.Serializable;
import java.util.List;

public class CreditBean extends BaseList implements Serializable {
    private List<CreditListVo> records;

    public List<CreditListVo> getRecords() {
        return records;
    }

    public void setRecords(List<CreditListVo> records) {
        this.records = records;
    }
}
