/*
 * Callbacks Dowloader sends for start, progress, success and download errors.
 */
package com.tornenor.client.update;

public interface OnDownloadNotify {
    void onBefore();
    void onSuccess(long length);
    void onDowloadProgress(long progress, long full);
    void onError(String msg);
}
