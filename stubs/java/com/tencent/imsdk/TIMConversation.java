/*
 * Stand-in for com.tencent.imsdk.TIMConversation (Tencent IM, not usable on a JVM): a conversation with one
 * peer (a user id, or a group id for group conversations); its messages are kept by TIMManager.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType mType;
    private final String mPeer;

    TIMConversation(TIMConversationType type, String peer) {
        mType = type;
        mPeer = peer;
    }

    public TIMConversationType getType() {
        return mType;
    }

    public String getPeer() {
        return mPeer;
    }

    /** Sends the message as the signed-in user. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            callback.onError(TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        TIMManager.getInstance().send(this, msg);
        // The callback runs before sendMessage returns here; the Tencent IM SDK answers later,
        // once its server replies.
        callback.onSuccess(msg);
    }

    /** Up to count messages sent before lastMsg (or the latest, when null), the newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> messages = TIMManager.getInstance().messages(this);
        int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
        List<TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(messages.get(i));
        }
        callback.onSuccess(page);
    }
}
