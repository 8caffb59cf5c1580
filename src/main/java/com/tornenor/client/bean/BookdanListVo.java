/*
 * A list item with no data that always reports TYPE_BOOK_LIST_ITEM.
 */
package com.tornenor.client.bean;

public class BookdanListVo implements BookListItemBean {
    @Override
    public int getViewType() {
        return TYPE_BOOK_LIST_ITEM;
    }
}
