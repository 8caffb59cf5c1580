/*
 * Stand-in for com.tencent.imsdk.TIMManager (Tencent IM, served only with native libraries that cannot load on
 * a JVM). There is no IM server: this process plays it. Login records the signed-in user when both the user id
 * and the signature the app got from its backend are given. Each user's conversation list (those they opened,
 * and those a message was sent to them in) and every message sent are kept in memory for the life of the
 * process, so what one user sends, another user signed in later on this device sees.
 */
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TIMManager {
    /** Error code for a login without a user id or signature. */
    public static final int ERR_INVALID_PARAMETERS = 6017;
    /** Error code for a call that needs a signed-in user. */
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final TIMManager INSTANCE = new TIMManager();

    private String mLoginUser;
    /** Each user's conversations, the most recently opened or messaged first. */
    private final Map<String, List<TIMConversation>> mConversations = new HashMap<>();
    /** Every message sent, the oldest first. */
    private final List<TIMMessage> mMessages = new ArrayList<>();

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
        // Login ends and calls back before returning here and needs no init step or app id; the
        // Tencent IM SDK checks the signature with its server and calls back later.
        mLoginUser = identifier;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(TIMCallBack callback) {
        mLoginUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public String getLoginUser() {
        return mLoginUser;
    }

    /** The conversation with this peer, opened now if there is none yet. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return open(mLoginUser, type, peer, false);
    }

    /** The signed-in user's conversations, the most recently opened or messaged first. */
    public List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations(mLoginUser));
    }

    /** Removes the conversation; false when there was none with this peer. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        List<TIMConversation> conversations = conversations(mLoginUser);
        for (int i = 0; i < conversations.size(); i++) {
            TIMConversation conversation = conversations.get(i);
            if (conversation.getType() == type && conversation.getPeer().equals(peer)) {
                conversations.remove(i);
                return true;
            }
        }
        return false;
    }

    private List<TIMConversation> conversations(String user) {
        List<TIMConversation> conversations = mConversations.get(user);
        if (conversations == null) {
            conversations = new ArrayList<>();
            mConversations.put(user, conversations);
        }
        return conversations;
    }

    /** The user's conversation with this peer, opened if there is none; toFront moves it to the top. */
    private TIMConversation open(String user, TIMConversationType type, String peer, boolean toFront) {
        List<TIMConversation> conversations = conversations(user);
        for (TIMConversation conversation : conversations) {
            if (conversation.getType() == type && conversation.getPeer().equals(peer)) {
                if (toFront) {
                    conversations.remove(conversation);
                    conversations.add(0, conversation);
                }
                return conversation;
            }
        }
        TIMConversation conversation = new TIMConversation(type, peer);
        conversations.add(0, conversation);
        return conversation;
    }

    /** Records the message as sent by the signed-in user; a one-to-one message opens the chat for its receiver. */
    void send(TIMConversation conversation, TIMMessage message) {
        message.mSender = mLoginUser;
        message.mConversation = conversation;
        mMessages.add(message);
        open(mLoginUser, conversation.getType(), conversation.getPeer(), true);
        if (conversation.getType() == TIMConversationType.C2C) {
            open(conversation.getPeer(), TIMConversationType.C2C, mLoginUser, true);
        }
    }

    /** The messages of the signed-in user's conversation, the oldest first. */
    List<TIMMessage> messages(TIMConversation conversation) {
        List<TIMMessage> messages = new ArrayList<>();
        for (TIMMessage message : mMessages) {
            TIMConversation sentIn = message.mConversation;
            if (sentIn.getType() != conversation.getType()) {
                continue;
            }
            boolean group = conversation.getType() == TIMConversationType.Group;
            boolean mine = message.mSender.equals(mLoginUser) && sentIn.getPeer().equals(conversation.getPeer());
            boolean theirs = message.mSender.equals(conversation.getPeer()) && sentIn.getPeer().equals(mLoginUser);
            // Here a signed-in user sees every message of a group and needs no membership to send
            // to it; Tencent IM delivers group messages only to the group's members.
            if (group ? sentIn.getPeer().equals(conversation.getPeer()) : mine || theirs) {
                messages.add(message);
            }
        }
        return messages;
    }
}
