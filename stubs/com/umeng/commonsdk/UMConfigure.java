// Stand-in for Umeng's common SDK set-up (the SDK is not rebuilt): records the settings and the
// init it is given.
package com.umeng.commonsdk;

import android.content.Context;

import xyz.torranor.SdkCalls;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        SdkCalls.record("UMConfigure.setLogEnabled", enabled);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        SdkCalls.record("UMConfigure.init", appKey, channel, deviceType, pushSecret);
    }

    public static void setProcessEvent(boolean enabled) {
        SdkCalls.record("UMConfigure.setProcessEvent", enabled);
    }
}
