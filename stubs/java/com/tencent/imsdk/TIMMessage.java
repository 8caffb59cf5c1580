/*
 * Stand-in for com.tencent.imsdk.TIMMessage (Tencent IM, not usable on a JVM): a message made of elements; on
 * sending, the IM service (TIMManager) records who sent it and in which conversation.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> mElements = new ArrayList<>();
    String mSender;
    /** The conversation it was sent in, as the sender sees it (its peer is the receiver). */
    TIMConversation mConversation;

    /** Returns 0, the SDK's code for success. */
    public int addElement(TIMElem elem) {
        mElements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return mElements.get(i);
    }

    /** Whether the signed-in user sent it. */
    public boolean isSelf() {
        return mSender != null && mSender.equals(TIMManager.getInstance().getLoginUser());
    }
}
