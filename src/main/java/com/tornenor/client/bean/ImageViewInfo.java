/*
 * Holds one image address, readable only through getUrl.
 */
package com.tornenor.client.bean;

/**
 * An image of a nine-grid picture view.
 */
public class ImageViewInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
