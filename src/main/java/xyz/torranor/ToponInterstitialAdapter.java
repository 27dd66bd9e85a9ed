package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * Each load creates a fresh InterstitialAd. Its listener reports through this adapter's callbacks.
 */
public class ToponInterstitialAdapter implements InterstitialAdapter {
    private static final Logger LOG = xyz.torranor.LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    private String networkName;
    /**
     * Set by load. show uses it to find the current activity, so load must run first.
     */
    private Context appContext;
    private AdConfig adConfig;
    private InterstitialAd interstitialAd;
    private Long loadTimeMillis;

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void show(AdRequest adRequest, final AdCallback<AdEvent> callback) {
        callbacks.addCallback(adRequest != null? adRequest.getCallback(): null);
        callbacks.setCallback(callback);
        // Readiness is checked again at show time. When the ad is missing or not ready, callbacks
        // get show-failed 100008.
        if (interstitialAd != null && interstitialAd.isReady()) {
            Activity activity = ActivityTracker.get(appContext).getCurrentActivity();
            if (activity != null) {
                interstitialAd.show(activity);
            } else {
                // With no tracked activity, the SDK's activity-less show is used.
                interstitialAd.show();
            }
            callbacks.markShown(this);
        } else {
            callbacks.notifyShowFailed(this, 100008);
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
        // Cleared even when already null, so repeated destroy calls are harmless.
        interstitialAd = null;
        callbacks.clear();
    }
    
    @Override
    public Object getExtra(String key) {
        if(StringConstants.EXTRA_AD_CONFIG.equals(key))
            return adConfig;
        if(StringConstants.EXTRA_LOAD_TIME.equals(key))
            return loadTimeMillis;
        return null;
    }
    @Override
    public void load(Context context, AdRequest adRequest, Map<String, Object> params, final AdCallback<AdEvent> callback) {
        appContext = context.getApplicationContext();
        adConfig = AdUtils.toAdConfig(params);
        loadTimeMillis = adConfig.getExpiryMillis();
        callbacks.addCallback(callback);
        callbacks.putExtras(params);
        callbacks.setOwner(this);
        String adId = adConfig.getAdUnitId();
        networkName = adConfig.getTrackingId();
        // The literal string "null", in any case, is treated like an empty name.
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
                callbacks.notifyLoadFailed(ToponInterstitialAdapter.this, 0);
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                callbacks.notifyClicked(ToponInterstitialAdapter.this);
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                callbacks.notifyImpression(ToponInterstitialAdapter.this);
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // Some ad sources report an extra event before the close
                if(adConfig != null && StringConstants.CLOSE_ERROR_LOCALE.equalsIgnoreCase(adConfig.getLocale())) {
                    // For this locale, listeners see show-failed before closed, in that order.
                    callbacks.notifyShowFailed(ToponInterstitialAdapter.this, new AdError2());
                }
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
        // Assigned after load() starts; the listener reaches the adapter through the outer
        // reference, not this local.
        this.interstitialAd = interstitialAd;
    }

}
