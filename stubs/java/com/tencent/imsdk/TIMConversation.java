/*
 * Stand-in for com.tencent.imsdk.TIMConversation (Tencent IM, not usable on a JVM): a conversation with one
 * peer (a user id, or a group id for group conversations).
 */
package com.tencent.imsdk;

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
}
