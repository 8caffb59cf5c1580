/*
 * A list item with no data that always reports TYPE_BANNER.
 */
package com.tornenor.client.bean;

public class BookdanHeaderListVo implements BookListItemBean {
    @Override
    public int getViewType() {
        return TYPE_BANNER;
    }
}
