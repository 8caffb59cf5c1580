/*
 * Stand-in for com.tencent.imsdk.TIMElem (Tencent IM, not usable on a JVM): one part of a message.
 */
package com.tencent.imsdk;

public abstract class TIMElem {
}
