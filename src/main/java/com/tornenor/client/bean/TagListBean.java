/*
 * Topic tag holding just a name, exposed through two getters so it fits both plain display code
 * and flow-layout code.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

/**
 * A topic tag of a post; the tag picker shows the same name as its flow name.
 */
public class TagListBean implements Serializable {
    private static final long serialVersionUID = -4267614459983442057L;

    private String name;

    /**
     * Leaves name null, so getName and getFlowName both return null.
     */
    public TagListBean() {
    }

    public TagListBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getFlowName() {
        return name;
    }
}
