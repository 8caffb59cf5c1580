/*
 * Describes one attachment of a post as a plain serializable value. Only the type and the file URL
 * can be set, through the constructor; the sizes and the duration have no setters and get values
 * only when an instance is restored by Java serialization.
 */
package com.tornenor.client.bean.square;

import java.io.Serializable;

/**
 * A file attached to a post: type 1 is an image, type 2 a voice clip (mediaDuration in
 * seconds). Image sizes are in pixels, 0 when unknown.
 */
public class AttachmentVo implements Serializable {
    private static final long serialVersionUID = 3028364722343820481L;

    private int type;
    private String fileUrl;
    private int imageWidth;
    private int imageHeight;
    private int mediaDuration;

    /**
     * An attachment built here keeps a size of 0 and a duration of 0.
     */
    public AttachmentVo(int type, String fileUrl) {
        this.type = type;
        this.fileUrl = fileUrl;
    }

    public int getType() {
        return type;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getMediaDuration() {
        return mediaDuration;
    }
}
