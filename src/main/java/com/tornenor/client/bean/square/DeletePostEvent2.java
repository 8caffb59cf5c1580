/*
 * Same shape as DeletePostEvent. EventBus delivers by event class, so the separate type alone
 * keeps each of the two deletions away from the other's subscribers.
 */
package com.tornenor.client.bean.square;

/**
 * Posted when a post was deleted from the recommend list; kept apart from DeletePostEvent so
 * only RecommendListFragment receives it.
 */
public class DeletePostEvent2 {
    private String postId;

    public DeletePostEvent2(String postId) {
        this.postId = postId;
    }

    public String getPostId() {
        return postId;
    }
}
