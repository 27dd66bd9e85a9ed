// Stand-in for the AppLovin SDK (an Android archive, not served by Maven Central): loads ads on the main looper; a zone
// with an empty id has no fill.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinAdService {
    public static final int NO_FILL = 204;

    private final Handler handler = new Handler(Looper.getMainLooper());

    AppLovinAdService() {
    }

    /**
     * Fills any non-empty zone id without a network request, unlike AppLovin, whose fill comes
     * from its servers.
     */
    public void loadNextAdForZoneId(final String zoneId, final AppLovinAdLoadListener listener) {
        Log.i("AppLovinSdk", "loadNextAdForZoneId " + zoneId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (zoneId == null || zoneId.isEmpty()) {
                    listener.failedToReceiveAd(NO_FILL);
                } else {
                    listener.adReceived(new AppLovinAd() {
                    });
                }
            }
        });
    }

    public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        Log.i("AppLovinSdk", "loadNextAd " + size);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.adReceived(new AppLovinAd() {
                });
            }
        });
    }
}
