package com.tornenor.client.permission;

import android.Manifest;

/**
 * 权限需要传递的常量信息
 */
public class PermissionConstant {

    /**
     * 必要权限信息
     * index0 : 对应的权限值
     * index1 : 对应的说明文字
     * 三个一一对应
     */
    public static String[][] PERMISSIONS_NEEDFUL = {{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE},
            {"【读取手机状态权限】",
                    "【SD卡写权限】用于图片缓存，便于图片流畅地显示",
                    "【SD卡读权限】用于从缓存中读取图片，便于图片流畅地显示"
            }
    };

    /*
     * 定位权限
     * index0 : 对应的权限值
     * index1 : 对应的说明文字
     * 一一对应
     */
    public static String[][] PERMISSION_LOCATION = {{
            Manifest.permission.ACCESS_FINE_LOCATION},
            {"【定位权限】打开“定位服务”来允许“APP”确定您当前的位置，以便更好为您服务"
            }
    };

}
