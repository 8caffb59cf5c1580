/*
 * Stand-in for com.baidu.tts.client.SpeechError of the Baidu speech synthesis SDK (not served): the error
 * handed to SpeechSynthesizerListener.onError.
 */
package com.baidu.tts.client;

public class SpeechError {

    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
