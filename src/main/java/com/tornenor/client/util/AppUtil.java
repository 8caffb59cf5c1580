/*
 * Reads facts about the phone and the app: the subscriber id and its carrier, the Android release,
 * the active network type and the app's version name. When a value is missing, each reader returns
 * "" or "NONE" instead of throwing.
 */
package com.tornenor.client.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tornenor.client.base.BaseApplication;

/**
 * Facts about the phone and the app sent with a feedback report.
 */
public class AppUtil {

    /**
     * The SIM's subscriber id, or "" when it cannot be read (no SIM, or no phone-state permission).
     */
    public static String getPhoneIMSI(Context context) {
        // getSubscriberId throws SecurityException without the phone-state permission and returns
        // null without a SIM. Both cases become "".
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = manager.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Carrier name from the country and network code at the head of the subscriber id.
     */
    public static String getSIMInfo(String imsi) {
        if (imsi == null) {
            return "";
        }
        // Matches the first five digits: the three-digit country code plus the two-digit network
        // code. An id beginning 46001 gives the second name. Unknown prefixes, including all other
        // countries, give "".
        if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46004")
                || imsi.startsWith("46007") || imsi.startsWith("46008")) {
            return "中国移动";
        }
        if (imsi.startsWith("46001") || imsi.startsWith("46006") || imsi.startsWith("46009")) {
            return "中国联通";
        }
        if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
            return "中国电信";
        }
        return "";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Type of the connected network ("WIFI", "MOBILE", ...), or "NONE" when offline.
     */
    public static String getNetWorkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network can be active yet not connected, for example while it is still connecting, so
        // both conditions are checked.
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    public static String getVersionName() {
        // Uses the application's context, so no caller context is needed. A package lookup failure
        // gives "".
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
