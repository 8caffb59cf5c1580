/*
 * Read-only pairing of one channel id with its list of BookTypeVo options. The list is returned as
 * stored, so toggling checked on its items changes this bean.
 */
package com.tornenor.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The book types of one channel (male or female) offered on the preference screens.
 */
public class PreferenceBean implements Serializable {
    private static final long serialVersionUID = 2130961578306922461L;

    private String channelId;
    private List<BookTypeVo> bookTypeList;

    public String getChannelId() {
        return channelId;
    }

    public List<BookTypeVo> getBookTypeList() {
        return bookTypeList;
    }
}
