/*
 * Adapts the Baidu rewarded-video SDK to the RewardedVideoAdapter contract. load() builds a
 * RewardVideoAd whose listener turns each SDK event into a CallbackList event (impression, click,
 * close, failure, reward, loaded), starts the download, and keeps the ad for isReady() and show().
 * The CallbackList is the state shared by load(), the SDK callbacks and show(): load() registers
 * the load callback and extras, and show() sets the placement and show callback before reporting.
 * After destroy(), isReady() is false and show() reports an error.
 */
package xyz.torranor;

import android.content.Context;

import com.baidu.mobads.rewardvideo.RewardVideoAd;

import java.util.Map;

public class BaiduRewardedVideoAd implements RewardedVideoAdapter {

    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * Fans events out to every registered callback; it lives as long as this adapter and is
     * emptied only by destroy().
     */
    private final CallbackList<AdEvent> eventDispatcher = new CallbackList<>();
    private RewardVideoAd rewardVideoAd;
    private Context appContext;
    private AdConfig adConfig;
    /**
     * Boxed so that getExtra() returns null for this key before the first load().
     */
    private Long expiryTime;

    @Override
    public void destroy() {
        // With the field null, isReady() returns false and show() takes the 100008 path.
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

        appContext = context.getApplicationContext();
        adConfig = AdUtils.getAdConfig(extra);
        expiryTime = adConfig.getExpiryMillis();
        // Callbacks accumulate across repeated load() calls; only destroy() clears them.
        eventDispatcher.addCallback(callback);
        eventDispatcher.setExtras(extra);
        // Load-started is announced before any SDK object is created, so listeners see it even
        // when the request later fails.
        eventDispatcher.notifyLoadStarted(this);

        String adId = adConfig.getAdUnitId();

        // This local ad shadows the field, which is only set after load() has been called on the
        // SDK, so until then isReady() still sees the previous ad or null.
        RewardVideoAd rewardVideoAd = new RewardVideoAd(context, adId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                LOG.debug("BaiduMediationRewardedVideoAd onAdShow");
                eventDispatcher.onImpression(BaiduRewardedVideoAd.this);
            }

            @Override
            public void onAdClick() {
                LOG.debug("BaiduMediationRewardedVideoAd onAdClick");
                eventDispatcher.onClicked(BaiduRewardedVideoAd.this);
            }

            @Override
            public void onAdClose(float playScale) {
                LOG.debug("BaiduMediationRewardedVideoAd onAdClose");
                eventDispatcher.notifyClosed(BaiduRewardedVideoAd.this);
            }

            @Override
            public void onAdFailed(String err) {
                LOG.debug("BaiduMediationRewardedVideoAd onAdFailed:" + err);
                // The SDK supplies only a text error, which is just logged; the failure is
                // reported with the fixed code -1.
                eventDispatcher.onLoadFailed(BaiduRewardedVideoAd.this, -1);
            }

            @Override
            public void playCompletion() {
                LOG.debug("BaiduMediationRewardedVideoAd playCompletion");
                // The reward is granted on full playback and carries a default AdReward, with no
                // amount or name from the SDK.
                eventDispatcher.onRewarded(BaiduRewardedVideoAd.this, new AdReward());
            }

            @Override
            public void onVideoDownloadSuccess() {
                LOG.debug("BaiduMediationRewardedVideoAd onVideoDownloadSuccess");
                // Loaded is signalled only once the video has downloaded, not when load() returns.
                eventDispatcher.notifyLoaded(BaiduRewardedVideoAd.this);
            }

            @Override
            public void onVideoDownloadFailed() {
                LOG.debug("BaiduMediationRewardedVideoAd onVideoDownloadFailed");
                eventDispatcher.onLoadFailed(BaiduRewardedVideoAd.this, -1);
            }
        });

        LOG.debug("BaiduMediationRewardedVideoAd load adId:" + adId);
        rewardVideoAd.load();
        // A later load() replaces any earlier ad held here.
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public boolean isReady() {
        // Readiness needs both a held ad and the SDK's own isReady() to be true.
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show(AdRequest adRequest, AdCallback<AdEvent> callback) {

        // Placement and show callback are recorded before the null check, so even a failed show
        // reports through them.
        eventDispatcher.setPlacement(adRequest != null ? adRequest.getPlacement() : null);
        eventDispatcher.setShowCallback(callback);

        // Calling show() before load() or after destroy() reports error 100008 instead of showing.
        if (rewardVideoAd == null) {
            eventDispatcher.onShowError(this, 100008);
            return;
        }

        rewardVideoAd.show();
        // onShown fires as soon as show() returns; the impression arrives separately through
        // onAdShow.
        eventDispatcher.onShown(this);
    }
}
