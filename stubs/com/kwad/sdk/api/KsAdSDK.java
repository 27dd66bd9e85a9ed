// Stand-in for the Kuaishou ad SDK's entry point: init keeps the config; the load manager fills
// only after it.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    static SdkConfig config;

    /**
     * The context is ignored and true is always returned here, unlike the Kuaishou SDK, whose init
     * sets itself up with them and reports whether that worked.
     */
    public static boolean init(Context context, SdkConfig config) {
        KsAdSDK.config = config;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
