/*
 * Stand-in for com.tencent.imsdk.TIMTextElem (Tencent IM, not usable on a JVM): the text part of a message.
 */
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String mText;

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
