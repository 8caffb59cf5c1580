/*
 * Marker type for a share's image or icon that carries no fields.
 */
package com.tornenor.client.social;

import java.io.Serializable;

/**
 * The image or icon of a share (ShareBean.imageTarget / iconTarget). Serializable because
 * ShareBean is; it is not written to a Parcel.
 */
public class ImageTarget implements Serializable {
    /**
     * Fixed so that serialized forms stay readable.
     */
    private static final long serialVersionUID = -4089176427113624915L;
}
