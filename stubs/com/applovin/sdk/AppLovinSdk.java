// Stand-in for the AppLovin SDK (an Android archive, not served by Maven Central): one instance per SDK key, each with
// its ad service.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {
    private static final Map<String, AppLovinSdk> INSTANCES = new HashMap<>();

    private final String sdkKey;
    private final AppLovinAdService adService = new AppLovinAdService();

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    /**
     * Ignores settings and context and does no set-up, unlike AppLovin, which starts the SDK for
     * the key.
     */
    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = INSTANCES.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk(sdkKey);
            INSTANCES.put(sdkKey, sdk);
        }
        return sdk;
    }

    /** The instance of the key in the app's manifest; this stand-in has none, so its key is empty. */
    public static AppLovinSdk getInstance(Context context) {
        return getInstance("", new AppLovinSdkSettings(), context);
    }

    public void setPluginVersion(String version) {
        Log.i("AppLovinSdk", sdkKey + " plugin version " + version);
    }

    public void setMediationProvider(String provider) {
        Log.i("AppLovinSdk", sdkKey + " mediation provider " + provider);
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
