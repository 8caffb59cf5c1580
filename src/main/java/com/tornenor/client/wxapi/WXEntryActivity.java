package com.tornenor.client.wxapi;

/**
 * The activity WeChat opens with its answer; its name and package are fixed by the WeChat SDK.
 * All handling is in WXEntryCallActivity, so login and share helpers that wait for a
 * WXEntryCallActivity reach this one too.
 */
public class WXEntryActivity extends WXEntryCallActivity {
}
