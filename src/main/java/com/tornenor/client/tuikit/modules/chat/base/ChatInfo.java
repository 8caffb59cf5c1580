/*
 * Plain mutable description of the conversation a chat screen should open.
 */
package com.tornenor.client.tuikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

/**
 * The conversation a chat screen opens: peer id, kind, and the name and avatar shown for it. Sent
 * between screens as a Serializable Intent extra.
 */
public class ChatInfo implements Serializable {

    /**
     * Fixed so that a serialized instance stays readable by this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to a one-to-one (C2C) conversation until setType is called.
     */
    private TIMConversationType type = TIMConversationType.C2C;
    private String id;
    private String chatName;
    /**
     * Only stored and returned here, and may be null.
     */
    private String iconUrl;

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
