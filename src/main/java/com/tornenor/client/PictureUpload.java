/*
 * Holds a single shared uploader. uploadAll first asks the backend for temporary STS credentials.
 * On success it starts a new thread that builds an OSS client and uploads each path one after
 * another with blocking putObject calls. The listener is called exactly once, with the successes
 * and the failures. When the credentials request fails or errors, every path is reported as failed
 * without any upload being tried.
 */
package com.tornenor.client;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.bean.AccessKeyVo;
import com.tornenor.client.oss.UploadListener;
import com.tornenor.client.rest.Response;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.oss.OssServiceUtil;
import com.tornenor.client.rest.continuation.RestContinuation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.RandomUtil;

/**
 * Uploads a batch of local pictures to the object store (on the backend's host) with upload
 * credentials fetched from the backend, then reports once for the whole batch.
 */
public class PictureUpload {
    private static final String BUCKET = "qjapp";
    private static final PictureUpload INSTANCE = new PictureUpload();

    private PictureUpload() {
    }

    public static PictureUpload getInstance() {
        return INSTANCE;
    }

    /**
     * Uploads every file of paths. The listener gets, on a background thread, the map of each
     * uploaded path to its object key (in the order of paths) and the list of paths that failed;
     * without credentials every path fails.
     */
    public void uploadAll(List<String> paths, UploadListener listener) {
        Rest.api().getAvatarUploadToken().continueWith(new RestContinuation<AccessKeyVo>() {
            @Override
            public void onSuccess(AccessKeyVo accessKey, String msg) {
                // putObject blocks on the network, so the loop runs on its own thread and not on
                // the thread that delivers this callback.
                new Thread(() -> upload(accessKey, paths, listener)).start();
            }

            @Override
            public void onFailed(Response response) {
                super.onFailed(response);
                // A fresh copy of paths, so the listener owns the failure list and the caller's
                // list is never handed back.
                listener.onUploadComplete(new LinkedHashMap<>(), new ArrayList<>(paths));
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                listener.onUploadComplete(new LinkedHashMap<>(), new ArrayList<>(paths));
            }
        });
    }

    private void upload(AccessKeyVo accessKey, List<String> paths, UploadListener listener) {
        // The backend's host by name: the OSS client would address an IP endpoint by bucket path
        // and without a Host header.
        String endpoint = OssServiceUtil.endpoint().substring(0, OssServiceUtil.endpoint().length() - 1);
        OSS oss = new OSSClient(BaseApplication.getInstance(), endpoint, new OSSStsTokenCredentialProvider(
                accessKey.getAccessKeyId(), accessKey.getAccessKeySecret(), accessKey.getSecurityToken()));
        // A LinkedHashMap keeps successes in upload order. If a path appears twice it is uploaded
        // twice, and the map keeps only the later key.
        Map<String, String> success = new LinkedHashMap<>();
        List<String> failure = new ArrayList<>();
        // With an empty paths list the listener still runs once, with an empty map and an empty
        // list, after the credentials round trip.
        for (String path : paths) {
            // Same key form as the publish screen: <4 random letters>/<today>/<uuid>.png.
            String key = RandomUtil.randomString("abcdefghijklmnopqrstuvwxyz", 4) + "/"
                    + DateUtil.today() + "/" + IdUtil.simpleUUID() + ".png";
            try {
                oss.putObject(new PutObjectRequest(BUCKET, key, path));
                success.put(path, key);
            } catch (ClientException e) {
                failure.add(path);
            } catch (ServiceException e) {
                failure.add(path);
            }
        }
        listener.onUploadComplete(success, failure);
    }
}
