/*
 * Defines the view-type codes that list items return from getViewType, so a multi-type list can
 * pick a layout for each row.
 */
package com.tornenor.client.bean;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

public interface BookListItemBean extends ItemModel {
    //书单列表item
    int TYPE_BOOK_LIST_ITEM = 0;
    int TYPE_BANNER = 1;
    int TYPE_CATEGORY = 2;
    int TYPE_HOT = 3;
    int TYPE_JIGNDIAN = 4;
    //书单
    int TYPE_BOOK_DAN = 5;
    //暂无数据
    int TYPE_BOOK_EMPTY = 6;

    @Override
    int getViewType();
}
