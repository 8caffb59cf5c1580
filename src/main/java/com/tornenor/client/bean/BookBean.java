package com.tornenor.client.bean;

import com.tornenor.client.bean.user.UserVo;

import java.io.Serializable;
import java.util.List;

/**
 * A book attached to a post or a circle item, with the readers shown under it.
 */
public class BookBean implements Serializable {
    private static final long serialVersionUID = -1074631710152516301L;

    private String bookId;
    private String name;
    private String authorName;
    private String imageUrl;
    /**
     * Number of readers; userList holds at most a few of them.
     */
    private int users;
    private List<UserVo> userList;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getUsers() {
        return users;
    }

    public List<UserVo> getUserList() {
        return userList;
    }
}
