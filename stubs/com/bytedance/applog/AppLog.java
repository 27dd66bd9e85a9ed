// Stand-in for ByteDance's AppLog (the SDK is not rebuilt): records its set-up and each V3 event.
package com.bytedance.applog;

import android.content.Context;
import android.os.Bundle;

import xyz.torranor.SdkCalls;

public final class AppLog {
    private AppLog() {
    }

    public static void setEnableLog(boolean enabled) {
        SdkCalls.record("AppLog.setEnableLog", enabled);
    }

    public static void init(Context context, InitConfig config) {
        SdkCalls.record("AppLog.init", config.toString());
    }

    /**
     * Only records the event; nothing is sent, unlike AppLog, which reports it.
     */
    public static void onEventV3(String event, Bundle params) {
        SdkCalls.record("AppLog.onEventV3", event, params);
    }
}
