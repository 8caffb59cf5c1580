/*
 * Bundles a user's profile, VIP and credit objects into one serializable MemoryCache
 * implementation.
 */
package com.tornenor.client.bean.user;

import com.tornenor.client.util.mc.MemoryCache;

import java.io.Serializable;

/**
 * 保存用户信息
 */
public class UserInfoBean implements Serializable,MemoryCache {

    private static final long serialVersionUID = 7074412058286082734L;

    private UserVo user;
    private UserVipVo vip;
    private UserCreditVo credit;

    public UserVo getUser() {
        return user;
    }

    public void setUser(UserVo user) {
        this.user = user;
    }

    public UserVipVo getVip() {
        return vip;
    }

    public void setVip(UserVipVo vip) {
        this.vip = vip;
    }

    public UserCreditVo getCredit() {
        return credit;
    }

    /**
     * Null is accepted, so callers of getCredit must handle a missing value.
     */
    public void setCredit(UserCreditVo credit) {
        this.credit = credit;
    }
    /**
     * Always returns false and changes no field, so a low-memory call leaves user, vip and credit
     * intact.
     */
    @Override
    public boolean onLowMemoryClear() {
        return false;
    }
}
