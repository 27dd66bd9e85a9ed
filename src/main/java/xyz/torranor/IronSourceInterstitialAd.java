/*
 * Adapts the regular, not demand-only, IronSource interstitial to the app's interstitial adapter.
 * Each adapter owns its own callback list, but the SDK holds one interstitial listener and one ad.
 * load therefore installs a new listener bound to this adapter, and the adapter whose load ran
 * last receives every SDK event. load fails on a missing app key; otherwise it reports an already
 * ready ad directly, or registers the caller and calls loadInterstitial. show and isReady ask the
 * SDK's global readiness.
 */
package xyz.torranor;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.Map;

public class IronSourceInterstitialAd implements InterstitialAdapter, AdInstance {
    private static final Logger logger = LoggerFactory.getLogger(StringConstants.LOG_TAG);

    /**
     * One list per adapter, filled by load and by the ready handler and emptied by destroy.
     */
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    /**
     * Application context from the last load.
     */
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
    public void load(final Context context, AdRequest request, Map<String, Object> extra, final AdCallback<AdEvent> callback) {
        this.context = context.getApplicationContext();
        this.config = AdUtils.getAdConfig(extra);
        this.expiryMillis = this.config.getExpiryMillis();
        // Extras are set before the key check, so they stay set even on failure.
        callbacks.setExtras(extra);

        final CacheConfig cacheConfig = AdUtils.getCacheConfig(extra);
        // An empty getIronSourceAppKey() value fails with 100001 before any listener is installed.
        if (TextUtils.isEmpty(cacheConfig.getIronSourceAppKey())) {
            // Sent straight to the caller; the list never gets this callback.
            callback.onFailed(this, 100001);
            return;
        }

        // Replaces the SDK's single interstitial listener, so from then on events go to this
        // adapter's list, even if another adapter loaded earlier.
        IronSource.setInterstitialListener(new InterstitialListener() {

            @Override
            public void onInterstitialAdReady() {
                logger.info("IronsourceInterstitialAd onInterstitialAdReady");
                // Adds a load callback that would call loadInterstitial() on dismiss. Load
                // callbacks hear no dismissal, so the core's autoLoad asks for the next ad instead.
                callbacks.addCallback(new AdCallback<AdEvent>() {
                    @Override
                    public void onDismissed(AdEvent adEvent) {
                        callbacks.notifyClosed(adEvent);
                        IronSource.loadInterstitial();
                    }

                    @Override
                    public void onLoaded(AdEvent adInstance) {

                    }
                });
                // Calls notifyLoaded and then notifyLoadStarted, in the same order as the
                // demand-only interstitial.
                callbacks.notifyLoaded(IronSourceInterstitialAd.this);
                callbacks.notifyLoadStarted(IronSourceInterstitialAd.this);
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                logger.info("IronsourceInterstitialAd onInterstitialAdLoadFailed:" + error);
                // A load failure is also sent as a show error with the same SDK code, so a show
                // callback set in show() hears it.
                callbacks.onLoadFailed(IronSourceInterstitialAd.this, error.getErrorCode());
                callbacks.onShowError(IronSourceInterstitialAd.this, error.getErrorCode());
            }

            @Override
            public void onInterstitialAdOpened() {
                // Opening counts as the impression.
                callbacks.onImpression(IronSourceInterstitialAd.this);
            }

            @Override
            public void onInterstitialAdClosed() {
                logger.info("IronsourceInterstitialAd onInterstitialAdClosed");
                callbacks.notifyClosed(IronSourceInterstitialAd.this);
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                logger.info("IronsourceInterstitialAd onInterstitialAdShowSucceeded");
                callbacks.onShown(IronSourceInterstitialAd.this);
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                logger.info("IronsourceInterstitialAd onInterstitialAdShowFailed:" + error);
                callbacks.onShowError(IronSourceInterstitialAd.this, error.getErrorCode());
            }

            @Override
            public void onInterstitialAdClicked() {
                logger.info("IronsourceInterstitialAd onInterstitialAdClicked");
                callbacks.onClicked(IronSourceInterstitialAd.this);
            }
        });

        if (IronSource.isInterstitialReady()) {
            // A ready ad is reported only to this caller, which is not put on the list, so later
            // events do not reach it.
            callback.onLoaded(this);
            return;
        }

        // The callback goes on the list before loadInterstitial, so an early ready or failure
        // event finds it.
        callbacks.addCallback(callback);
        callbacks.setExtras(extra);
        callbacks.notifyLoadStarted(this);
        IronSource.loadInterstitial();
    }

    @Override
    public void show(AdRequest request, AdCallback<AdEvent> callback) {
        // A null request clears the placement.
        callbacks.setPlacement(request != null ? request.getPlacement() : null);
        // Set first, so the 100008 error below reaches it.
        callbacks.setShowCallback(callback);

        if (!IronSource.isInterstitialReady()) {
            callbacks.onShowError(IronSourceInterstitialAd.this, 100008);
            return;
        }

        IronSource.showInterstitial();
        // Reported right after the SDK call, without waiting for the listener.
        callbacks.onShown(IronSourceInterstitialAd.this);
    }

    @Override
    public boolean isReady() {
        // Reads global SDK state that is not tied to this adapter, so any adapter's load can make
        // it true.
        return IronSource.isInterstitialReady();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
