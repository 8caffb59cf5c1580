/*
 * Singleton that owns the TTS engine and forwards its callbacks to two listeners. Each callback is
 * posted to the main looper and reads the listener field only when it runs, so the current
 * listener gets it. engine() re-initializes lazily after Destroy, using the saved application
 * context. synthesize splits text into pieces and stamps them with one file id and piece count,
 * which the synthesis callbacks report.
 */
package com.tornenor.client.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.tornenor.client.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one speech engine (Baidu TTS). Reading aloud ({@link #batchSpeak}) reports to the
 * {@link SpeechListener}; synthesizing a whole chapter to audio ({@link #synthesize}) reports to the
 * {@link SpeechSyncListener}. Both listeners are called on the main thread. After {@link #Destroy()} the
 * engine starts again on the next use.
 */
public class SpeakVoiceUtil implements SpeechSynthesizerListener {

    /**
     * Longest text the engine takes in one piece.
     */
    private static final int SEGMENT_LENGTH = 512;

    /**
     * Created on the first getInstance under the class lock and never cleared. Destroy frees the
     * engine but keeps this object and its listeners.
     */
    private static SpeakVoiceUtil instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private SpeechSynthesizer synthesizer;
    private SpeechListener speechListener;
    private SpeechSyncListener speechSyncListener;
    /**
     * Id of the latest synthesize call, taken from the clock in milliseconds. Data and finish
     * callbacks report the value current when the engine calls back.
     */
    private String tempFileId;
    /**
     * Number of pieces in the latest synthesize call, passed unchanged with every piece's finish.
     */
    private int segmentCount;

    public static synchronized SpeakVoiceUtil getInstance() {
        if (instance == null) {
            instance = new SpeakVoiceUtil();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        // Only the application context is kept, so the static singleton never holds an activity.
        this.context = context.getApplicationContext();
        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(this.context);
        synthesizer.setSpeechSynthesizerListener(this);
        // On a non-zero result the failure is only logged: the synthesizer field stays set and
        // onInitFinish is not posted.
        int result = synthesizer.initTts(TtsMode.ONLINE);
        if (result != 0) {
            LatteLogger.d("SpeakVoiceUtil", "initTts failed: " + result);
            return;
        }
        // Posted even when init runs on the main thread, so onInitFinish always arrives after init
        // returns.
        main.post(new Runnable() {
            @Override
            public void run() {
                SpeechListener listener = speechListener;
                if (listener != null) {
                    listener.onInitFinish();
                }
            }
        });
    }

    public void setSpeechListener(SpeechListener listener) {
        speechListener = listener;
    }

    public void setSpeechSyncListener(SpeechSyncListener listener) {
        speechSyncListener = listener;
    }

    /**
     * Reads the texts aloud one after another.
     */
    public synchronized void batchSpeak(List<SpeechSynthesizeBag> bags) {
        // engine() initializes first if the engine is not running.
        engine().batchSpeak(bags);
    }

    /**
     * Turns the text into audio, in pieces of at most {@value #SEGMENT_LENGTH} characters that share one
     * file id.
     */
    public synchronized void synthesize(String text) {
        SpeechSynthesizer engine = engine();
        List<String> segments = new ArrayList<>();
        // 1 100 characters give pieces 0–511, 512–1023 and 1024–1099, so the count is 3 with
        // utterance ids "0", "1" and "2". Empty text gives no pieces and a count of 0.
        for (int i = 0; i < text.length(); i += SEGMENT_LENGTH) {
            segments.add(text.substring(i, Math.min(text.length(), i + SEGMENT_LENGTH)));
        }
        tempFileId = String.valueOf(System.currentTimeMillis());
        segmentCount = segments.size();
        for (int i = 0; i < segments.size(); i++) {
            // Each piece is queued with its index as the utterance id.
            engine.synthesize(segments.get(i), String.valueOf(i));
        }
    }

    public synchronized void pause() {
        // Without an engine, pause, resume and stop do nothing rather than starting one.
        if (synthesizer != null) {
            synthesizer.pause();
        }
    }

    public synchronized void resume() {
        if (synthesizer != null) {
            synthesizer.resume();
        }
    }

    public synchronized void stop() {
        if (synthesizer != null) {
            synthesizer.stop();
        }
    }

    /**
     * Engine speed, 0 (slowest) to 15; applies to the texts given after the change.
     */
    public synchronized void setSpeed(int speed) {
        // Goes through engine(), so changing the speed can start the engine.
        engine().setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speed));
    }

    /**
     * Stops and frees the engine.
     */
    public synchronized void Destroy() {
        if (synthesizer != null) {
            // With the field back to null, the next engine() call runs init again.
            synthesizer.release();
            synthesizer = null;
        }
    }

    private SpeechSynthesizer engine() {
        if (synthesizer == null) {
            // Uses the application's context when init was never called.
            init(context != null ? context : BaseApplication.getContext());
        }
        return synthesizer;
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, final byte[] audioData, int progress) {
        // The file id is read when the engine calls back, not later on the main thread.
        final String fileId = tempFileId;
        main.post(new Runnable() {
            @Override
            public void run() {
                SpeechSyncListener listener = speechSyncListener;
                if (listener != null) {
                    // Passes the chunk's byte count as the length; the engine's progress value is
                    // not forwarded.
                    listener.onSynthesizeDataArrived(fileId, audioData, audioData.length);
                }
            }
        });
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        final String fileId = tempFileId;
        // The count is the total number of pieces in the call, the same for every piece's finish.
        final int count = segmentCount;
        main.post(new Runnable() {
            @Override
            public void run() {
                SpeechSyncListener listener = speechSyncListener;
                if (listener != null) {
                    listener.onSynthesizeFinish(count, fileId);
                }
            }
        });
    }

    @Override
    public void onSpeechStart(final String utteranceId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                SpeechListener listener = speechListener;
                if (listener != null) {
                    // context is the application context saved by init.
                    listener.onStart(context, utteranceId);
                }
            }
        });
    }

    @Override
    public void onSpeechProgressChanged(final String utteranceId, final int progress) {
        main.post(new Runnable() {
            @Override
            public void run() {
                SpeechListener listener = speechListener;
                if (listener != null) {
                    listener.onProgress(context, utteranceId, progress);
                }
            }
        });
    }

    @Override
    public void onSpeechFinish(final String utteranceId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                SpeechListener listener = speechListener;
                if (listener != null) {
                    listener.onFinish(context, utteranceId);
                }
            }
        });
    }

    @Override
    public void onError(final String utteranceId, final SpeechError error) {
        // Logged at once, before the listener is called on the main thread.
        LatteLogger.d("SpeakVoiceUtil", "speech error " + utteranceId + ": " + error);
        main.post(new Runnable() {
            @Override
            public void run() {
                SpeechListener listener = speechListener;
                if (listener != null) {
                    listener.onError(context, utteranceId, error);
                }
            }
        });
    }
}
