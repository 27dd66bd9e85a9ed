// Stand-in for the Mintegral ad SDK: init keeps the app id and key; the video handlers fill only
// after it.
package com.mintegral.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    private static final String APP_ID = "appId";
    private static final String APP_KEY = "appKey";

    private static Map<String, String> configuration;

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(APP_ID, appId);
        map.put(APP_KEY, appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        MIntegralSDK.configuration = configuration;
    }

    /**
     * Runs on the main looper: fill when the SDK was inited with an app id and the unit id is made
     * of digits, else noFill.
     */
    public static void request(String unitId, Runnable fill, Runnable noFill) {
        boolean inited = configuration != null && configuration.get(APP_ID) != null && !configuration.get(APP_ID).isEmpty();
        new Handler(Looper.getMainLooper()).post(inited && unitId != null && unitId.matches("\\d+") ? fill : noFill);
    }
}
