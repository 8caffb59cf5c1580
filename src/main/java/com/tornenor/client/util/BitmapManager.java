/*
 * Prepares images for sharing. It can compress to a size limit by stepping the JPEG quality down,
 * scale a bitmap to fit a box, or decode a file with power-of-two sub-sampling to save memory.
 */
package com.tornenor.client.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Scaling and compressing of images to share.
 */
public class BitmapManager {

    /**
     * JPEG bytes of the bitmap, the quality lowered step by step until they fit in {@code maxKb} kilobytes
     * (or the lowest quality is reached).
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, int maxKb, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 100, 90, … down to 10, and the loop stops there even if the bytes are still
        // too big. For example, maxKb 32 sets a limit of 32 768 bytes.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (needRecycle) {
            // The bytes are already in the stream, so recycling here is harmless to the result.
            // The caller must not use the bitmap afterwards.
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * A copy scaled to fit inside width x height, keeping the aspect ratio.
     */
    public static Bitmap getScaleBitmap(Bitmap bitmap, int width, int height) {
        // Taking the minimum keeps both sides inside the box. For example, 1000x500 into 200x200
        // gives scale 0.2 and a 200x100 result.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // max(1, …) stops a very thin side from rounding to 0, which createScaledBitmap rejects.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * Decodes the image file, sub-sampled so that it is not much larger than width x height; null when the
     * file is not an image. A size of 0 decodes the file as it is.
     */
    public static Bitmap getScaleBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels. For a
        // non-image they stay negative, and the loop below is skipped.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            // Doubles the sample size while the halved image still covers the box. For example,
            // 4000x3000 into 1000x750: 2 passes (2000x1500), 4 passes (1000x750), 8 fails, so the
            // result is 4.
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
