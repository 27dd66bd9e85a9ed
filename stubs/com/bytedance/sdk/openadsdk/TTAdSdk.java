// Stand-in for the Pangle (Bytedance) ad SDK's entry point: init with an app id makes the ad
// manager; before that there is none, so nothing loads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    private static TTAdManager manager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        manager = TextUtils.isEmpty(config.appId) ? null : new TTAdManager();
        return manager;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
