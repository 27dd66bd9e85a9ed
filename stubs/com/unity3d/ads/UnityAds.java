// Stand-in for the Unity Ads SDK (an Android archive this build can't use): initialising with a
// non-empty game id completes on the main looper and makes every non-empty placement ready; a
// shown placement is ready again once the main looper has run (the SDK loads the next ad itself).
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    private static boolean initialized;
    /** Placements whose next ad is still loading after a show. */
    private static final Set<String> loading = new HashSet<>();

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsExtendedListener listener) {
        if (!TextUtils.isEmpty(gameId)) {
            new Handler(Looper.getMainLooper()).post(() -> initialized = true);
        }
    }

    /** The listener has no events to hear. */
    public static void setListener(IUnityAdsExtendedListener listener) {
    }

    public static boolean isReady(String placementId) {
        return initialized && !TextUtils.isEmpty(placementId) && !loading.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (isReady(placementId)) {
            loading.add(placementId);
            new Handler(Looper.getMainLooper()).post(() -> loading.remove(placementId));
        }
    }
}
