/*
 * Pairs a post id with its comment count, both fixed at construction and read through getPostId()
 * and getCounts().
 */
package com.tornenor.client.event;

/**
 * Posted with the new comment count of a post, so lists showing it update their count.
 */
public class RefreshSquareCommentsEvent {
    private String postId;
    private int counts;

    public RefreshSquareCommentsEvent(String postId, int counts) {
        this.postId = postId;
        this.counts = counts;
    }

    public String getPostId() {
        return postId;
    }

    public int getCounts() {
        return counts;
    }
}
