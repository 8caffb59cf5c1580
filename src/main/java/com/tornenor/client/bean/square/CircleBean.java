/*
 * Groups a circle's id, name, description and cover with a mixed list of its items, each of which
 * is a post or a book.
 */
package com.tornenor.client.bean.square;

import java.io.Serializable;
import java.util.List;

/**
 * The circle a recommended post comes from, with some of its items.
 */
public class CircleBean implements Serializable {
    private static final long serialVersionUID = 985489552431073632L;

    private String id;
    private String name;
    private String description;
    private String coverImageUrl;
    /**
     * One list mixes both kinds of item, so read each entry's type before calling getPost() or
     * getBook().
     */
    private List<CircleItemList> itemList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public List<CircleItemList> getItemList() {
        return itemList;
    }
}
