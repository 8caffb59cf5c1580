/*
 * ShareBean with two extra ints that record where a share was launched.
 */
package com.tornenor.client.social;

/**
 * A ShareBean that also says where the share started (from, and fromIdex within it), which
 * SocialClient reports as an analytics event after sharing.
 */
public class MShareBean extends ShareBean {
    private static final long serialVersionUID = 2L;

    private int from;
    /**
     * Position inside the source given by from.
     */
    private int fromIdex;

    public int getFrom() {
        return from;
    }

    public int getFromIdex() {
        return fromIdex;
    }
}
