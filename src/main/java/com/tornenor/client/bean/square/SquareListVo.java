/*
 * Holds one post for list display and for publishing: author, text, times, counters, its circle,
 * book, attachments, images, audio and tags, as plain fields with accessors. It is Serializable,
 * and as an ItemModel it reports the same view type for every post.
 */
package com.tornenor.client.bean.square;

import com.tornenor.client.bean.BookBean;
import com.tornenor.client.bean.CircleListVo;
import com.tornenor.client.bean.TagListBean;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.io.Serializable;
import java.util.List;

/**
 * A post of the square and circle lists (view type 1). like is 1 when the current user liked
 * it. PublishActivity fills one locally (imageList holds local paths, audioUrl a local file) and posts it
 * on EventBus to have it uploaded and published.
 */
public class SquareListVo implements Serializable, ItemModel {
    /**
     * Fixed version id, so serialized posts keep matching this class.
     */
    private static final long serialVersionUID = -2074494894737544710L;

    private String postId;
    /**
     * Id of the user shown with the post, together with nickname and avatarUrl.
     */
    private long userId;
    private String nickname;
    private String avatarUrl;
    private String content;
    /**
     * No setter exists, so it keeps whatever value the object was built with.
     */
    private long publishDate;
    /**
     * Date heading of the personal timeline, copied from publishDate.
     */
    private long publishTime;
    private int comments;
    private int like;
    /**
     * Total likes; like only tells whether the current user is among them.
     */
    private int likes;
    /**
     * Kept apart from circle, which has no setter, so a post can name its circle by id without the
     * full object.
     */
    private String circleId;
    private CircleListVo circle;
    /**
     * The book shown with the post, with its reader count and a few of its readers.
     */
    private BookBean book;
    private List<AttachmentVo> attachmentList;
    private List<String> imageList;
    private String audioUrl;
    private List<TagListBean> postTagList;

    public String getPostId() {
        return postId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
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

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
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

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public CircleListVo getCircle() {
        return circle;
    }

    public BookBean getBook() {
        return book;
    }

    public void setBook(BookBean book) {
        this.book = book;
    }

    public List<AttachmentVo> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentVo> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public List<TagListBean> getPostTagList() {
        return postTagList;
    }

    public void setPostTagList(List<TagListBean> postTagList) {
        this.postTagList = postTagList;
    }

    /**
     * Every instance returns the same type, so a multi-type adapter treats all posts alike.
     */
    @Override
    public int getViewType() {
        return 1;
    }
}
