/*
 * Checks runtime permissions against the stored Application and, when any are missing, opens
 * PermissionActivity with the missing ones and reports the result once that activity is destroyed.
 * request first checks every permission; if none is missing the callback runs at once, otherwise
 * it registers a lifecycle listener, builds a PermissionBean list and launches the activity. init
 * must run before any check, since every check uses the stored Application.
 */
package com.tornenor.client.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.tornenor.client.activity.ActivityLifecycleCallbacksAdapter;
import com.tornenor.client.activity.ApplicationHelper;
import com.tornenor.client.activity.PermissionActivity;

import java.util.ArrayList;

/**
 * Android开发动态权限申请辅助工具类
 */
public class PermissionChecker {
    private static Application application;

    public static void init(Application application) {
        PermissionChecker.application = application;
    }

    public static void request(@NonNull final OnGrantCallback callback,
                               @NonNull final String[] permissions,
                               @NonNull final String[] explains) {
        request(false, callback, permissions, explains);
    }

    /**
     * @param forceRequest 未使用
     * @param callback     授权结果回调
     * @param permissions  需要授权的权限集合
     * @param explains     权限的说明文字, 与permissions一一对应
     */
    public static void request(boolean forceRequest,
                               @NonNull final OnGrantCallback callback,
                               @NonNull final String[] permissions,
                               @NonNull final String[] explains) {


        //已具备全部权限,直接回调
        if (!lacksPermissions(permissions)) {
            callback.setPermissions(permissions);
            callback.onGranted();
            return;
        }

        //注册生命周期监听
        ActivityLifecycleCallbacksAdapter listener = new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Any destroyed PermissionActivity triggers this; the whole permission array is
                // checked again, so onGranted needs every requested permission, not just the ones
                // shown, and the listener removes itself after one result.
                if (activity instanceof PermissionActivity) {
                    callback.setPermissions(permissions);

                    if (!lacksPermissions(permissions)) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }

                    //回调结果后,注销生命周期回调
                    ApplicationHelper.unregisterActivityLifecycleCallbacks(application, this);
                }
            }
        };
        // Registered before launching so the destruction of the activity cannot be missed.
        ApplicationHelper.registerActivityLifecycleCallbacks(application, listener);

        ArrayList<PermissionBean> listParcelable = new ArrayList<>();
        // index follows the position in permissions so each kept permission gets its own
        // explanation; for {A, B} with only B missing, the list holds B with explains[1]. explains
        // must be at least as long as permissions.
        int index = 0; //用来做定位说明
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                PermissionBean permissionBean = new PermissionBean(Parcel.obtain());
                permissionBean.setPermission(permission);
                permissionBean.setExplains(explains[index]);
                listParcelable.add(permissionBean);
            }
            index++;
        }
        PermissionActivity.launch(application, listParcelable);
    }

    /**
     * 判断是否缺少其中任一权限
     */
    public static boolean lacksPermissions(String[] permissions) {
        // Stops at the first missing permission; an empty array gives false, so request calls
        // onGranted at once.
        boolean flag = false;
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    //判断是否缺少某个权限
    public static boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_DENIED;
    }
}
