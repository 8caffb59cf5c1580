/*
 * Stand-in for com.igexin.sdk.message.GTTransmitMessage (the Getui push SDK, not served here): one pushed
 * message; its payload is the bytes the sender put in.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
