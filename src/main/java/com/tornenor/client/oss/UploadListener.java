package com.tornenor.client.oss;

import java.util.List;
import java.util.Map;

/**
 * End of uploading a batch of pictures.
 */
public interface UploadListener {

    /**
     * @param success local path of each uploaded picture to its address in the object store
     * @param failure local paths that could not be uploaded
     */
    void onUploadComplete(Map<String, String> success, List<String> failure);
}
