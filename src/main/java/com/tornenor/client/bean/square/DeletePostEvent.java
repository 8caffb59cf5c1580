/*
 * Event object that carries only the id of the deleted post, fixed in the constructor.
 */
package com.tornenor.client.bean.square;

/**
 * Posted when a post was deleted, so lists drop it.
 */
public class DeletePostEvent {
    private String postId;

    public DeletePostEvent(String postId) {
        this.postId = postId;
    }

    public String getPostId() {
        return postId;
    }
}
