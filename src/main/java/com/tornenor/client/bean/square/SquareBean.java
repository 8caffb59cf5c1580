/*
 * Extends BaseList with a list of SquareListVo records and also acts as a list row reporting view
 * type 0.
 */
package com.tornenor.client.bean.square;

import com.tornenor.client.bean.BaseList;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.io.Serializable;
import java.util.List;

/**
 * 广场条目实体类
 */
public class SquareBean extends BaseList implements Serializable, ItemModel {

    private static final long serialVersionUID = 378720893832176102L;

    private List<SquareListVo> records;

    public List<SquareListVo> getRecords() {
        return records;
    }

    public void setRecords(List<SquareListVo> records) {
        this.records = records;
    }

    /**
     * Returns 0, matching SquareHeadBean and NewBookBean rather than the 1 that RecommendBean
     * returns.
     */
    @Override
    public int getViewType(){
        return 0;
    }
}
