// Stand-in for the MoPub SDK's rewarded videos, kept per ad unit: a load fills or fails as
// MoPub.request decides; a unit has a video from the fill until shown; a show fires started,
// completed with its reward, closed on the main looper, all to the one listener.
package com.mopub.mobileads;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Set<String> ready = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        MoPubRewardedVideos.listener = listener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        MoPub.request(adUnitId, () -> {
            ready.add(adUnitId);
            if (listener != null) listener.onRewardedVideoLoadSuccess(adUnitId);
        }, () -> {
            if (listener != null) listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return ready.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!ready.remove(adUnitId)) return;
        MoPub.post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoStarted(adUnitId);
            // Every reward here is one unit labelled "reward", unlike the MoPub SDK, whose reward
            // comes from the ad unit's setup.
            listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward("reward", 1));
            listener.onRewardedVideoClosed(adUnitId);
        });
    }
}
