/*
 * Reply model whose identity, author and text are read-only. liked and likes have setters, so a
 * like can be applied in place without rebuilding the item.
 */
package com.tornenor.client.bean;

import com.tornenor.client.bean.square.CommentListVo;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.io.Serializable;

/**
 * A reply under a post comment (view type 1, BottomSheetListDelegate). liked is 1 when the
 * current user liked it; atCmment is the reply it answers, or null.
 */
public class ChildCommentListBean implements Serializable, ItemModel {
    private static final long serialVersionUID = 2581376845810185264L;

    private String commentId;
    private String postId;
    /**
     * A numeric id, unlike the String ids of the comment and the post.
     */
    private long userId;
    private String nickname;
    private String userAvatar;
    private String content;
    /**
     * A raw numeric time. Formatting it is left to the caller.
     */
    private long publishDate;
    private int liked;
    private int likes;
    private CommentListVo.AtCmment atCmment;

    public String getCommentId() {
        return commentId;
    }

    public String getPostId() {
        return postId;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getContent() {
        return content;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public int getLiked() {
        return liked;
    }

    /**
     * Change this together with setLikes so the flag and the count stay in step, for example liked
     * 0 to 1 with likes 4 to 5.
     */
    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public CommentListVo.AtCmment getAtCmment() {
        return atCmment;
    }

    @Override
    public int getViewType() {
        // Differs from the view type 0 of list headers, so replies and a header can share one
        // adapter.
        return 1;
    }
}
