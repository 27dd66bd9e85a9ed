/*
 * Adapts the regular IronSource rewarded video to the app's rewarded video adapter. Each adapter
 * keeps its own callback list, while load replaces the SDK's single rewarded video listener with
 * one bound to this adapter, so the last adapter to load hears all SDK events. load itself calls
 * no SDK load method: it reports an already available video directly, or registers the caller and
 * waits for onRewardedVideoAvailabilityChanged, which acts as the load result. show and isReady
 * read the SDK's global availability.
 */
package xyz.torranor;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Map;

public class IronSourceRewardedVideoAd implements RewardedVideoAdapter, AdInstance {
    private static final Logger logger = LoggerFactory.getLogger(StringConstants.LOG_TAG);

    /**
     * One list per adapter, filled by load and the availability handler and emptied by destroy.
     */
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    private Context context;
    private AdConfig config;
    private Long expiryMillis;

    @Override
    public void destroy() {
        callbacks.clear();
    }

    @Override
    public Object getExtra(String key) {
        if (StringConstants.KEY_AD_CONFIG.equals(key)) {
            return config;
        }
        if (StringConstants.KEY_EXPIRY_MILLIS.equals(key)) {
            return expiryMillis;
        }
        return null;
    }

    @Override
    public void load(final Context context, AdRequest adRequest, Map<String, Object> extra, final AdCallback<AdEvent> callback) {
        this.context = context.getApplicationContext();
        this.config = AdUtils.getAdConfig(extra);
        this.expiryMillis = this.config.getExpiryMillis();
        // Extras stay set even if the key check fails.
        callbacks.setExtras(extra);

        final CacheConfig ironsourceConfig = AdUtils.getCacheConfig(extra);
        // An empty getIronSourceAppKey() value fails with 100001 before any listener is installed.
        if (TextUtils.isEmpty(ironsourceConfig.getIronSourceAppKey())) {
            // Reported straight to the caller, not through the list.
            callback.onFailed(this, 100001);
            return;
        }

        // Replaces the SDK's single rewarded listener, so events now go to this adapter's list.
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                // Opening counts as the impression.
                callbacks.onImpression(IronSourceRewardedVideoAd.this);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                logger.info("IronsourceRewardedVideoAd onRewardedVideoAdClosed");
                callbacks.notifyClosed(IronSourceRewardedVideoAd.this);
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                // Availability changes stand in for load results here. The added load callback
                // hears no dismissal; the SDK loads the next video itself.
                if (available) {
                    logger.info("IronsourceRewardedVideoAd onRewardedVideoAvailabilityChanged:available");
                    callbacks.addCallback(new AdCallback<AdEvent>() {
                        @Override
                        public void onDismissed(AdEvent adEvent) {
                            callbacks.notifyClosed(adEvent);
                            IronSource.loadRewardedVideo();
                        }

                        @Override
                        public void onLoaded(AdEvent adInstance) {

                        }
                    });
                    // notifyLoaded comes before notifyLoadStarted, as in the interstitial
                    // adapters.
                    callbacks.notifyLoaded(IronSourceRewardedVideoAd.this);
                    callbacks.notifyLoadStarted(IronSourceRewardedVideoAd.this);
                } else {
                    logger.info("IronsourceRewardedVideoAd onRewardedVideoAvailabilityChanged:unavailable");
                    // Unavailability carries no SDK error, so the fixed code 100001 is sent both
                    // as a load failure and as a show error.
                    callbacks.onLoadFailed(IronSourceRewardedVideoAd.this, 100001);
                    callbacks.onShowError(IronSourceRewardedVideoAd.this, 100001);
                }
            }

            // Playback start and end are not passed on; show() reports onShown itself.
            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                logger.info("IronsourceRewardedVideoAd onRewardedVideoAdRewarded");
                // The placement is ignored; each reward is a new default AdReward.
                callbacks.onRewarded(IronSourceRewardedVideoAd.this, new AdReward());
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                logger.info("IronsourceRewardedVideoAd onRewardedVideoAdShowFailed:" + error);
                // The SDK error code is passed on unchanged.
                callbacks.onShowError(IronSourceRewardedVideoAd.this, error.getErrorCode());
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                logger.info("IronsourceRewardedVideoAd onRewardedVideoAdClicked");
                // The click placement is ignored.
                callbacks.onClicked(IronSourceRewardedVideoAd.this);
            }
        });

        if (IronSource.isRewardedVideoAvailable()) {
            // An available video is reported only to this caller, which is not added to the list.
            callback.onLoaded(IronSourceRewardedVideoAd.this);
            return;
        }

        // Registered for the next availability change; no SDK load is requested here.
        callbacks.addCallback(callback);
        callbacks.setExtras(extra);
        callbacks.notifyLoadStarted(IronSourceRewardedVideoAd.this);
    }

    @Override
    public void show(AdRequest request, AdCallback<AdEvent> callback) {
        // A null request clears the placement.
        callbacks.setPlacement(request != null ? request.getPlacement() : null);
        // Set first, so the 100008 error reaches it.
        callbacks.setShowCallback(callback);

        if (!IronSource.isRewardedVideoAvailable()) {
            callbacks.onShowError(IronSourceRewardedVideoAd.this, 100008);
            return;
        }

        IronSource.showRewardedVideo();
        // onShown is reported right after the SDK call; this listener has no show-success event.
        callbacks.onShown(IronSourceRewardedVideoAd.this);
    }

    @Override
    public boolean isReady() {
        // Global availability, shared by every adapter of this class.
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
