// Stand-in for the ironSource mediation SDK's entry class (the SDK is an Android archive this
// build can't use): init records the ad units; a load for an initialised unit (and, demand-only,
// a non-empty instance id) becomes ready on the main looper, anything else fails with no fill;
// a show fires opened, show succeeded / started, ended, rewarded (rewarded video), closed, and the
// mediated rewarded video then loads the next one itself.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO("rewardedVideo"), INTERSTITIAL("interstitial"), OFFERWALL("offerwall"), BANNER("banner");

        private final String value;

        AD_UNIT(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    private static final int NO_FILL = 204;
    private static final Set<AD_UNIT> units = new HashSet<>();
    /** Ready ads, keyed by unit and instance id ("" for the mediated, non-demand-only ads). */
    private static final Set<String> ready = new HashSet<>();
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static ISDemandOnlyInterstitialListener demandOnlyInterstitialListener;
    private static ISDemandOnlyRewardedVideoListener demandOnlyRewardedVideoListener;

    /** Full init; like the SDK, it loads a rewarded video at once (and after each show). */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        initISDemandOnly(activity, appKey, adUnits);
        loadRewardedVideo();
    }

    public static void initISDemandOnly(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (!TextUtils.isEmpty(appKey)) {
            units.addAll(Arrays.asList(adUnits));
        }
    }

    /**
     * Empty, like onPause and onResume below; the ironSource SDK uses these to watch network state
     * and the activity's life cycle.
     */
    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean isInterstitialReady() {
        return ready.contains(key(AD_UNIT.INTERSTITIAL, ""));
    }

    public static void loadInterstitial() {
        post(() -> {
            if (load(AD_UNIT.INTERSTITIAL, "")) {
                interstitialListener.onInterstitialAdReady();
            } else {
                interstitialListener.onInterstitialAdLoadFailed(noFill());
            }
        });
    }

    public static void showInterstitial() {
        boolean shown = ready.remove(key(AD_UNIT.INTERSTITIAL, ""));
        post(() -> {
            if (!shown) {
                interstitialListener.onInterstitialAdShowFailed(noFill());
                return;
            }
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClosed();
        });
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return ready.contains(key(AD_UNIT.REWARDED_VIDEO, ""));
    }

    public static void loadRewardedVideo() {
        post(() -> {
            boolean available = load(AD_UNIT.REWARDED_VIDEO, "");
            if (rewardedVideoListener != null) {
                // The ironSource SDK reports availability when it changes; this stub reports it
                // after every load, even when it has not changed.
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(available);
            }
        });
    }

    public static void showRewardedVideo() {
        boolean shown = ready.remove(key(AD_UNIT.REWARDED_VIDEO, ""));
        post(() -> {
            if (!shown) {
                rewardedVideoListener.onRewardedVideoAdShowFailed(noFill());
                return;
            }
            rewardedVideoListener.onRewardedVideoAdOpened();
            rewardedVideoListener.onRewardedVideoAdStarted();
            rewardedVideoListener.onRewardedVideoAdEnded();
            rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
            rewardedVideoListener.onRewardedVideoAdClosed();
            loadRewardedVideo();
        });
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        demandOnlyInterstitialListener = listener;
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return ready.contains(key(AD_UNIT.INTERSTITIAL, instanceId));
    }

    public static void loadISDemandOnlyInterstitial(String instanceId) {
        post(() -> {
            if (!TextUtils.isEmpty(instanceId) && load(AD_UNIT.INTERSTITIAL, instanceId)) {
                demandOnlyInterstitialListener.onInterstitialAdReady(instanceId);
            } else {
                demandOnlyInterstitialListener.onInterstitialAdLoadFailed(instanceId, noFill());
            }
        });
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {
        boolean shown = ready.remove(key(AD_UNIT.INTERSTITIAL, instanceId));
        post(() -> {
            if (!shown) {
                demandOnlyInterstitialListener.onInterstitialAdShowFailed(instanceId, noFill());
                return;
            }
            demandOnlyInterstitialListener.onInterstitialAdOpened(instanceId);
            demandOnlyInterstitialListener.onInterstitialAdShowSucceeded(instanceId);
            demandOnlyInterstitialListener.onInterstitialAdClosed(instanceId);
        });
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        demandOnlyRewardedVideoListener = listener;
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return ready.contains(key(AD_UNIT.REWARDED_VIDEO, instanceId));
    }

    public static void loadISDemandOnlyRewardedVideo(String instanceId) {
        post(() -> {
            if (!TextUtils.isEmpty(instanceId) && load(AD_UNIT.REWARDED_VIDEO, instanceId)) {
                demandOnlyRewardedVideoListener.onRewardedVideoAdLoadSuccess(instanceId);
            } else {
                demandOnlyRewardedVideoListener.onRewardedVideoAdLoadFailed(instanceId, noFill());
            }
        });
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        boolean shown = ready.remove(key(AD_UNIT.REWARDED_VIDEO, instanceId));
        post(() -> {
            if (!shown) {
                demandOnlyRewardedVideoListener.onRewardedVideoAdShowFailed(instanceId, noFill());
                return;
            }
            demandOnlyRewardedVideoListener.onRewardedVideoAdOpened(instanceId);
            demandOnlyRewardedVideoListener.onRewardedVideoAdRewarded(instanceId);
            demandOnlyRewardedVideoListener.onRewardedVideoAdClosed(instanceId);
        });
    }

    /** Marks the ad ready when its unit was initialised; tells whether it was. */
    private static boolean load(AD_UNIT unit, String instanceId) {
        if (!units.contains(unit)) {
            return false;
        }
        ready.add(key(unit, instanceId));
        return true;
    }

    private static String key(AD_UNIT unit, String instanceId) {
        return unit + ":" + instanceId;
    }

    private static IronSourceError noFill() {
        return new IronSourceError(NO_FILL, "no fill");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
