// Stand-in for the Chartboost SDK (an Android archive this build can't use): once started with an
// app id and signature, caching a non-empty location succeeds on the main looper and anything
// else fails with no fill; a show fires display, (reward), dismiss. Every event goes to the one
// delegate with its location.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final int NO_FILL = 204;
    private static final int REWARD = 1;
    private static boolean started;
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    /** Cached ads, as "interstitial:location" or "rewarded:location". */
    private static final Set<String> cached = new HashSet<>();

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        started = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSignature);
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    /**
     * Empty here, as are the other lifecycle calls below; the Chartboost SDK uses them to follow
     * the host activity's life cycle.
     */
    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void cacheInterstitial(String location) {
        post(() -> {
            if (cache(false, location)) {
                delegate.didCacheInterstitial(location);
            } else {
                delegate.didFailToLoadInterstitial(location, NO_FILL);
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(key(false, location));
    }

    public static void showInterstitial(String location) {
        boolean shown = cached.remove(key(false, location));
        post(() -> {
            if (!shown) {
                delegate.didFailToLoadInterstitial(location, NO_FILL);
                return;
            }
            delegate.didDisplayInterstitial(location);
            delegate.didDismissInterstitial(location);
        });
    }

    public static void cacheRewardedVideo(String location) {
        post(() -> {
            if (cache(true, location)) {
                delegate.didCacheRewardedVideo(location);
            } else {
                delegate.didFailToLoadRewardedVideo(location, NO_FILL);
            }
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains(key(true, location));
    }

    public static void showRewardedVideo(String location) {
        boolean shown = cached.remove(key(true, location));
        post(() -> {
            if (!shown) {
                delegate.didFailToLoadRewardedVideo(location, NO_FILL);
                return;
            }
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location, REWARD);
            delegate.didDismissRewardedVideo(location);
        });
    }

    private static boolean cache(boolean rewarded, String location) {
        if (!started || TextUtils.isEmpty(location)) {
            return false;
        }
        cached.add(key(rewarded, location));
        return true;
    }

    private static String key(boolean rewarded, String location) {
        return (rewarded ? "rewarded:" : "interstitial:") + location;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
