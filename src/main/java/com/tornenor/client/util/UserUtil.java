/*
 * Keeps the signed-in user's profile and token in two layers, a memory cache and the Cache store,
 * each under its own key. Readers such as getUser and getTokenBean look in memory first and, on a
 * miss, load from Cache and put the result back in memory. Writers store to both layers: setUser
 * merges into the existing profile, while login and refreshUserInfo replace it outright and post
 * EventBus events. The many small getters turn a missing user into an empty string, zero or null.
 * logoutLogin clears both layers and the sign state.
 */
package com.tornenor.client.util;

import android.text.TextUtils;

import com.tornenor.client.activity.LoginVo;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.bean.user.TokenBean;
import com.tornenor.client.bean.user.UserCreditVo;
import com.tornenor.client.bean.user.UserInfoBean;
import com.tornenor.client.bean.user.UserVipVo;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.event.PersonEvent;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.mc.MemoryCacheMannage;

import de.greenrobot.event.EventBus;

public class UserUtil {
    /**
     * Keys for the Cache store; the MEMORY_ keys below hold the same objects in the memory cache.
     */
    private final static String CACHE_KEY_TOKEN = "user_token.cache";
    private final static String CACHE_KEY_USER = "user_info.cache";
    private static final String MEMORY_CACHE_KEY_TOKEN = "memory_cache_key_token_info";
    private static final String MEMORY_CACHE_KEY_USER = "memory_cache_key_user_info";

    public static void setUser(UserInfoBean user) {
        copy(user, false);
    }

    public static void setToken(TokenBean token) {
        copy(token);
    }

    private static synchronized void copy(TokenBean token) {
        if (token == null) return;
        MemoryCacheMannage.getInstance().put(MEMORY_CACHE_KEY_TOKEN, token);
        Cache.put(CACHE_KEY_TOKEN, token);
    }

    /**
     * Merges a partial profile into the stored one. userId is taken only when non-zero, and
     * nickname, avatar and gender only when non-empty, so an update with nickname "" keeps the old
     * name. Other fields of the incoming bean are not copied. When getUser came from memory, old
     * is that cached instance, so it is changed in place before being written to both layers.
     */
    private static synchronized void copy(UserInfoBean user, boolean logLogin) {
        if (user == null) return;
        UserInfoBean old = getUser();
        // With nothing stored yet, the incoming bean is saved whole.
        if (old == null) {
            MemoryCacheMannage.getInstance().put(MEMORY_CACHE_KEY_USER, user);
            Cache.put(CACHE_KEY_USER, user);
        } else {
            if (user.getUser().getUserId() != 0) {
                old.getUser().setUserId(user.getUser().getUserId());
            }
            if (!TextUtils.isEmpty(user.getUser().getNickname())) {
                old.getUser().setNickname(user.getUser().getNickname());
            }
            if (!TextUtils.isEmpty(user.getUser().getAvatarUrl())) {
                old.getUser().setAvatarUrl(user.getUser().getAvatarUrl());
            }
            if (!TextUtils.isEmpty(user.getUser().getGender())) {
                old.getUser().setGender(user.getUser().getGender());
            }
            MemoryCacheMannage.getInstance().put(MEMORY_CACHE_KEY_USER, old);
            Cache.put(CACHE_KEY_USER, old);
        }
    }

    /**
     * Memory is checked first; a Cache hit is promoted to memory so later calls skip the Cache
     * read.
     */
    public static UserInfoBean getUser() {
        UserInfoBean bean = (UserInfoBean) MemoryCacheMannage.getInstance().get(MEMORY_CACHE_KEY_USER);
        if (bean == null) {
            bean = Cache.getAsObject(CACHE_KEY_USER, UserInfoBean.class);
            if (bean != null) {
                MemoryCacheMannage.getInstance().put(MEMORY_CACHE_KEY_USER, bean);
            }
        }
        return bean;
    }

    public static long getUserId() {
        if (getUser() != null) {
            return getUser().getUser().getUserId();
        } else {
            return 0;
        }
    }

    /**
     * Returns a placeholder prompt text when there is no user or the signature is empty.
     */
    public static String getSignature() {
        if (getUser() != null && !TextUtils.isEmpty(getUser().getUser().getSignature())) {
            return getUser().getUser().getSignature();
        } else {
            return "添加个性签名";
        }
    }

    /**
     * The count becomes text by string concatenation, so 0 gives "0" while a missing user gives
     * "".
     */
    public static String getFollowCount() {
        if (getUser() != null) {
            return getUser().getUser().getFollowCount() + "";
        } else {
            return "";
        }
    }

