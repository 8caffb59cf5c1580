/*
 * Uploads a local file to an object storage bucket through the Alibaba OSS Android SDK, using one
 * shared instance for the whole app. initOss must run first: it asks the app's REST API for
 * temporary credentials and, only when that answer arrives, builds the client kept in oss.
 * uploadFile builds a put request with user-id metadata and CRC64 checking, starts an asynchronous
 * upload and passes the outcome to the single registered OnUploadFile listener. The request, task
 * and listener live in fields shared by every caller, so each new call or listener replaces the
 * previous one.
 */
package com.tornenor.client.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tornenor.client.bean.AccessKeyVo;
import com.tornenor.client.oss.OssServiceUtil;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;

import java.io.File;

public class OssUploadAudioUtil {
    public static final String CALLBACK_BODY = "callbackBody";
    public static final String CALLBACK_URL = "callbackUrl";
    private static final String TAG = OssUploadAudioUtil.class.getSimpleName();
    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static OssUploadAudioUtil instance;
    private Context mContext;
    private ClientConfiguration conf = null;
    private OSS oss = null;
    private PutObjectRequest put = null;
    private OSSAsyncTask task = null;
    private OnUploadFile onUploadFile;
    private String bucket = "qjapp";
    private String mCallbackAddress = "http://oss-demo.aliyuncs.com:23450";

    private OssUploadAudioUtil(Context context) {
        super();
        mContext = context;
    }

    /**
     * Double-checked creation: only the context from the first call is kept, and contexts passed
     * later are ignored.
     */
    public static OssUploadAudioUtil getInstance(Context context) {
        if (null == instance) {
            synchronized (OssUploadAudioUtil.class) {
                if (null == instance) {
                    instance = new OssUploadAudioUtil(context);

                }
            }
        }

        return instance;
    }

    /**
     * The credential request is asynchronous, so oss is set only inside onSuccess; an uploadFile
     * call made before the response arrives still sees null and reports failure.
     */
    @SuppressLint("CheckResult")
    public void initOss() {
        // With no login token, no credentials are fetched and oss stays null, so a later
        // uploadFile call reports a failure without uploading.
        if(UserUtil.getTokenBean() == null){
            return;
        }
        Rest.api().getAvatarUploadToken().continueWith(new RestContinuation<AccessKeyVo>() {
            @Override
            public void onSuccess(AccessKeyVo accessKeyVoResponse, String msg) {
                // Key id, key secret and security token from the response together form the
                // temporary credentials the client signs requests with.
                OSSStsTokenCredentialProvider credetialProvider = new OSSStsTokenCredentialProvider(accessKeyVoResponse.getAccessKeyId(), accessKeyVoResponse.getAccessKeySecret(), accessKeyVoResponse.getSecurityToken());
                conf = new ClientConfiguration();
                // 300 * 1000 ms is 300 seconds, or five minutes, for both the connection and the
                // socket timeouts.
                conf.setConnectionTimeout(300 * 1000); // 连接超时时间
                conf.setSocketTimeout(300 * 1000); // Socket超时时间
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                OSSLog.enableLog();
                // Any earlier client is replaced, so calling initOss again picks up fresh
                // credentials.
                oss = new OSSClient(mContext, OssServiceUtil.endpoint(), credetialProvider, conf);
            }

        });
    }

    public void uploadFile(String objectKey, String filePath) {

        // An empty key or a missing file returns quietly without calling the listener, unlike the
        // missing-client case below.
        if (objectKey.equals("")) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists()){
            return;
        }


        // Kept in a field, so each call overwrites the request from the previous one.
        put = new PutObjectRequest(bucket, objectKey, filePath);


        //可选属性的设置，例如DIR或是Header。
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream"); // 设置content-type
        // Stores the current user's id on the object as a custom metadata header.
        metadata.setHeader("x-oss-meta-user-id", UserUtil.getUser().getUser().getUserId());
        put.setMetadata(metadata);
        //可以配置CRC64 编号。
        put.setCRC64(OSSRequest.CRC64Config.YES);


        // With no client yet (initOss skipped or its response still pending), the listener gets
        // the generic failure text and nothing is sent.
        if (oss == null) {
            if (onUploadFile != null) {
                onUploadFile.onUploadFileFailed("上传失败");
            }
            return;
        }
        // asyncPutObject returns at once; the callbacks below run later, after uploadFile has
        // returned.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                Log.d(TAG, "uploadSuccess");


                if (onUploadFile != null) {
                    // Success reports the object key, not the local file path.
                    onUploadFile.onUploadFileSuccess(request.getObjectKey());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                if (onUploadFile != null) {
                    try {
                        // Service errors pass their own text to the listener, while client-only
                        // errors such as network faults get the generic text. If building the text
                        // or the listener itself throws, the listener is called a second time with
                        // the generic text.
                        if(serviceException != null){
                            onUploadFile.onUploadFileFailed(serviceException.toString());
                        }else{
                            onUploadFile.onUploadFileFailed("上传失败");
                        }
                    }catch (Exception e){
                        onUploadFile.onUploadFileFailed("上传失败");
                    }
                }

                // 请求异常
                if (clientException != null) {
                    // 本地异常，如网络异常
                    clientException.printStackTrace();
                }
                // Logging only; the listener has already been told above.
                if (serviceException != null) {
                    // 服务异常
                    Log.d(TAG, "ErrorCode=" + serviceException.getErrorCode());
                    Log.d(TAG, "RequestId=" + serviceException.getRequestId());
                    Log.d(TAG, "HostId=" + serviceException.getHostId());
                    Log.d(TAG, "RawMessage=" + serviceException.getRawMessage());
                }
            }
        });

    }

    /**
     * One listener serves every upload, and setting a new one also redirects results of uploads
     * still in flight.
     */
    public void setOnUploadFile(OnUploadFile onUploadFile) {
        this.onUploadFile = onUploadFile;
    }

    public interface OnUploadFile {
        void onUploadFileSuccess(String fileName);

        void onUploadFileFailed(String errorMsg);
    }


}
