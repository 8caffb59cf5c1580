package com.tornenor.client.util;

/**
 * Audio of {@link SpeakVoiceUtil#synthesize(String)}, called on the main thread. The text is synthesized in
 * segments; all of them share one file id.
 */
public interface SpeechSyncListener {

    /**
     * A piece of 16 kHz, 16-bit mono PCM of the text.
     */
    void onSynthesizeDataArrived(String tempFileId, byte[] audioData, int dataLen);

    /**
     * One segment is done; the text is done after {@code segmentCount} such calls.
     */
    void onSynthesizeFinish(int segmentCount, String tempFileId);
}
