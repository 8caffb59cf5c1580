/*
 * Started service built on UpdateService that fetches the latest version info through Rest and
 * passes its Android entry to autoUpdate. Each start reads a mode from the intent and requests
 * version info unless info is already loaded and a download is in progress. It stops itself for a
 * null intent, a failed or errored request, or a reply with no Android version. versionInfo,
 * isDownloading and autoUpdate come from UpdateService.
 */
package com.tornenor.client.update;

import android.content.Intent;
import android.util.Log;

import com.tornenor.client.bean.VersionBean;
import com.tornenor.client.rest.Response;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.LatteLogger;

/**
 * Usage like normal service.
 */
public class MyUpdateService extends UpdateService {
    /**
     * Extra key under which starters put an int mode; a missing extra reads as 0.
     */
    public static String EXTR_UPDATE_MODE  = "updateMode";
    @Override
    public void onCreate() {
        super.onCreate();
        LatteLogger.d("onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int mode = intent.getIntExtra(EXTR_UPDATE_MODE, 0);
            // Skips a new request only when info is already loaded and a download is running, so
            // repeated starts don't restart an active download.
            if (versionInfo == null || !isDownloading()) {
                getVersionInfo(mode);
            }
        } else {
            stopSelf();
            Log.e("myupdateservice", "intent为Null");
        }
        // Returns whatever UpdateService decides, also after stopSelf for a null intent.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Fetches the latest version info and starts the update; stops the service when none is available.
     *
     * @param mode
     */
    private void getVersionInfo(final int mode) {
        Rest.api()
                .getVersionInfo()
                .continueWith(new RestContinuation<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean versionBean, String msg) {
                        // Stored into the shared field before the null check, so a reply with no
                        // Android entry leaves versionInfo null for the next start.
                        versionInfo = versionBean.getAndroid();
                        if (versionInfo == null) {
                            stopSelf();
                            return;
                        }

                        autoUpdate(versionInfo);
                    }

                    @Override
                    public void onFailed(Response response) {
                        // Superclass handling runs first, then the service stops since there is
                        // nothing to update.
                        super.onFailed(response);
                        stopSelf();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        stopSelf();
                    }
                });
    }
}
