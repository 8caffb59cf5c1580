/*
 * Records whether the user has joined a circle and when, as an int flag and a millisecond
 * timestamp.
 */
package com.tornenor.client.bean.square;

import java.io.Serializable;

/**
 * 部落加入状态实体类
 */
public class JoinInfo implements Serializable {

    private static final long serialVersionUID = 7866584770178972269L;
    /**
     * 加入时间(时间戳毫秒）--long型
     */
    private long joinDate;
    /**
     * 用户是否加入该部落 0:否，1：是
     */
    private int joined;

    public long getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(long joinDate) {
        this.joinDate = joinDate;
    }

    public int getJoined() {
        return joined;
    }

    /**
     * Any int is stored; only 0 and 1 carry the meaning given on the field.
     */
    public void setJoined(int joined) {
        this.joined = joined;
    }
}
