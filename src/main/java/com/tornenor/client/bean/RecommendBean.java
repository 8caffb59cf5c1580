/*
 * Pairs a recommended post with its circle, a recommendation id and an integer type code, and
 * reports view type 1 so it is told apart from the beans that return 0.
 */
package com.tornenor.client.bean;

import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.io.Serializable;

/**
 * 推荐贴实体类
 */
public class RecommendBean implements Serializable, ItemModel {
    /**
     * Serialization checks this value, so altering it makes earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = -5132816700486565314L;

    /**
     * 推荐贴id
     */
    private String id;
    /**
     * 帖子所属部落
     */
    private com.tornenor.client.bean.square.CircleBean  circle;
    /**
     * 帖子
     */
    private SquareListVo  post;
    /**
     * 推荐类型枚举 字面：首页推荐、首页新书推荐、首页热门推荐、广场推荐、广场新书推荐、广场热门
     */
    private int homeRecTypeEnum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SquareListVo getPost() {
        return post;
    }

    public void setPost(SquareListVo post) {
        this.post = post;
    }

    public int getHomeRecTypeEnum() {
        return homeRecTypeEnum;
    }

    /**
     * Stores the code unchecked, so any int is accepted, not only the six kinds listed on the
     * field.
     */
    public void setHomeRecTypeEnum(int homeRecTypeEnum) {
        this.homeRecTypeEnum = homeRecTypeEnum;
    }

    public com.tornenor.client.bean.square.CircleBean getCircle() {
        return circle;
    }

    public void setCircle(com.tornenor.client.bean.square.CircleBean circle) {
        this.circle = circle;
    }

    /**
     * Always returns 1, unlike NewBookBean, SquareHeadBean and SquareBean, which return 0.
     */
    @Override
    public int getViewType() {
        return 1;
    }
}
