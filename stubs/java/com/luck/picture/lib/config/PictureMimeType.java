/*
 * Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector is served only on AndroidX): the
 * kind of media a picker is opened for.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
