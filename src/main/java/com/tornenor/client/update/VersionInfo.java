/*
 * Serializable holder of the version offered for update. Only the code, name and download URL have
 * getters, and UpdateService reads them.
 */
package com.tornenor.client.update;

import java.io.Serializable;

/**
 * The latest Android version as served by getVersionInfo (VersionBean.android). versionCode is
 * compared with the installed version code; forceUpdate means the update cannot be skipped.
 */
public class VersionInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 6931274061539258734L;

    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String description;
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
