/*
 * Stand-in for com.baidu.tts.client.TtsMode of the Baidu speech synthesis SDK (not served): how the engine
 * synthesizes; the stand-in engine works the same in every mode.
 */
package com.baidu.tts.client;

public enum TtsMode {
    /**
     * Only ONLINE here; the Baidu SDK also has MIX.
     */
    ONLINE
}
