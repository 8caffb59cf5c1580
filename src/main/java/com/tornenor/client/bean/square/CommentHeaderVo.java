/*
 * Backs the header row of a reply sheet with a mutable copy of a comment's author, text, time and
 * like state. Every field except userId has a setter, so the caller fills the copy field by field
 * from a CommentListVo. The like pair can be changed later to show a tap without building the row
 * again.
 */
package com.tornenor.client.bean.square;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

/**
 * The comment at the top of the reply sheet (view type 0, BottomSheetDelegate), copied
 * from a CommentListVo. liked is 1 when the current user liked it.
 */
public class CommentHeaderVo implements ItemModel {
    private String commentId;
    private long userId;
    private String nickname;
    private String userAvatar;
    private String content;
    private long publishDate;
    /**
     * liked and likes are separate fields. Marking a like means calling setLiked(1) and also
     * moving likes, for example from 4 to 5, with setLikes.
     */
    private int liked;
    private int likes;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    /**
     * 0 must stay different from the 1 of CommentListVo, so that the header and the replies
     * beneath it bind to different delegates.
     */
    @Override
    public int getViewType() {
        return 0;
    }
}
