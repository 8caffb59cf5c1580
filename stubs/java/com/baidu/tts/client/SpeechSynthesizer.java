/*
 * Stand-in for com.baidu.tts.client.SpeechSynthesizer of the Baidu speech synthesis SDK (not served; the real
 * engine needs its native libraries and Baidu's servers). A plain engine that makes no sound: speaking runs
 * through the queued texts on the main thread at PARAM_SPEED characters a second (default 5), reporting
 * start, progress each second and finish; synthesizing hands out silent 16 kHz 16-bit mono PCM as long as
 * the speech would last. Pause, resume and stop act on the speaking queue.
 */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.List;

public class SpeechSynthesizer {

    public static final String PARAM_SPEED = "spd";

    public static final int ERROR_NOT_INITIALIZED = -1;

    private static final long TICK_MS = 1000;
    private static final int PCM_BYTES_PER_SECOND = 16000 * 2;
    private static final byte[] SILENCE = new byte[PCM_BYTES_PER_SECOND];

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<SpeechSynthesizeBag> queue = new ArrayDeque<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private int speed = 5;
    private boolean initialized;
    private boolean paused;
    private boolean started;
    private int spoken;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public synchronized void setContext(Context context) {
        this.context = context;
    }

    public synchronized void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /**
     * Only PARAM_SPEED is read, clamped to at least 1; every other key is ignored and 0 is
     * returned, while the real SDK applies its other parameters.
     */
    public synchronized int setParam(String key, String value) {
        if (PARAM_SPEED.equals(key)) {
            speed = Math.max(1, Integer.parseInt(value));
        }
        return 0;
    }

    /**
     * @return 0 when ready, ERROR_NOT_INITIALIZED when no context was set
     */
    public synchronized int initTts(TtsMode mode) {
        // The mode is ignored and only a set context counts, while the real engine also loads its
        // native libraries and checks its authorization here.
        initialized = context != null;
        return initialized ? 0 : ERROR_NOT_INITIALIZED;
    }

    public synchronized void batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (!initialized) {
            fail(bags.isEmpty() ? null : bags.get(0).getUtteranceId());
            return;
        }
        queue.addAll(bags);
        if (!paused) {
            schedule(0);
        }
    }

    /**
     * Hands the audio of the text to onSynthesizeDataArrived in pieces of at most one second, then calls
     * onSynthesizeFinish.
     */
    public synchronized void synthesize(final String text, final String utteranceId) {
        if (!initialized) {
            fail(utteranceId);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                SpeechSynthesizerListener l = listener;
                if (l == null) {
                    return;
                }
                int length = text == null ? 0 : text.length();
                // Bytes scale with text length over speed: 10 characters at speed 5 give 32000 ×
                // 10 / 5 = 64000 bytes, sent as two one-second pieces, with progress 5 and then
                // 10.
                long total = (long) PCM_BYTES_PER_SECOND * length / speed;
                total -= total % 2;
                l.onSynthesizeStart(utteranceId);
                for (long sent = 0; sent < total; ) {
                    int n = (int) Math.min(PCM_BYTES_PER_SECOND, total - sent);
                    sent += n;
                    l.onSynthesizeDataArrived(utteranceId, n == SILENCE.length ? SILENCE : new byte[n],
                            (int) (length * sent / total));
                }
                l.onSynthesizeFinish(utteranceId);
            }
        });
    }

    public synchronized void pause() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    public synchronized void resume() {
        if (paused) {
            paused = false;
            if (!queue.isEmpty()) {
                schedule(started ? TICK_MS : 0);
            }
        }
    }

    /**
     * Drops every text not yet spoken or synthesized.
     */
    public synchronized void stop() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        paused = false;
        started = false;
        spoken = 0;
    }

    public synchronized void release() {
        stop();
        listener = null;
        initialized = false;
    }

    private void schedule(long delay) {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, delay);
    }

    private synchronized void step() {
        SpeechSynthesizeBag bag = queue.peek();
        SpeechSynthesizerListener l = listener;
        if (bag == null || l == null) {
            return;
        }
        String id = bag.getUtteranceId();
        if (!started) {
            started = true;
            spoken = 0;
            schedule(TICK_MS);
            l.onSpeechStart(id);
            return;
        }
        int length = bag.getText() == null ? 0 : bag.getText().length();
        // Progress advances by speed characters on each one-second tick, so a 12-character text at
        // speed 5 reports 5, 10, and then finishes at 12.
        spoken = Math.min(length, spoken + speed);
        if (spoken < length) {
            schedule(TICK_MS);
            l.onSpeechProgressChanged(id, spoken);
            return;
        }
        queue.poll();
        started = false;
        spoken = 0;
        if (!queue.isEmpty()) {
            schedule(0);
        }
        l.onSpeechProgressChanged(id, length);
        l.onSpeechFinish(id);
    }

    private void fail(final String utteranceId) {
        final SpeechSynthesizerListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onError(utteranceId, new SpeechError(ERROR_NOT_INITIALIZED, "engine not initialized"));
                }
            });
        }
    }
}
