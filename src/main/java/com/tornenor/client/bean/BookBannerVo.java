/*
 * Wraps a list of banner entries as one list row that always reports TYPE_BANNER, so the whole
 * banner list shows as a single item.
 */
package com.tornenor.client.bean;

import java.util.List;

public class BookBannerVo implements BookListItemBean {
    private List<BookBannerList> bannerLists;

    public List<BookBannerList> getBannerLists() {
        return bannerLists;
    }

    public void setBannerLists(List<BookBannerList> bannerLists) {
        this.bannerLists = bannerLists;
    }

    @Override
    public int getViewType() {
        return BookListItemBean.TYPE_BANNER;
    }
}
