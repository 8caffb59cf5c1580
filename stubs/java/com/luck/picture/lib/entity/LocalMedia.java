/*
 * Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector is served only on AndroidX): one picked
 * media file. path is the original file; this picker neither compresses nor crops, so compressPath stays null and
 * compressed and cut stay false.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private boolean compressed;
    private boolean cut;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCut() {
        return cut;
    }
}
