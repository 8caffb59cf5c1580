/*
 * Models a comment of a post or a book grade, both as received data and as a row of the comment
 * lists. Almost every field is read-only; only postId and the like pair can change, so a row can
 * show a new like state in place. The nested AtCmment carries the nickname of the answered
 * comment's author, so the row can name whom it replies to.
 */
package com.tornenor.client.bean.square;

import com.tornenor.client.bean.ChildCommentListBean;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.io.Serializable;
import java.util.List;

/**
 * A comment of a post or of a book grade (view type 1, ReplyListAdapterDelegate and
 * CommentDetailListAdapterDelegate). liked is 1 when the current user liked it. A new CommentListVo() is
 * also posted on EventBus to make the comment screens reload.
 */
public class CommentListVo implements Serializable, ItemModel {
    private static final long serialVersionUID = 521609603252774509L;

    private String commentId;
    private String postId;
    /**
     * Together with postId, this tells what the comment belongs to. Only postId has a setter, so
     * the client can tag a comment with a post but not with a grade.
     */
    private String gradeId;
    private long userId;
    private String nickname;
    private String userAvatar;
    /**
     * Second avatar field beside userAvatar. Both are read-only here, so a screen that reads the
     * field the data left empty shows no avatar.
     */
    private String avatarUrl;
    private String content;
    private long publishDate;
    /**
     * Number of replies.
     */
    private int comments;
    /**
     * setLiked changes only this field; likes does not follow it, so a like tap also needs
     * setLikes, for example from 9 to 10.
     */
    private int liked;
    private int likes;
    /**
     * Replies carried inside the comment; the total number of replies is kept separately in
     * comments.
     */
    private List<ChildCommentListBean> childCommentList;
    /**
     * The comment this one answers, or null.
     */
    private AtCmment atCmment;

    public String getCommentId() {
        return commentId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getGradeId() {
        return gradeId;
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

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public int getComments() {
        return comments;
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

    public List<ChildCommentListBean> getChildCommentList() {
        return childCommentList;
    }

    public AtCmment getAtCmment() {
        return atCmment;
    }

    /**
     * 1 sets this row apart from the header types that return 0, SquareDetailVo and
     * CommentHeaderVo, in the lists that mix them.
     */
    @Override
    public int getViewType() {
        return 1;
    }

    /**
     * The author of the comment that is answered.
     */
    public static class AtCmment implements Serializable {
        /**
         * AtCmment must itself be Serializable because CommentListVo holds it as a field; Java
         * serialization fails on any non-serializable field it reaches.
         */
        private static final long serialVersionUID = -3385627411208345571L;

        private String nickName;

        public String getNickName() {
            return nickName;
        }
    }
}
