/*
 * Favorite record that links a collected book, given as a BookListVo, to its owner. Unlike most
 * beans here, every field has a setter, so the item can be built or edited on the client.
 */
package com.tornenor.client.bean;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.io.Serializable;

/**
 * A collected (favorite) book (view type 1, CollectListDelegate).
 */
public class CollectVo implements Serializable, ItemModel {
    private static final long serialVersionUID = 358451016394551648L;

    private String id;
    private String type;
    private long createDate;
    private String ownerId;
    private String ownerType;
    /**
     * The book to display. The other fields describe the collection record itself, not the book.
     */
    private BookListVo book;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public BookListVo getBook() {
        return book;
    }

    public void setBook(BookListVo book) {
        this.book = book;
    }

    @Override
    public int getViewType() {
        // View type 1 leaves 0 free for the CollectVo2 header, so the header and the rows can
        // share one list.
        return 1;
    }
}
