/*
 * Stand-in for com.tencent.imsdk.TIMManager (Tencent IM, served only with native libraries that cannot load on
 * a JVM). There is no IM server: login records the signed-in user when both the user id and the signature the
 * app got from its backend are given, and the conversation list holds only the conversations opened on this
 * device (getConversation) since that login. Nothing arrives from elsewhere.
 */
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class TIMManager {
    /** Error code for a login without a user id or signature. */
    public static final int ERR_INVALID_PARAMETERS = 6017;
    private static final TIMManager INSTANCE = new TIMManager();

    private String mLoginUser;
    private final List<TIMConversation> mConversations = new ArrayList<>();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            if (callback != null) {
                callback.onError(ERR_INVALID_PARAMETERS, "identifier and userSig are required");
            }
            return;
        }
        if (!identifier.equals(mLoginUser)) {
            mConversations.clear();
        }
        mLoginUser = identifier;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(TIMCallBack callback) {
        mLoginUser = null;
        mConversations.clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The conversation with this peer, opened now if there is none yet. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        for (TIMConversation conversation : mConversations) {
            if (conversation.getType() == type && conversation.getPeer().equals(peer)) {
                return conversation;
            }
        }
        TIMConversation conversation = new TIMConversation(type, peer);
        mConversations.add(0, conversation);
        return conversation;
    }

    /** The open conversations, the most recently opened first. */
    public List<TIMConversation> getConversationList() {
        return new ArrayList<>(mConversations);
    }

    /** Removes the conversation; false when there was none with this peer. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        for (int i = 0; i < mConversations.size(); i++) {
            TIMConversation conversation = mConversations.get(i);
            if (conversation.getType() == type && conversation.getPeer().equals(peer)) {
                mConversations.remove(i);
                return true;
            }
        }
        return false;
    }
}
