/*
 * Book review model whose author, text, date, score, reply count and reply preview are read-only.
 * Only like and likes have setters, so a like can be applied in place. An empty instance has null
 * strings and zero counts.
 */
package com.tornenor.client.bean;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.io.Serializable;
import java.util.List;

/**
 * A grade (review) of a book (view type 1, CommentListAdapterDelegate). like is 1 when the
 * current user liked it. A new GradeVo() is also posted on EventBus to make the comment list reload.
 */
public class GradeVo implements Serializable, ItemModel {
    private static final long serialVersionUID = -2137071685478474616L;

    private String gradeId;
    private String nickname;
    private String avatarUrl;
    private String content;
    private long createDate;
    /**
     * Grade on a scale of 10; shown divided by 2 as stars.
     */
    private int gradeValue;
    /**
     * A count separate from commentList; the size of that list need not match it.
     */
    private int comments;
    private int like;
    private int likes;
    private List<CommnetVo> commentList;

    public String getGradeId() {
        return gradeId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    /**
     * Example: a value of 7 shows as 3.5 stars. Integer division would give 3, so divide as a
     * float to keep half stars.
     */
    public int getGradeValue() {
        return gradeValue;
    }

    public int getComments() {
        return comments;
    }

    public int getLike() {
        return like;
    }

    /**
     * Update this together with setLikes, for example like 0 to 1 and likes 9 to 10, so the flag
     * and the count agree.
     */
    public void setLike(int like) {
        this.like = like;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public List<CommnetVo> getCommentList() {
        return commentList;
    }

    @Override
    public int getViewType() {
        // View type 1 leaves 0 for the GradeVo2 header shown above the grades.
        return 1;
    }
}
