/*
 * Message-center notice: who sent it, when, what it targets, and the follow state towards the
 * sender. The nested Post, Comment and Follow types describe those parts. Which of them are
 * present depends on the kind of notice, so the others may be unset. Only Follow is mutable, so a
 * follow toggle can update the row in place.
 */
package com.tornenor.client.bean;

import com.tornenor.client.bean.user.UserVo;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.io.Serializable;

/**
 * One notice of the message center (view type 0: fans, comment and like lists). targetType
 * is "POST" or "COMMENT"; post, comment and follow are filled according to the kind of notice.
 */
public class UserNoticeList implements Serializable, ItemModel {
    private static final long serialVersionUID = -3207593522621216831L;

    private UserVo senderUser;
    /**
     * A String, not an enum, so compare it with equals.
     */
    private String targetType;
    private long createDate;
    private Post post;
    private Comment comment;
    private Follow follow;

    public UserVo getSenderUser() {
        return senderUser;
    }

    public String getTargetType() {
        return targetType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public Post getPost() {
        return post;
    }

    public Comment getComment() {
        return comment;
    }

    public Follow getFollow() {
        return follow;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * The post the notice is about; attachmentType 1 means it has images (coverImage is the first).
     */
    public static class Post implements Serializable {
        private static final long serialVersionUID = 4417280536431067213L;

        private String id;
        /**
         * A boolean here, while Comment.deleted is an int flag; read each one with its own type.
         */
        private boolean deleted;
        /**
         * coverImage is an image only when this equals 1.
         */
        private int attachmentType;
        private String coverImage;

        public String getId() {
            return id;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public int getAttachmentType() {
            return attachmentType;
        }

        public String getCoverImage() {
            return coverImage;
        }
    }

    /**
     * The comment the notice is about; deleted is 1 once it was removed.
     */
    public static class Comment implements Serializable {
        private static final long serialVersionUID = -6702375412391865017L;

        /**
         * An int flag, unlike Post.deleted, so compare it with 1.
         */
        private int deleted;
        private String content;

        public int getDeleted() {
            return deleted;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Follow state towards the sender: followed is 1 when the current user follows them.
     */
    public static class Follow implements Serializable {
        private static final long serialVersionUID = 1120467993021376541L;

        private int followed;

        public int getFollowed() {
            return followed;
        }

        /**
         * The only setter in the notice, so following the sender can be applied without
         * refetching; set it to 1 when the user now follows them.
         */
        public void setFollowed(int followed) {
            this.followed = followed;
        }
    }
}
