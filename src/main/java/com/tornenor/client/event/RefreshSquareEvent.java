/*
 * Carries a post id, the like state and the like count, all fixed at construction; like is a 1 or
 * 0 flag, while likes is the total.
 */
package com.tornenor.client.event;

/**
 * Posted after a post was liked (like 1) or unliked (like 0) with its new like count, so lists
 * showing it update.
 */
public class RefreshSquareEvent {
    private String postId;
    private int like;
    private int likes;

    public RefreshSquareEvent(String postId, int like, int likes) {
        this.postId = postId;
        this.like = like;
        this.likes = likes;
    }

    public String getPostId() {
        return postId;
    }

    public int getLike() {
        return like;
    }

    public int getLikes() {
        return likes;
    }
}
