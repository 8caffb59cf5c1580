/*
 * Holds one uploaded file as MultipartParser builds it: the file name the client sent, the part's
 * declared content type and the part's raw bytes.
 */
package com.tornenor.client.rest.multipart;

/**
 * One file part of a multipart/form-data body.
 */
public class MultipartHttpAttachment {
    private final String clientFileName;
    private final String contentType;
    /**
     * Kept by reference, and only its length is exposed.
     */
    private final byte[] data;

    public MultipartHttpAttachment(String clientFileName, String contentType, byte[] data) {
        this.clientFileName = clientFileName;
        this.contentType = contentType;
        this.data = data;
    }

    public String getClientFileName() {
        return clientFileName;
    }

    public String getContentType() {
        return contentType;
    }

    public long getLength() {
        return data.length;
    }
}
