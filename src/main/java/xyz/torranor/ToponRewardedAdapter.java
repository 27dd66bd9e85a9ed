/*
 * Drives a RewardedAd through the RewardedVideoAdapter contract. load stores the config and its
 * expiry, builds a new RewardedAd for the configured unit, maps its listener events onto a
 * CallbackList and starts loading. show plays the ad on the current tracked activity when it
 * reports ready, and otherwise reports error 100008. Impression, click, reward and close reach
 * every collected callback through the listener, and load failures carry code 0.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class ToponRewardedAdapter implements RewardedVideoAdapter {
    private static final Logger LOG = xyz.torranor.LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    private String networkName;
    /**
     * Application context from the last load; show passes it to ActivityTracker to find the
     * current activity.
     */
    private Context appContext;
    private AdConfig adConfig;
    private RewardedAd rewardedAd;
    /**
     * Copied from the config on each load and returned by getExtra for the expiry key; it is null
     * before the first load.
     */
    private Long expiryMillis;

    @Override
    public boolean isReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public void show(AdRequest adRequest, final AdCallback<AdEvent> callback) {
        callbacks.setPlacement(adRequest != null? adRequest.getPlacement(): null);
        callbacks.setShowCallback(callback);
        // Readiness is checked again at show time. When the ad is missing or not ready, callbacks
        // get show error 100008.
        if (rewardedAd != null && rewardedAd.isReady()) {
            // With no tracked activity, the no-argument show overload is used.
            Activity activity = ActivityTracker.getInstance(appContext).getCurrentActivity();
            if (activity != null) {
                rewardedAd.show(activity);
            } else {
                rewardedAd.show();
            }
            // Reported as soon as the show call returns; the SDK's onAdShown separately reports
            // the impression.
            callbacks.onShown(this);
            
        } else {
            callbacks.onShowError(this, 100008);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
        // Set to null even when it already was, so isReady returns false after destroy until a new
        // load.
        rewardedAd = null;
        callbacks.clear();
    }

    @Override
    public Object getExtra(String key) {
        if(StringConstants.KEY_AD_CONFIG.equals(key))
            return adConfig;
        if(StringConstants.KEY_EXPIRY_MILLIS.equals(key))
            return expiryMillis;
        return null;
    }
    @Override
    public void load(Context context, AdRequest adRequest, Map<String, Object> params, final AdCallback<AdEvent> callback) {
        appContext = context.getApplicationContext();
        // params must carry an AdConfig, because its unit id, expiry and tracking id are read from
        // it here without a null check.
        adConfig = AdUtils.getAdConfig(params);
        expiryMillis = adConfig.getExpiryMillis();
        callbacks.addCallback(callback);
        callbacks.setExtras(params);
        callbacks.notifyLoadStarted(this);
        String adId = adConfig.getAdUnitId();
        networkName = adConfig.getTrackingId();
        // A missing tracking id, or the literal text null in any case, falls back to the default;
        // for example "Null" becomes DEFAULT_NETWORK_NAME.
        if(TextUtils.isEmpty(networkName) || "null".equalsIgnoreCase(networkName)) {
            networkName = StringConstants.DEFAULT_NETWORK_NAME;
        }
        RewardedAd rewardedAd = new RewardedAd(context, adId);
        rewardedAd.setListener(new RewardedAdListener() {
            @Override
            public void onAdLoaded() {
                callbacks.notifyLoaded(ToponRewardedAdapter.this);
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                // The AdError is dropped; every load failure reaches callbacks with code 0.
                callbacks.onLoadFailed(ToponRewardedAdapter.this, 0);
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                callbacks.onImpression(ToponRewardedAdapter.this);
            }

            @Override
            public void onAdVideoError(AdInfo adInfo) {
                // The end of play (the SDK's name says error) earns the reward.
                callbacks.onRewarded(ToponRewardedAdapter.this, new AdReward());
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                callbacks.onClicked(ToponRewardedAdapter.this);
            }

            @Override
            public void onRewarded(AdInfo adInfo) {

            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // Closed is reported for every close, whether or not a reward was reported before
                // it.
                callbacks.notifyClosed(ToponRewardedAdapter.this);
            }

            @Override
            public void onAdPlayFailed(AdError adError, AdInfo adInfo) {

            }
        });
        LOG.info("ToponMediationRewardedVideoAd loadAd adId:" + adId);
        rewardedAd.load();
        // The field is replaced only after load() has been called on the new ad.
        this.rewardedAd = rewardedAd;
    }

}
