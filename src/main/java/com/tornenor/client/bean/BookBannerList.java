/*
 * Read-only model shared by the banners and the category rows. Serializable lets it go into a
 * Bundle, and ItemModel lets the multi-type adapter place it.
 */
package com.tornenor.client.bean;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.io.Serializable;

/**
 * A banner or book category: the banners on the book home tabs and the rows of the category
 * list (view type 0, BookCategoryListAdapterDelegate).
 */
public class BookBannerList implements Serializable, ItemModel {
    private static final long serialVersionUID = 4044122895769952169L;

    private String id;
    private String name;
    private int bookCount;
    private String previewImageUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getBookCount() {
        return bookCount;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    @Override
    public int getViewType() {
        // BookVo, CircleListVo and other beans also report view type 0, so these beans cannot be
        // told apart by view type within one list.
        return 0;
    }
}
