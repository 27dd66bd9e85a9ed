// Stand-in for the TaurusX ads SDK's loader (an Android archive this build can't use): a load of a
// unit whose ad object was made becomes ready on the main looper and tells the ad's listener; an
// empty or unknown unit never does. A show fires shown, rewarded, closed on the main looper.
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

    public static void loadRewardedVideo(Context context, String unitId) {
        post(() -> {
            RewardedVideoAd ad = rewardedVideos.get(unitId);
            if (!TextUtils.isEmpty(unitId) && ad != null) {
                ready.add(unitId);
                ad.listener.onAdLoaded();
            }
        });
    }

    public static boolean isRewardedVideoReady(String unitId) {
        return ready.contains(unitId);
    }

    public static void showRewardedVideo(Activity activity, String unitId) {
        showRewardedVideo(unitId);
    }

    public static void showRewardedVideo(String unitId) {
        RewardedVideoAd ad = rewardedVideos.get(unitId);
        if (ready.remove(unitId)) {
            post(() -> {
                ad.listener.onAdShown();
                ad.listener.onRewarded();
                ad.listener.onAdClosed();
            });
        }
    }

    public static void destroyAd(String unitId) {
        rewardedVideos.remove(unitId);
        ready.remove(unitId);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
