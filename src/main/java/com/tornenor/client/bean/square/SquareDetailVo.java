/*
 * Holds everything the detail screen shows for one post: the author, text, counts, linked book and
 * circle, attachments and tags. Most fields are read-only. The like pair, the follow flag and
 * replyCount have setters, so the header row can change after user actions without fetching a new
 * detail.
 */
package com.tornenor.client.bean.square;

import com.tornenor.client.bean.BookBean;
import com.tornenor.client.bean.CircleListVo;
import com.tornenor.client.bean.TagListBean;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of one post, shown as the header of its reply list (view type 0,
 * ReplyListHeaderAdapterDelegate). like is 1 when the current user liked it, followUser 1 when the
 * current user follows the author.
 */
public class SquareDetailVo implements Serializable, ItemModel {
    private static final long serialVersionUID = 3127948466392908145L;

    private String postId;
    private long userId;
    private String nickname;
    private String avatarUrl;
    private String content;
    private long publishDate;
    private int comments;
    private int replyCount;
    /**
     * like and likes change separately: liking sets like to 1 and moves likes, for example from 12
     * to 13, with a second call.
     */
    private int like;
    private int likes;
    /**
     * followUser is the only field about the author that has a setter, so a follow change can be
     * shown without loading the post again.
     */
    private int followUser;
    private BookBean book;
    private CircleListVo circle;
    private List<AttachmentVo> attachmentList;
    private List<TagListBean> postTagList;

    public String getPostId() {
        return postId;
    }

    public long getUserId() {
        return userId;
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

    public long getPublishDate() {
        return publishDate;
    }

    public int getComments() {
        return comments;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getFollowUser() {
        return followUser;
    }

    public void setFollowUser(int followUser) {
        this.followUser = followUser;
    }

    public BookBean getBook() {
        return book;
    }

    public CircleListVo getCircle() {
        return circle;
    }

    public List<AttachmentVo> getAttachmentList() {
        return attachmentList;
    }

    public List<TagListBean> getPostTagList() {
        return postTagList;
    }

    /**
     * 0 keeps the detail as a header type, apart from the comment rows of CommentListVo, which
     * return 1.
     */
    @Override
    public int getViewType() {
        return 0;
    }
}
