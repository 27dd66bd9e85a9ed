// Stand-in for the Unity Ads SDK (an Android archive this build can't use): initialising with a
// non-empty game id completes on the main looper and makes every non-empty placement ready, telling
// the listener of each placement asked about so far; a show fires start and finish (completed) on
// the main looper, and the placement is ready again after that (the SDK loads the next ad itself).
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    private static boolean initialized;
    private static IUnityAdsExtendedListener listener;
    /** Placements being shown; each is ready again once its show has finished. */
    private static final Set<String> showing = new HashSet<>();
    /** Placements the game has asked about: the SDK's configured placements. */
    private static final Set<String> placements = new HashSet<>();

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsExtendedListener listener) {
        UnityAds.listener = listener;
        if (!TextUtils.isEmpty(gameId)) {
            new Handler(Looper.getMainLooper()).post(() -> {
                initialized = true;
                for (String placementId : new ArrayList<>(placements)) {
                    UnityAds.listener.onUnityAdsReady(placementId);
                }
            });
        }
    }

    public static void setListener(IUnityAdsExtendedListener listener) {
        UnityAds.listener = listener;
    }

    public static boolean isReady(String placementId) {
        if (!TextUtils.isEmpty(placementId)) {
            placements.add(placementId);
        }
        return initialized && !TextUtils.isEmpty(placementId) && !showing.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            return;
        }
        showing.add(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onUnityAdsStart(placementId);
            // Always reports COMPLETED, while Unity Ads reports SKIPPED or ERROR when the viewer
            // skips or playback fails.
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            showing.remove(placementId);
            listener.onUnityAdsReady(placementId);
        });
    }
}
