/*
 * Drives an InterstitialAd through the InterstitialAdapter contract. load stores the config and
 * its expiry, creates a new InterstitialAd for the configured unit, forwards its listener events
 * to a CallbackList and starts loading. show plays the ad on the current tracked activity, but
 * only when the ad reports ready. When the config's locale matches the reward-on-close value, the
 * close event is also reported as a reward.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class ToponInterstitialAdapter implements InterstitialAdapter {
    private static final Logger LOG = xyz.torranor.LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    private String networkName;
    /**
     * Application context from the last load; show passes it to ActivityTracker to find the
     * current activity.
     */
    private Context appContext;
    private AdConfig adConfig;
    private InterstitialAd interstitialAd;
    /**
     * Copied from the config on each load and returned by getExtra for the expiry key; it stays
     * null until the first load.
     */
    private Long expiryMillis;

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void show(AdRequest adRequest, final AdCallback<AdEvent> callback) {
        callbacks.setPlacement(adRequest != null? adRequest.getPlacement(): null);
        callbacks.setShowCallback(callback);
        // Readiness is checked again at show time. When the ad is missing or not ready, callbacks
        // get show error 100008.
        if (interstitialAd != null && interstitialAd.isReady()) {
            // With no tracked activity, the no-argument show overload is used.
            Activity activity = ActivityTracker.getInstance(appContext).getCurrentActivity();
            if (activity != null) {
                interstitialAd.show(activity);
            } else {
                interstitialAd.show();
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
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Set to null even when it already was, so isReady returns false after destroy until a new
        // load.
        interstitialAd = null;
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
        // for example "NULL" becomes DEFAULT_NETWORK_NAME.
        if(TextUtils.isEmpty(networkName) || "null".equalsIgnoreCase(networkName)) {
            networkName = StringConstants.DEFAULT_NETWORK_NAME;
        }
        InterstitialAd interstitialAd = new InterstitialAd(context, adId);
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                callbacks.notifyLoaded(ToponInterstitialAdapter.this);
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                // The AdError is dropped; load failures always reach callbacks with code 0.
                callbacks.onLoadFailed(ToponInterstitialAdapter.this, 0);
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                callbacks.onClicked(ToponInterstitialAdapter.this);
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                callbacks.onImpression(ToponInterstitialAdapter.this);
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // An interstitial placed as a reward reports the reward at its close
                if(adConfig != null && StringConstants.LOCALE_REWARD_ON_CLOSE.equalsIgnoreCase(adConfig.getLocale())) {
                    // For this locale, listeners see rewarded before closed, in that order.
                    callbacks.onRewarded(ToponInterstitialAdapter.this, new AdReward());
                }
                // Closed is reported for every close, whether or not a reward came first.
                callbacks.notifyClosed(ToponInterstitialAdapter.this);
            }

            @Override
            public void onAdPreload(AdInfo adInfo) {

            }

            @Override
            public void onAdPreloadFailed(AdError adError) {

            }

            @Override
            public void onAdDeepLink(AdInfo adInfo) {

            }
        });
        LOG.info("ToponMediationInterstitial loadAd adId:" + adId);
        interstitialAd.load();
        // The field is replaced only after load() has been called on the new ad.
        this.interstitialAd = interstitialAd;
    }

}
