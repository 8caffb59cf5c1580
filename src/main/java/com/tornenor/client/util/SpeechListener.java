package com.tornenor.client.util;

import android.content.Context;

import com.baidu.tts.client.SpeechError;

/**
 * Read-aloud progress of {@link SpeakVoiceUtil#batchSpeak}, called on the main thread for each utterance.
 */
public interface SpeechListener {

    void onInitFinish();

    void onStart(Context context, String utteranceId);

    /**
     * @param length characters of the utterance spoken so far
     */
    void onProgress(Context context, String utteranceId, int length);

    void onFinish(Context context, String utteranceId);

    void onError(Context context, String utteranceId, SpeechError speechError);
}
