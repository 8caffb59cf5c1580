/*
 * Read-only circle model with its identity, cover, type and two counters. ItemModel lets list
 * adapters place it, and Serializable lets it travel inside a serialized post.
 */
package com.tornenor.client.bean;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.io.Serializable;

/**
 * A circle (topic group) in the circle lists (view type 0, CircleListDelegate); also the
 * circle a post belongs to.
 */
public class CircleListVo implements Serializable, ItemModel {
    private static final long serialVersionUID = -1671276211023356591L;

    private String id;
    private String name;
    private String description;
    private String coverImageUrl;
    /**
     * Circle type id; the hot list groups circles by it.
     */
    private String type;
    /**
     * Display text for the type id. Grouping should use type, not this name.
     */
    private String typeName;
    /**
     * Members.
     */
    private int users;
    /**
     * Posts in the circle.
     */
    private int posts;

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

    /**
     * The id is a String, so compare it with equals, not ==.
     */
    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getUsers() {
        return users;
    }

    public int getPosts() {
        return posts;
    }

    @Override
    public int getViewType() {
        // Fixed per class, so every circle in a list goes to the same delegate.
        return 0;
    }
}
