/*
 * Stand-in for com.baidu.tts.client.SpeechSynthesizeBag of the Baidu speech synthesis SDK (not served): one
 * text to speak, with the id its callbacks carry.
 */
package com.baidu.tts.client;

public class SpeechSynthesizeBag {

    private String text;
    private String utteranceId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }
}
