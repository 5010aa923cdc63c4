/*
 * Keeps the device's network state in public static fields, which refreshNetworkInfo rewrites from
 * ConnectivityManager, TelephonyManager and the system default proxy. It sorts the active
 * connection into a numeric netType, using either Wi-Fi or the APN name found in the network's
 * extra info. For types 0 and 4 it reads the default proxy host and port, and sets useProxy when a
 * host is present. It also records SIM readiness, device ID, phone number and app version.
 * ApiHttpClient.fetch calls refreshNetworkInfo before each request and then reads useProxy,
 * proxyHost and proxyPort.
 */
package com.elvanor.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.elvanor.app.JobApp;
import com.elvanor.util.AppConfig;

public class NetworkProxy {
    /**
     * Uses the codes listed above refreshNetworkInfo; it starts at 5, the Wi-Fi code, until the
     * first refresh.
     */
    public static int netType;
    public static String proxyHost;
    public static int proxyPort;
    /**
     * 1 when the default proxy host equals the literal tested in refreshNetworkInfo, and 0
     * otherwise.
     */
    public static byte proxyKind;
    public static boolean useProxy;
    public static boolean isMobileConnected;

    /**
     * Substrings that are matched against the lowercased extra info of the active network.
     */
    public static String apnCmwap;
    public static String apnCmnet;
    public static String apn3gwap;
    public static String apn3gnet;
    public static String apnUniwap;
    public static String apnUninet;
    public static String apnCtwap;
    public static String apnCtnet;

    public static String reservedText;
    public static String deviceId;
    public static String phoneNumber;
    public static String appVersion;
    public static String deviceModel;
    public static String reservedTextB;
    /**
     * "1" when the SIM state is READY, "0" otherwise, and "" before the first refresh.
     */
    public static String simReady;
    public static int reservedCount;
    static {
        netType = 5;
        proxyHost = null;
        proxyPort = 80;
        proxyKind = 0;
        useProxy = false;

        isMobileConnected = false;
        apnCmwap = "cmwap";
        apnCmnet = "cmnet";
        apn3gwap = "3gwap";
        apn3gnet = "3gnet";
        apnUniwap = "uniwap";
        apnUninet = "uninet";
        apnCtwap = "ctwap";
        apnCtnet = "ctnet";

        reservedText = "";
        deviceId = "";
        phoneNumber = "";
        appVersion = "";
        deviceModel = Build.MODEL;
        reservedTextB = "";
        simReady = "";
        reservedCount = 0;
    }

    // Wi-Fi is 5; *net APNs are 1; *wap APNs are 4; 3gnet is 2; 3gwap is 3; unknown is 0

    @SuppressLint("DefaultLocale")
    public static void refreshNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager)JobApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        TelephonyManager tm = (TelephonyManager)JobApp.getInstance().getSystemService(
                Context.TELEPHONY_SERVICE);

        // Any exception is logged, and the fields not yet assigned in this call keep their
        // previous values. A failed device ID, phone number or version lookup does not stop the
        // netType and useProxy refresh.
        try {
            if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                simReady = "1";
            }
            else {
                simReady = "0";
            }
            try {
                // getDeviceId and getLine1Number may return null, and that null is stored as it
                // is.
                deviceId = tm.getDeviceId();
                phoneNumber = tm.getLine1Number();
                appVersion = JobApp.getInstance().getPackageManager()
                        .getPackageInfo(JobApp.getInstance().getPackageName(), 0).versionName;
            }
            catch (Exception e) {
                e.printStackTrace();
                AppConfig.logError("mac","===="+"e"+"===="+e);
            }
            int type = -1;
            // Reset first, so every path below leaves a value from this call.
            netType = 0;
            String extra = null;
            if (netInfo != null)
            {

                isMobileConnected = isDataConnected(netInfo.getType(), netInfo
                        .getSubtype());
                type = netInfo.getType();
                extra = netInfo.getExtraInfo();
                if (extra == null) {
                    netType = 0;
                }
                else {
                    // Lowercased so that the APN matching ignores case; for example " CMWAP "
                    // becomes "cmwap".
                    extra = extra.trim().toLowerCase();
                }
            }
            // Wi-Fi takes priority over any extra info: netType becomes 5 with no proxy, and
            // proxyHost, proxyPort and proxyKind keep their old values.
            if (type == ConnectivityManager.TYPE_WIFI) {
                netType = 5;
                useProxy = false;
            }
            else {
                if (extra == null) {
                    netType = 0;
                }
                else if (extra.contains(apnCmwap)) {
                    netType = 4;
                }
                else if (extra.contains(apnUniwap)) {
                    netType = 4;
                }
                else if (extra.contains(apnCtwap)) {
                    netType = 4;
                }
                else if (extra.contains(apn3gwap)) {
                    netType = 3;
                }
                else if (extra.contains(apnCmnet)) {
                    netType = 1;
                }
                else if (extra.contains(apnUninet)) {
                    netType = 1;
                }
                else if (extra.contains(apnCtnet)) {
                    netType = 1;
                }
                else if (extra.contains(apn3gnet)) {
                    netType = 2;
                }
                else {
                    netType = 0;
                }
                useProxy = false;

                // Types 0 and 4 look up the system default proxy; types 1, 2 and 3 never use one.
                if (isProxyNetwork(netType)) {
                    proxyHost = Proxy.getDefaultHost();
                    proxyPort = Proxy.getDefaultPort();
                    if (proxyHost != null) {
                        proxyHost = proxyHost.trim();
                    }
                    // For example, an unknown APN (type 0) with a default host becomes 4 with
                    // useProxy true, while a "cmwap" APN with no default host is recoded to 1.
                    if (proxyHost != null && !"".equals(proxyHost)) {
                        useProxy = true;
                        netType = 0x4;
                        // proxyPort keeps the value from getDefaultPort in both branches.
                        if ("10.0.0.200".equals(proxyHost)) {
                            proxyKind = 1;
                        }
                        else {
                            proxyKind = 0;
                        }
                    }
                    else {
                        useProxy = false;
                        netType = 0x1;
                    }
                }

            }
        }
        catch (Exception e) {
            e.printStackTrace();
            AppConfig.logError("mac","===="+"e"+"===="+e);
        }
    }

    private static boolean isProxyNetwork(int nt) {
        return nt == 4 || nt == 0;
    }

    // check the currently available network type
    public static boolean isDataConnected(int _type, int _subType) {
        // check the network type
        boolean isDataConnected = true;
        if (_type == ConnectivityManager.TYPE_WIFI) {
            System.out.println("CONNECTED VIA WIFI");
        }
        else if (_type == ConnectivityManager.TYPE_MOBILE) {
            switch (_subType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                isDataConnected = false;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                isDataConnected = false;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                isDataConnected = false;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                isDataConnected = true;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                isDataConnected = true;
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                isDataConnected = false;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                isDataConnected = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                isDataConnected = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                isDataConnected = true;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                isDataConnected = true;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                isDataConnected = true;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                isDataConnected = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                isDataConnected = true;
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                isDataConnected = true;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                isDataConnected = true;
                break;
            // No break here, so UNKNOWN falls into default, which gives the same false.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                isDataConnected = false;
            default:
                isDataConnected = false;
            }
        }
        else {
            isDataConnected = false;
        }

        return isDataConnected;
    }
}
