/*
 * Holds CircleListVo records on top of BaseList and also serves as a list item, with getViewType
 * fixed at 0 whatever its records.
 */
package com.tornenor.client.bean;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.util.List;

public class CircleBean extends BaseList implements ItemModel {
    private static final long serialVersionUID = -3323787354545149752L;
    private List<CircleListVo> records;

    public List<CircleListVo> getRecords() {
        return records;
    }

    public void setRecords(List<CircleListVo> records) {
        this.records = records;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
