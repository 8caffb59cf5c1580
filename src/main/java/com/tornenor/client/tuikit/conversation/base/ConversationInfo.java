/*
 * Mutable row model that ConversationLayout builds from each IM conversation and
 * ConversationListLayout displays.
 */
package com.tornenor.client.tuikit.conversation.base;

/**
 * One row of the conversation list. id is the peer (user or group id); top marks a pinned
 * conversation.
 */
public class ConversationInfo {

    /**
     * Used both to delete the IM conversation and as the key in ConversationLayout's pin set.
     */
    private String id;
    private String title;
    private String iconUrl;
    /**
     * Selects Group rather than C2C when the conversation is deleted.
     */
    private boolean group;
    private boolean top;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
