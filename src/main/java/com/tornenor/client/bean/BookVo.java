/*
 * Read-only entry of the reading history: the book's identity and cover, a date string and the
 * reading progress.
 */
package com.tornenor.client.bean;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.io.Serializable;

/**
 * A book of the read history (view type 0, HistoryListDelegate).
 */
public class BookVo implements Serializable, ItemModel {
    private static final long serialVersionUID = -333480201020322747L;

    private String id;
    private String name;
    private String authorName;
    private String coverImage;
    private String dateStr;
    /**
     * Read progress in percent.
     */
    private int progress;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDateStr() {
        return dateStr;
    }

    /**
     * Returned as stored. Nothing here clamps it to the range 0 to 100.
     */
    public int getProgress() {
        return progress;
    }

    @Override
    public int getViewType() {
        // Fixed per class, so every history entry goes to the same delegate.
        return 0;
    }
}
