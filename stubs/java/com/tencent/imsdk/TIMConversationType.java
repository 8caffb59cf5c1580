/*
 * Stand-in for com.tencent.imsdk.TIMConversationType (Tencent IM, not usable on a JVM): one-to-one or group
 * conversation.
 */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    /**
     * No System or Invalid types here, unlike the Tencent IM SDK.
     */
    Group
}
