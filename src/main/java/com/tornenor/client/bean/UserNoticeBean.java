/*
 * Extends BaseList with a records list of UserNoticeList entries, mirroring UserListBean with a
 * different element type.
 */
package com.tornenor.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户消息列表
 */
public class UserNoticeBean extends BaseList implements Serializable
{
    private static final long serialVersionUID = -5251063046742973574L;

    private List<UserNoticeList> records;

    public List<UserNoticeList> getRecords()
    {
        return records;
    }

    /**
     * The list reference is kept, not copied.
     */
    public void setRecords(List<UserNoticeList> records)
    {
        this.records = records;
    }
}
