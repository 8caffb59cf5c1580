/*
 * Hot search word fitted to the FlowBeanVo contract. The flow label is name, and isSelected is
 * always false, so these words are never drawn as selected.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

/**
 * A hot search word shown in the search screen's flow layout.
 */
public class SearchHotVo extends FlowBeanVo implements Serializable {
    private static final long serialVersionUID = -3011764180637088353L;

    private String name;

    @Override
    public String getFlowName() {
        return name;
    }

    @Override
    public boolean isSelected() {
        return false;
    }
}
