/*
 * Adds a records list of UserVo entries to what BaseList already holds.
 */
package com.tornenor.client.bean;

import com.tornenor.client.bean.user.UserVo;

import java.io.Serializable;
import java.util.List;

/**
 * 关注者和粉丝列表
 */
public class UserListBean extends BaseList implements Serializable
{
    private static final long serialVersionUID = -8433068176287705110L;

    private List<UserVo> records;

    public List<UserVo> getRecords() {
        return records;
    }

    /**
     * Stores the caller's list without copying; null is kept as-is.
     */
    public void setRecords(List<UserVo> records) {
        this.records = records;
    }
}
