/*
 * Wraps the telephony service to read the device ID. The manager is a static field, so getDeviceId
 * on any instance uses the one set by the most recently constructed instance.
 */
package com.elvanor.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 获取手机的IMEI 所用的工具类
 */
public class DeviceIdHelper {

    private static TelephonyManager mTelephonyManager;
    private String TAG = "SystemMessageUtils";

    public DeviceIdHelper(Context mContext) {
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 返回手机的IMEI(手机串号)
     */
    public String getDeviceId() {
        return mTelephonyManager.getDeviceId();
    }

}
