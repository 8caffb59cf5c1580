package com.tornenor.client.event;

/**
 * 赞消息
 */
public class ZanEvent {
}
