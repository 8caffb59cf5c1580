/*
 * Tag fitted to FlowBeanVo. tagId identifies the tag, flowName is its label, and checked is the
 * toggle state that the flow layout reads through isSelected.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

/**
 * A selectable tag of the flow layouts (feedback kinds, book filters) and of a book's tags.
 * setChecked and isSelected read and write the same flag.
 */
public class TagBeanVo extends FlowBeanVo implements Serializable {
    private static final long serialVersionUID = 2636325423969220198L;

    private String tagId;
    private String flowName;
    private boolean checked;

    /**
     * Starts unchecked. Use the three-argument form to preselect a tag.
     */
    public TagBeanVo(String tagId, String flowName) {
        this.tagId = tagId;
        this.flowName = flowName;
    }

    public TagBeanVo(String tagId, String flowName, boolean checked) {
        this.tagId = tagId;
        this.flowName = flowName;
        this.checked = checked;
    }

    public String getTagId() {
        return tagId;
    }

    /**
     * The only mutator; the id and the label stay fixed after construction.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String getFlowName() {
        return flowName;
    }

    @Override
    public boolean isSelected() {
        return checked;
    }
}
