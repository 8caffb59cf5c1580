/*
 * Downloads and installs a newer APK of the app. autoUpdate compares the offered version code with
 * the installed one and reuses an APK already downloaded for that code. Otherwise it starts a
 * Dowloader, whose callbacks drive the DownloadNotification and the downloading flag. Every ending
 * path (not newer, already present, success, error) calls stopSelf.
 */
package com.tornenor.client.update;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.tornenor.client.base.UmiConfig;

import java.io.File;

/**
 * Base of the update service: {@link #autoUpdate(VersionInfo)} downloads a newer version with a progress
 * notification and opens the installer when the download is done; the service stops itself at the end.
 * Subclasses find the {@link #versionInfo} to use.
 */
public abstract class UpdateService extends Service {

    protected VersionInfo versionInfo;

    private Dowloader dowloader;
    private DownloadNotification notification;
    /**
     * True from the downloader's onBefore until onSuccess or onError. While it is set, a second
     * autoUpdate call returns at once.
     */
    private boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate the service after killing it, so an interrupted download is
        // not resumed.
        return START_NOT_STICKY;
    }

    protected boolean isDownloading() {
        return downloading;
    }

    /**
     * Downloads and installs the version when its code is above the installed one; otherwise stops.
     */
    protected void autoUpdate(VersionInfo info) {
        if (downloading) {
            return;
        }
        // An offer of 42 against an installed 42 stops the service without downloading. A failed
        // lookup of the installed code counts as 0, so any offered version is newer.
        if (info.getVersionCode() <= installedVersionCode()) {
            stopSelf();
            return;
        }
        // The file name carries the version code, so an APK already downloaded for that version is
        // installed at once without a new download.
        final File apk = new File(new File(UmiConfig.getRootDirFiles(this), "apk"),
                "tornenor_" + info.getVersionCode() + ".apk");
        if (apk.isFile()) {
            UpdateUtil.installApk(this, apk);
            stopSelf();
            return;
        }
        notification = new DownloadNotification(this, info.getVersionName());
        dowloader = new Dowloader(info.getDownloadUrl(), apk.getAbsolutePath());
        dowloader.setOnDownloadNotify(new OnDownloadNotify() {
            @Override
            public void onBefore() {
                downloading = true;
            }

            @Override
            public void onSuccess(long length) {
                downloading = false;
                notification.completeNotification(apk.getAbsolutePath());
                UpdateUtil.installApk(UpdateService.this, apk);
                stopSelf();
            }

            @Override
            public void onDowloadProgress(long progress, long full) {
                // A full length of 0 or less means the length is unknown, and the notification is
                // left as is. For example, 2 500 of 10 000 bytes gives 25 %.
                if (full > 0) {
                    float percent = progress * 100f / full;
                    notification.updateNotification(percent, (int) percent);
                }
            }

            @Override
            public void onError(String msg) {
                downloading = false;
                notification.errorNotification();
                stopSelf();
            }
        });
        dowloader.execute();
    }

    private int installedVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