    public static String getFollowerCount() {
        if (getUser() != null) {
            return getUser().getUser().getFollowerCount() + "";
        } else {
            return "";
        }
    }

    /**
     * 昵称
     */
    public static String getNickName() {
        if (getUser() != null) {
            return getUser().getUser().getNickname();
        } else {
            return "";
        }
    }

    /**
     * 头像地址
     */
    public static String getAvatarUrl() {
        if (getUser() != null) {
            return getUser().getUser().getAvatarUrl();
        } else {
            return "";
        }
    }

    /**
     * 获取背景地址，为空时取头像地址
     */
    public static String getBackgroundImageUrl() {
        if (getUser() != null) {
            if (!TextUtils.isEmpty(getUser().getUser().getBackgroundImageUrl())) {
                return getUser().getUser().getBackgroundImageUrl();
            } else {
                return getUser().getUser().getAvatarUrl();
            }
        } else {
            return "";
        }
    }

    /**
     * 读过的分钟数
     */
    public static int getReadTotalTime() {
        // Integer division truncates, so a stored value of 150 yields 2.
        if (getUser() != null) {
            return getUser().getUser().getReadTotalTime() / 60;
        } else {
            return 0;
        }
    }


    public static UserVipVo getVipBean() {
        if (getUser() != null) {
            return getUser().getVip();
        } else {
            return null;
        }
    }

    public static UserCreditVo getCreditBean() {
        if (getUser() != null) {
            return getUser().getCredit();
        } else {
            return null;
        }
    }

    /**
     * 从积分中获取余额
     */
    public static double getCreditBalance() {
        // Zero when either the user or its credit bean is missing.
        if (getCreditBean() != null) {
            return getCreditBean().getCreditBalance();
        } else {
            return 0;
        }
    }

    public static String getCreditPoint() {
        if (getCreditBean() != null) {
            return getCreditBean().getCreditPoint();
        } else {
            return "";
        }
    }

    public static String getUserGender() {
        if (getUser() != null) {
            return getUser().getUser().getGender();
        } else {
            return "";
        }
    }


    public static TokenBean getTokenBean() {
        TokenBean bean = (TokenBean) MemoryCacheMannage.getInstance().get(
                MEMORY_CACHE_KEY_TOKEN);
        if (bean == null) {
            bean = Cache.getAsObject(CACHE_KEY_TOKEN, TokenBean.class);
            if (bean != null) {
                MemoryCacheMannage.getInstance().put(MEMORY_CACHE_KEY_TOKEN,
                        bean);
            }
        }
        return bean;
    }

    /**
     * Clears the whole memory cache, not just the user and token keys, then drops the sign state
     * and every stored sign-info row.
     */
    public static void logoutLogin() {
        Cache.remove(CACHE_KEY_USER);
        Cache.remove(CACHE_KEY_TOKEN);
        MemoryCacheMannage.getInstance().clear();
        AccountManager.setSignState(false);
        DatabaseManager.getInstance().getSignInfoVoDao().deleteAll();
    }

    /**
     * Unlike setUser, this stores info without merging. Even with null info the sign state is set
     * and the LoginVo event is posted. The state is set before the post so that handlers reading
     * it see true.
     */
    public static void login(UserInfoBean info) {
        if (info!=null) {
            MemoryCacheMannage.getInstance().put(MEMORY_CACHE_KEY_USER, info);
            Cache.put(CACHE_KEY_USER, info);
        }

        AccountManager.setSignState(true);


        EventBus.getDefault().post(new LoginVo(1));
        DatabaseManager.getInstance().deleteStack();
    }

    /**
     * Replaces the stored profile like login, but leaves the sign state alone and posts
     * PersonEvent instead.
     */
    public static void refreshUserInfo(UserInfoBean info) {
        if (info != null) {
            MemoryCacheMannage.getInstance().put(MEMORY_CACHE_KEY_USER, info);
            Cache.put(CACHE_KEY_USER, info);
        }
        EventBus.getDefault().post(new PersonEvent());
    }

    public static String getToken() {
        TokenBean bean = getTokenBean();
        if (bean != null) {
            return bean.getToken();
        }
        return null;
    }

    /**
     * Fetches the profile asynchronously; on success it goes through login, so the fetch also sets
     * the sign state and posts the login event.
     */
    public static void requstUserInfo() {
        Rest.api().getUserInfo().continueWith(new RestContinuation<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data, String msg) {
                UserUtil.login(data);
            }
        });
    }
}
