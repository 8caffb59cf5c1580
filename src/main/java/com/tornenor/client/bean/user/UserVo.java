/*
 * Describes a user both as the signed-in profile and as a row of the follow lists. The id,
 * nickname, avatar and gender have setters, so the local profile can be edited; the counts, the
 * background image, the signature and eachFollow are read-only. Only follow can be flipped, so
 * that a row shows a follow change at once.
 */
package com.tornenor.client.bean.user;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.io.Serializable;

/**
 * A user: the signed-in user's profile and the rows of the user lists (view type 0,
 * AttentionListDelegate). follow is 1 when the current user follows this one, eachFollow 1 when both
 * follow each other; readTotalTime is in seconds.
 */
public class UserVo implements Serializable, ItemModel {
    private static final long serialVersionUID = 1494851857762432836L;

    private long userId;
    private String nickname;
    private String avatarUrl;
    private String backgroundImageUrl;
    private String gender;
    private String signature;
    private int follow;
    /**
     * Only follow has a setter, so after a follow or unfollow tap eachFollow keeps its old value
     * until the user is loaded again.
     */
    private int eachFollow;
    private int followCount;
    private int followerCount;
    /**
     * Counted in seconds, so 5400 reads as 90 minutes.
     */
    private int readTotalTime;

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

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getEachFollow() {
        return eachFollow;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getReadTotalTime() {
        return readTotalTime;
    }

    /**
     * 0 is the only view type these rows report, so every UserVo binds to the same delegate.
     */
    @Override
    public int getViewType() {
        return 0;
    }
}
