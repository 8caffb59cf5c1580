/*
 * Immutable pair of a circle type id and its tab title, set only through the constructor.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

/**
 * A circle type shown as a tab of the circle screen.
 */
public class CircleTypeBean implements Serializable {
    private static final long serialVersionUID = -3822367706597667478L;

    private String id;
    private String name;

    /**
     * Both values are stored as given; null is not rejected.
     */
    public CircleTypeBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
