/*
 * Holds one permission name with its explanation text and a granted flag, and moves them through a
 * Parcel so a list of them can be handed to another component. Only the two strings are written
 * and read, in the same order; the granted flag is not part of the parcel, so it reads back false.
 */
package com.tornenor.client.permission;

import android.os.Parcel;
import android.os.Parcelable;

public class PermissionBean implements Parcelable {

    /** 权限 */
    private String permission;
    /** 说明 */
    private String explains;
    /** 是否已授权 */
    private boolean granted;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    /**
     * Reads the strings in the order writeToParcel writes them, so the two methods must change
     * together.
     */
    protected PermissionBean(Parcel in) {
        permission = in.readString();
        explains = in.readString();
    }

    public static final Creator<PermissionBean> CREATOR = new Creator<PermissionBean>() {
        @Override
        public PermissionBean createFromParcel(Parcel in) {
            return new PermissionBean(in);
        }

        @Override
        public PermissionBean[] newArray(int size) {
            return new PermissionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(permission);
        dest.writeString(explains);
    }


}
