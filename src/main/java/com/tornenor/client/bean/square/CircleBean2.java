/*
 * Groups a circle's details: its id, a CircleBean, the user's JoinInfo and a list of ComponentList
 * entries.
 */
package com.tornenor.client.bean.square;

import java.io.Serializable;
import java.util.List;

/**
 * 部落详情信息实体类
 */
public class CircleBean2 implements Serializable {

    /**
     * Fixed so serialized copies stay readable.
     */
    private static final long serialVersionUID = 8538344066560133547L;
    /**
     * 部落ID
     */
    private String circleId;
    /**
     * 部落信息实体
     */
    private CircleBean circle;
    private JoinInfo joinInfo;
    private List<ComponentList> componentList;

    public JoinInfo getJoinInfo() {
        return joinInfo;
    }

    public void setJoinInfo(JoinInfo joinInfo) {
        this.joinInfo = joinInfo;
    }

    public List<ComponentList> getComponentList() {
        return componentList;
    }

    /**
     * Stores the list reference as given, without a copy.
     */
    public void setComponentList(List<ComponentList> componentList) {
        this.componentList = componentList;
    }

    public String getCircleId() {
        return circleId;
    }

    /**
     * The id is stored apart from the CircleBean, and nothing keeps the two in agreement.
     */
    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public CircleBean getCircle() {
        return circle;
    }

    public void setCircle(CircleBean circle) {
        this.circle = circle;
    }
}
