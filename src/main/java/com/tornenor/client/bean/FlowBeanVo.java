/*
 * An abstract base whose subclasses supply a flow name string and a selected flag.
 */
package com.tornenor.client.bean;

public abstract class FlowBeanVo {

    public abstract String getFlowName();

    public abstract boolean isSelected();
}
