/*
 * Holds three unread counts, for follows, likes and comments, as ints with plain accessors. There
 * is no sum or check, so a caller that needs a total adds them itself.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

public class MsgReads implements Serializable {
    private int followUnReads;
    private int likeUnReads;
    private int commentUnReads;

    public int getFollowUnReads() {
        return followUnReads;
    }

    public void setFollowUnReads(int followUnReads) {
        this.followUnReads = followUnReads;
    }

    public int getLikeUnReads() {
        return likeUnReads;
    }

    public void setLikeUnReads(int likeUnReads) {
        this.likeUnReads = likeUnReads;
    }

    public int getCommentUnReads() {
        return commentUnReads;
    }

    public void setCommentUnReads(int commentUnReads) {
        this.commentUnReads = commentUnReads;
    }
}
