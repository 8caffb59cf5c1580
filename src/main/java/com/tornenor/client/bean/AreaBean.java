/*
 * Model for one selectable list entry. It holds an id, a display name and a selection flag that
 * the screen changes as the user picks an entry.
 */
package com.tornenor.client.bean;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

/**
 * One ranking type in the left column of the ranking screen; the id doubles as the type
 * sent to the server. View type 1 is the RankingTextAdapterDelegate row.
 */
public class AreaBean implements ItemModel {
    /**
     * The id can be changed through setId, but name can only be set in a constructor.
     */
    private int id;
    private String name;
    /**
     * The no-argument and two-argument constructors leave this false. Only the three-argument
     * constructor sets it up front.
     */
    private boolean selected;

    public AreaBean() {
    }

    public AreaBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public AreaBean(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getViewType() {
        // The value is fixed for the class, so the multi-type adapter sends every AreaBean to the
        // same delegate.
        return 1;
    }
}
