package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * Each load creates a fresh RewardedAd. Its listener reports through this adapter's callbacks.
 */
public class ToponRewardedAdapter implements RewardedVideoAdapter {
    private static final Logger LOG = xyz.torranor.LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    private String networkName;
    /**
     * Set by load. show uses it to find the current activity, so load must run first.
     */
    private Context appContext;
    private AdConfig adConfig;
    private RewardedAd rewardedAd;
    private Long loadTimeMillis;

    @Override
    public boolean isReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public void show(AdRequest adRequest, final AdCallback<AdEvent> callback) {
        callbacks.addCallback(adRequest != null? adRequest.getCallback(): null);
        callbacks.setCallback(callback);
        // Readiness is checked again at show time. When the ad is missing or not ready, callbacks
        // get show-failed 100008.
        if (rewardedAd != null && rewardedAd.isReady()) {
            Activity activity = ActivityTracker.get(appContext).getCurrentActivity();
            if (activity != null) {
                rewardedAd.show(activity);
            } else {
                // With no tracked activity, the SDK's activity-less show is used.
                rewardedAd.show();
            }
            // Marked shown as soon as show returns; the impression arrives later through
            // onAdShown.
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
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
        // Cleared even when already null, so repeated destroy calls are harmless.
        rewardedAd = null;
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
        RewardedAd rewardedAd = new RewardedAd(context, adId);
        rewardedAd.setListener(new RewardedAdListener() {
            @Override
            public void onAdLoaded() {
                callbacks.notifyLoaded(ToponRewardedAdapter.this);
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                callbacks.notifyLoadFailed(ToponRewardedAdapter.this, 0);
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                callbacks.notifyImpression(ToponRewardedAdapter.this);
            }

            @Override
            public void onAdVideoError(AdInfo adInfo) {
                // A video error during playback is reported as a show failure.
                callbacks.notifyShowFailed(ToponRewardedAdapter.this, new AdError2());
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                callbacks.notifyClicked(ToponRewardedAdapter.this);
            }

            @Override
            public void onRewarded(AdInfo adInfo) {

            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                callbacks.notifyClosed(ToponRewardedAdapter.this);
            }

            @Override
            public void onAdPlayFailed(AdError adError, AdInfo adInfo) {

            }
        });
        LOG.info("ToponMediationRewardedVideoAd loadAd adId:" + adId);
        rewardedAd.load();
        // Assigned after load() starts; the listener reaches the adapter through the outer
        // reference.
        this.rewardedAd = rewardedAd;
    }

}
