// Stand-in for the TaurusX ads SDK's loader (an Android archive this build can't use): a load of a
// unit whose ad object was made becomes ready on the main looper; a show uses the ad up.
package com.taurusx.ads.core.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taurusx.ads.core.api.ad.RewardedVideoAd;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TaurusXAdLoader {
    private static final Map<String, RewardedVideoAd> rewardedVideos = new HashMap<>();
    private static final Set<String> ready = new HashSet<>();

    public static RewardedVideoAd getRewardedVideo(Context context, String unitId) {
        RewardedVideoAd ad = rewardedVideos.get(unitId);
        if (ad == null) {
            ad = new RewardedVideoAd();
            rewardedVideos.put(unitId, ad);
        }
        return ad;
    }

    /** An empty or unknown unit never becomes ready (its listener has no failure event to hear). */
    public static void loadRewardedVideo(Context context, String unitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!TextUtils.isEmpty(unitId) && rewardedVideos.containsKey(unitId)) {
                ready.add(unitId);
            }
        });
    }

    public static boolean isRewardedVideoReady(String unitId) {
        return ready.contains(unitId);
    }

    public static void showRewardedVideo(Activity activity, String unitId) {
        ready.remove(unitId);
    }

    public static void showRewardedVideo(String unitId) {
        ready.remove(unitId);
    }

    public static void destroyAd(String unitId) {
        rewardedVideos.remove(unitId);
        ready.remove(unitId);
    }
}
