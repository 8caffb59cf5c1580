/*
 * Glide bitmap transformation that center-crops to the target size, then rounds the corners with a
 * radius converted from dp to px. equals, hashCode and updateDiskCacheKey all depend on the radius
 * only. Glide therefore shares cached results between transforms with equal radii and keeps
 * different radii apart.
 */
package com.tornenor.client.util;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to the view's size (center) and rounds all four corners.
 * The radius is given in dp.
 */
public class CornerAllTransform extends BitmapTransformation {

    private static final String ID = "com.tornenor.client.util.CornerAllTransform";
    /**
     * The ID's bytes go into the disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusDp;

    public CornerAllTransform(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The radius uses DM's system density, so 8 dp at density 3 becomes 24 px.
        return TransformationUtils.roundedCorners(pool, cropped, (int) DM.dpToPx(radiusDp));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerAllTransform && ((CornerAllTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal radii give equal hashes.
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the radius as four big-endian bytes, so 8 adds 00 00 00 08 and keys for
        // different radii differ.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusDp).array());
    }
}
