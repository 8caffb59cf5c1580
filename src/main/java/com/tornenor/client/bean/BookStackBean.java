/*
 * Bundles a list of BookStackVo entries with a SignInfoVo and an int weekTime on top of BaseBean.
 * It also acts as a list item whose view type is always 0.
 */
package com.tornenor.client.bean;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.util.List;

public class BookStackBean extends BaseBean implements ItemModel {
    private static final long serialVersionUID = 8077696138515832577L;

    private List<BookStackVo> data;

    public SignInfoVo getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(SignInfoVo signInfo) {
        this.signInfo = signInfo;
    }

    private SignInfoVo signInfo;
    private int weekTime;

    public int getWeekTime() {
        return weekTime;
    }

    public void setWeekTime(int weekTime) {
        this.weekTime = weekTime;
    }

    public List<BookStackVo> getData() {
        return data;
    }

    public void setData(List<BookStackVo> data) {
        this.data = data;
    }

    @Override
    public int getViewType() {
        // Fixed at 0, the same number as BookListItemBean.TYPE_BOOK_LIST_ITEM, though this class
        // does not implement that interface.
        return 0;
    }
}
