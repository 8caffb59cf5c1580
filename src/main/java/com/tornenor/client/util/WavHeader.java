package com.tornenor.client.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 44-byte header of a PCM wav file.
 */
public class WavHeader {

    private static final int HEADER_SIZE = 44;

    private final int totalAudioLen;
    private final int sampleRate;
    private final short channels;
    private final short bitsPerSample;

    /**
     * @param totalAudioLen bytes of PCM data after the header
     * @param sampleRate    samples a second, e.g. 16000
     * @param channels      1 mono, 2 stereo
     * @param bitsPerSample bits of one sample of one channel, e.g. 16
     */
    public WavHeader(int totalAudioLen, int sampleRate, short channels, short bitsPerSample) {
        this.totalAudioLen = totalAudioLen;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
    }

    public byte[] getHeader() {
        short blockAlign = (short) (channels * bitsPerSample / 8);
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(new byte[]{'R', 'I', 'F', 'F'});
        buffer.putInt(totalAudioLen + HEADER_SIZE - 8);
        buffer.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        buffer.putInt(16);
        buffer.putShort((short) 1);
        buffer.putShort(channels);
        buffer.putInt(sampleRate);
        buffer.putInt(sampleRate * blockAlign);
        buffer.putShort(blockAlign);
        buffer.putShort(bitsPerSample);
        buffer.put(new byte[]{'d', 'a', 't', 'a'});
        buffer.putInt(totalAudioLen);
        return buffer.array();
    }
}
