/*
 * Detects MIUI by reading a system property through reflection on the non-public SystemProperties
 * class.
 */
package com.tornenor.client.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which vendor system the phone runs.
 */
public class Rom {

    /**
     * MIUI sets the system property ro.miui.ui.version.name.
     */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    private static String getProp(String name) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            // The method is static, so it is invoked with a null target. An unset property or any
            // reflection failure makes isMiui return false.
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
