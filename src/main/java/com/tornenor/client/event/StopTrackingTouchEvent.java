package com.tornenor.client.event;

/**
 * 停止滑动
 */
public class StopTrackingTouchEvent {
}
