/*
 * Holds a list of UserVo records on top of BaseList, with plain accessors and no other state.
 */
package com.tornenor.client.bean;

import com.tornenor.client.bean.user.UserVo;

import java.util.List;

public class FollowList extends BaseList {
    private List<UserVo> records;

    public List<UserVo> getRecords() {
        return records;
    }

    public void setRecords(List<UserVo> records) {
        this.records = records;
    }
}
