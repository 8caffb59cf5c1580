/*
 * Stand-in for com.baidu.tts.client.SpeechSynthesizerListener of the Baidu speech synthesis SDK (not
 * served): the engine's callbacks for synthesis (audio data) and for speaking aloud.
 */
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {

    void onSynthesizeStart(String utteranceId);

    /**
     * @param progress characters of the text synthesized so far
     */
    void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    /**
     * @param progress characters of the text spoken so far
     */
    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
