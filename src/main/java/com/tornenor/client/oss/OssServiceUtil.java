/*
 * Uploads local pictures to an object-store bucket through one shared client, built from temporary
 * credentials that the backend hands out. asyncPutImage uploads at once when a client for the
 * current backend address exists. Otherwise it queues the request in pending and calls init, whose
 * token call either builds the client and flushes the queue or reports one failure per queued
 * request. Every finished upload, good or bad, is posted to the main thread and handed to
 * whichever callback is set at that moment. pending, oss, endpoint and initializing are shared
 * between threads and are read and written under this object's lock.
 */
package com.tornenor.client.oss;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.bean.AccessKeyVo;
import com.tornenor.client.rest.Response;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.RestConfig;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.LatteLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads pictures to the object store (Alibaba OSS) with short-lived credentials from the backend
 * [getAvatarUploadToken]. The store's address is the backend's ({@link RestConfig}). Uploads asked for
 * before the credentials have come wait for them. Results go to the one {@link PicResultCallback}, on the
 * main thread.
 */
public class OssServiceUtil {

    private static final String BUCKET = "qjapp";

    private static OssServiceUtil instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Requests made while no usable client existed. Only createClient (which uploads them) or
     * failPending (which fails them) empties it, both under the lock.
     */
    private final List<PutObjectRequest> pending = new ArrayList<>();
    private OSS oss;
    /**
     * The address oss was built for. Comparing it with endpoint() means a change of the backend
     * base URL forces a new client.
     */
    private String endpoint;
    /**
     * True from init's request until its onFinished runs, so later callers don't start a second
     * token fetch. Their queued requests are served by whichever answer arrives.
     */
    private boolean initializing;
    private PicResultCallback callback;

    public static synchronized OssServiceUtil getInstance() {
        if (instance == null) {
            instance = new OssServiceUtil();
        }
        return instance;
    }

    /**
     * Fetches the credentials and makes the client, unless one for the current address is there or on its way.
     */
    public synchronized void init() {
        // Returns when a fetch is already running or the client still matches the current address.
        // A caller that queued a request relies on that running fetch to drain pending.
        if (initializing || (oss != null && endpoint().equals(endpoint))) {
            return;
        }
        initializing = true;
        // Rest posts these callbacks to the main thread, so createClient and failPending take the
        // lock from there.
        Rest.api().getAvatarUploadToken().continueWith(new RestContinuation<AccessKeyVo>() {
            @Override
            public void onSuccess(AccessKeyVo key, String msg) {
                // A successful answer without credentials cannot build a client, so the queued
                // uploads are failed instead.
                if (key == null) {
                    failPending();
                } else {
                    createClient(key);
                }
            }

            @Override
            public void onFailed(Response response) {
                super.onFailed(response);
                failPending();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                failPending();
            }

            @Override
            public void onFinished() {
                // Reset only after the success or failure branch has run, so an init called during
                // those callbacks is still skipped.
                synchronized (OssServiceUtil.this) {
                    initializing = false;
                }
            }
        });
    }

    public void setResultCallBack(PicResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Uploads the local file under objectKey.
     */
    public synchronized void asyncPutImage(String objectKey, String localPath) {
        PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, localPath);
        // A missing client, or one built for an older address, means the request must wait for new
        // credentials. init does nothing if a fetch is already under way.
        if (oss == null || !endpoint().equals(endpoint)) {
            pending.add(request);
            init();
            return;
        }
        upload(request);
    }

    private synchronized void createClient(AccessKeyVo key) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000);
        conf.setSocketTimeout(30 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // Taken at build time, so it may differ from the address current when init was called.
        endpoint = endpoint();
        oss = new OSSClient(BaseApplication.getContext(), endpoint,
                new OSSStsTokenCredentialProvider(key.getAccessKeyId(), key.getAccessKeySecret(), key.getSecurityToken()),
                conf);
        // Flushes everything queued before and during the token fetch with the new client, then
        // empties the queue. The lock keeps asyncPutImage from touching pending meanwhile.
        for (PutObjectRequest request : pending) {
            upload(request);
        }
        pending.clear();
    }

    private synchronized void failPending() {
        // One null delivery, i.e. one onFailure, per queued request, so a caller counting answers
        // still gets one per picture.
        for (int i = 0; i < pending.size(); i++) {
            deliver(null);
        }
        pending.clear();
    }

    /**
     * The backend's address. The SDK builds a broken request for an IP address (path "//key", no Host
     * header), so the loopback address is given by name; the object key is then the whole path: PUT /key.
     */
    public static String endpoint() {
        // Only the loopback IP is rewritten to the name localhost, keeping scheme, port and
        // trailing path. Any other host passes through unchanged.
        return RestConfig.getBaseUrl().replace("://127.0.0.1", "://localhost");
    }

    private void upload(PutObjectRequest request) {
        // Keeps the client this upload started with, so a later failure can drop that client and
        // not a newer one.
        final OSS client = oss;
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                deliver(request);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                LatteLogger.d("OssServiceUtil", "upload of " + request.getObjectKey() + " failed: "
                        + (serviceException != null ? serviceException.getRawMessage() : String.valueOf(clientException)));
                synchronized (OssServiceUtil.this) {
                    // Dropping the client makes the next asyncPutImage fetch fresh credentials and
                    // build a new one. The identity check keeps a late failure from an old client
                    // from discarding its replacement.
                    if (oss == client) {
                        oss = null;
                    }
                }
                deliver(null);
            }
        });
    }

    /**
     * Calls getPicData for an uploaded request, onFailure for null.
     */
    private void deliver(final PutObjectRequest uploaded) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Read when the runnable runs, not when it was posted, so the result goes to the
                // callback set at delivery time and is dropped when none is set.
                PicResultCallback current = callback;
                if (current == null) {
                    return;
                }
                if (uploaded != null) {
                    // The bucket name passed is the request's own, which is always BUCKET here.
                    current.getPicData(uploaded, uploaded.getBucketName());
                } else {
                    current.onFailure();
                }
            }
        });
    }

    public interface PicResultCallback {

        /**
         * One picture is in the store; its key is request.getObjectKey().
         */
        void getPicData(PutObjectRequest request, String bucketName);

        void onFailure();
    }
}
