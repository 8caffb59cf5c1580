/*
 * Builds a WAV header through WavHeader and writes those bytes over the start of an existing file.
 */
package com.tornenor.client.util;

import cn.hutool.core.io.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavUtil {

    /**
     * Channels and bits per sample are narrowed to short, so values above 32767 wrap.
     */
    public static byte[] generateWavFileHeader(int totalAudioLen, int sampleRate, int channels, int bitsPerSample) {
        WavHeader header = new WavHeader(totalAudioLen, sampleRate, (short) channels, (short) bitsPerSample);
        return header.getHeader();
    }

    /**
     * 写入头文件
     */
    public static void writeHeader(File file, byte[] header) {
        // A missing path or a directory is skipped silently.
        if (!FileUtil.isFile(file)) {
            return;
        }
        RandomAccessFile accessFile = null;
        try {
            // Mode "rw" neither truncates nor appends, so only the first header.length bytes are
            // overwritten and the data after them is kept.
            accessFile = new RandomAccessFile(file, "rw");
            accessFile.seek(0); // 将写文件指针移到文件头。
            accessFile.write(header);
            accessFile.close();
        } catch (Exception e) {
            // write failures are ignored
        } finally {
            // Closing again after the close in the try has no effect; this path matters when write
            // throws.
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
