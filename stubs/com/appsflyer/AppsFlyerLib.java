// Stand-in for the AppsFlyer SDK (the SDK is not rebuilt): records its set-up and each event.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import xyz.torranor.SdkCalls;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean enabled) {
        SdkCalls.record("AppsFlyerLib.setDebugLog", enabled);
    }

    /**
     * Ignores the listener, so no conversion data ever arrives, unlike AppsFlyer, which reports
     * attribution to it.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        SdkCalls.record("AppsFlyerLib.init", devKey);
        this.devKey = devKey;
        return this;
    }

    public void startTracking(Application application) {
        SdkCalls.record("AppsFlyerLib.startTracking", devKey);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        SdkCalls.record("AppsFlyerLib.trackEvent", eventName, eventValues);
    }
}
