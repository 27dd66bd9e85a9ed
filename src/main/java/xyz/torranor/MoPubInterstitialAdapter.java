/*
 * Loads and shows one MoPub interstitial at a time. load records the config, registers the
 * callback, finds an Activity and creates a new MoPubInterstitial. Its listener turns SDK events
 * into CallbackList calls: load result, impression, click and close. show uses the interstitial
 * kept from the latest load, and destroy releases it and empties the callbacks.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Map;

/**
 * MoPub's interstitial adapter. Each load creates a fresh MoPubInterstitial, whose listener
 * reports through this adapter's callbacks.
 */
public class MoPubInterstitialAdapter implements InterstitialAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * Every load adds to this list, so earlier callers keep hearing this adapter's events until
     * destroy.
     */
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    private AdConfig adConfig;
    /**
     * Assigned after load() is called on it; null before the first load and after destroy, which
     * isReady checks.
     */
    private MoPubInterstitial interstitial;

    @Override
    public void load(Context context, AdRequest adRequest, Map<String, Object> params, final AdCallback<AdEvent> callback) {
        adConfig = AdUtils.getAdConfig(params);
        callbacks.addCallback(callback);
        callbacks.setExtras(params);
        // Load start is announced before the Activity check, so a missing Activity still gives a
        // started-then-failed pair.
        callbacks.notifyLoadStarted(this);
        // The SDK's interstitial needs an Activity: the load's own, else the resumed one.
        Activity activity = AdUtils.findActivity(context);
        if (activity == null) {
            activity = ActivityTracker.getInstance(context).getCurrentActivity();
        }
        if (activity == null) {
            LOG.info("MoPubInterstitial onFailed no activity");
            callbacks.onLoadFailed(this, 100009);
            return;
        }
        MoPubInterstitial interstitial = new MoPubInterstitial(activity, adConfig.getAdUnitId());
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial ad) {
                callbacks.notifyLoaded(MoPubInterstitialAdapter.this);
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
                callbacks.onLoadFailed(MoPubInterstitialAdapter.this, errorCode.getIntCode());
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial ad) {
                // The SDK's shown event counts as an impression; the adapter's own onShown comes
                // from show.
                callbacks.onImpression(MoPubInterstitialAdapter.this);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial ad) {
                callbacks.onClicked(MoPubInterstitialAdapter.this);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial ad) {
                callbacks.notifyClosed(MoPubInterstitialAdapter.this);
            }
        });
        LOG.info("MoPubInterstitial loadAd adId:" + adConfig.getAdUnitId());
        interstitial.load();
        this.interstitial = interstitial;
    }

    @Override
    public void show(AdRequest adRequest, final AdCallback<AdEvent> callback) {
        callbacks.setPlacement(adRequest != null ? adRequest.getPlacement() : null);
        callbacks.setShowCallback(callback);
        // isReady runs first, so show is called only on an interstitial that exists and is ready;
        // a false return from show also counts as a show error.
        if (isReady() && interstitial.show()) {
            callbacks.onShown(this);
        } else {
            callbacks.onShowError(this, 100008);
        }
    }

    @Override
    public boolean isReady() {
        return interstitial != null && interstitial.isReady();
    }

    @Override
    public Object getExtra(String key) {
        if (StringConstants.KEY_AD_CONFIG.equals(key))
            return adConfig;
        if (StringConstants.KEY_EXPIRY_MILLIS.equals(key))
            return adConfig != null ? adConfig.getExpiryMillis() : null;
        return null;
    }

    @Override
    public void destroy() {
        if (interstitial != null) {
            interstitial.destroy();
            // Cleared so that isReady turns false and a later show reports an error instead of
            // using the released ad.
            interstitial = null;
        }
        callbacks.clear();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
