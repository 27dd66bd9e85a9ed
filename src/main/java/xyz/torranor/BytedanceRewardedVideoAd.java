/*
 * Adapts Bytedance rewarded video to the RewardedVideoAdapter contract. load() checks that the SDK
 * manager exists and requests a reward video with a fixed reward name and amount. On success it
 * stores the ad, wires its interaction listener so that click, close and verified reward reach the
 * CallbackList, and reports loaded. show() plays the stored ad in the tracked current Activity, or
 * in one found from the app context, and reports it shown.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Map;

public class BytedanceRewardedVideoAd implements RewardedVideoAdapter {

    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * Null until a load succeeds and again after destroy(); isReady() and show() key off it.
     */
    private TTRewardVideoAd rewardVideoAd;
    private final CallbackList<AdEvent> eventDispatcher = new CallbackList<>();
    private Context appContext;
    private AdConfig adConfig;
    private Long expiryTime;

    @Override
    public void destroy() {
        // Only the reference is dropped, which is enough to make isReady() false.
        rewardVideoAd = null;
        eventDispatcher.clear();
    }

    @Override
    public Object getExtra(String key) {

        if (StringConstants.KEY_AD_CONFIG.equals(key)) {
            return adConfig;
        }

        if (StringConstants.KEY_EXPIRY_MILLIS.equals(key)) {
            return expiryTime;
        }

        return null;
    }

    @Override
    public void load(Context context, AdRequest adRequest, Map<String, Object> extra, AdCallback<AdEvent> callback) {
        this.appContext = context.getApplicationContext();
        this.adConfig = AdUtils.getAdConfig(extra);
        this.expiryTime = adConfig.getExpiryMillis();
        // Callbacks accumulate across repeated load() calls until destroy() clears them.
        this.eventDispatcher.addCallback(callback);
        this.eventDispatcher.setExtras(extra);
        this.eventDispatcher.notifyLoadStarted(this);

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // A null manager means an uninitialised SDK: the load fails with 100001 and no request is
        // sent.
        if (ttAdManager == null) {
            LOG.debug("BytedanceMediationRewardedVideoAd onFailed not inited");

            this.eventDispatcher.onLoadFailed(this, 100001);
            return;
        }

        String adId = this.adConfig.getAdUnitId();
        // The reward name and amount are fixed request values; the amount and name reported back
        // in onRewardVerify are only logged.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("coin")
                .setRewardAmount(1)
                .build();

        TTAdNative ttAdNative = ttAdManager.createAdNative(context);
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                LOG.debug("BytedanceMediationRewardedVideoAd onRewardVideoAdLoad");

                // Assigned before the listener and notifyLoaded, so isReady() is already true when
                // listeners hear loaded.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                        // Only logged; no impression event is dispatched.
                        LOG.debug("BytedanceMediationRewardedVideoAd onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {

                        LOG.debug("BytedanceMediationRewardedVideoAd onAdVideoBarClick");

                        eventDispatcher.onClicked(BytedanceRewardedVideoAd.this);
                    }

                    @Override
                    public void onAdClose() {

                        LOG.debug("BytedanceMediationRewardedVideoAd onAdClose");

                        eventDispatcher.notifyClosed(BytedanceRewardedVideoAd.this);
                    }

                    @Override
                    public void onVideoError() {

                        // A playback error is only logged and produces no failure event.
                        LOG.debug("BytedanceMediationRewardedVideoAd onVideoError");
                    }

                    @Override
                    public void onVideoComplete() {

                        LOG.debug("BytedanceMediationRewardedVideoAd onVideoComplete");
                    }

                    @Override
                    public void onRewardVerify(boolean verify, int amount, String name) {

                        LOG.debug("BytedanceMediationRewardedVideoAd onRewardVerify verify:" + verify + " amount:" + amount + " name:" + name);

                        // The reward is forwarded only when the SDK verified it.
                        if (verify) {
                            // The default AdReward carries none of the SDK's amount or name.
                            eventDispatcher.onRewarded(BytedanceRewardedVideoAd.this, new AdReward());
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                        LOG.debug("BytedanceMediationRewardedVideoAd onSkippedVideo");
                    }
                });

                // Loaded is reported as soon as the ad arrives; onRewardVideoCached below only
                // logs.
                eventDispatcher.notifyLoaded(BytedanceRewardedVideoAd.this);
            }

            @Override
            public void onRewardVideoCached() {
                LOG.debug("BytedanceMediationRewardedVideoAd onRewardVideoCached");
            }

            @Override
            public void onError(int code, String msg) {

                LOG.debug("BytedanceMediationRewardedVideoAd onError:" + code + ":" + msg);

                // The SDK's error code is forwarded unchanged as the load failure code.
                eventDispatcher.onLoadFailed(BytedanceRewardedVideoAd.this, code);
            }
        });
    }

    @Override
    public boolean isReady() {
        // Ready means only that a loaded ad is held, with no check of its caching or playback
        // state.
        return rewardVideoAd != null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show(AdRequest adRequest, AdCallback<AdEvent> callback) {

        eventDispatcher.setPlacement(adRequest != null ? adRequest.getPlacement() : null);
        eventDispatcher.setShowCallback(callback);

        // Calling show() before a successful load, or after destroy(), reports error 100008.
        if (rewardVideoAd == null) {
            eventDispatcher.onShowError(this, 100008);
            return;
        }

        // The tracker's current Activity is preferred; when it is null, the Activity found from
        // the app context is used.
        Activity activity = ActivityTracker.getInstance(appContext).getCurrentActivity();
        if (activity != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        } else {
            rewardVideoAd.showRewardVideoAd(AdUtils.findActivity(appContext));
        }

        // onShown fires right after the SDK show call returns, not when the SDK reports the ad
        // shown.
        eventDispatcher.onShown(this);
    }
}
