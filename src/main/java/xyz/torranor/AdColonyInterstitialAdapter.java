/*
 * Wraps one AdColony interstitial request per load and passes the SDK's callbacks on to a
 * CallbackList of AdEvent callbacks. load first initialises AdColony through AdColonyHelper and
 * reads the AdConfig from params. It then registers the caller's callback and requests an ad for
 * the config's ad unit id. The anonymous request listener stores the filled ad and reports fill
 * time, no-fill, impression, expiry and close. show plays the stored ad, so it relies on an
 * earlier fill. destroy releases that ad and clears the callbacks.
 */
package xyz.torranor;

import android.content.Context;
import android.os.SystemClock;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import java.util.Map;

/**
 * Interstitial adapter over AdColony. Each load makes one request, and the filled ad is kept until
 * it is shown or destroyed. isReady checks only whether that ad is held.
 */
public class AdColonyInterstitialAdapter implements InterstitialAdapter {
    private final static Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);

    /**
     * Shared by load, show and the SDK listener, so every event this adapter emits goes through
     * this one list, and destroy clears it.
     */
    private final CallbackList<AdEvent> listeners = new CallbackList<>();
    private AdConfig adConfig;
    /**
     * Set only in onRequestFilled and reset to null by show and destroy. isReady reads it.
     */
    private AdColonyInterstitial interstitialAd;

    @Override
    public void destroy() {
        // The SDK ad is destroyed before the reference is dropped, so its own resources are
        // released and not just forgotten.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
        listeners.clear();
    }

    @Override
    public Object getExtra(String key) {
        if (StringConstants.KEY_AD_CONFIG.equals(key)) {
            return adConfig;
        }
        return null;
    }

    @Override
    public void load(Context context, AdRequest request, Map<String, Object> params,
                     AdCallback<AdEvent> callback) {
        CacheConfig cacheConfig = AdUtils.getCacheConfig(params);
        // Runs on every load, before the request, with the cache config taken from params.
        AdColonyHelper.init(context, cacheConfig);
        this.adConfig = AdUtils.getAdConfig(params);

        listeners.addCallback(callback);
        listeners.setExtras(params);
        listeners.notifyLoadStarted(this);

        // elapsedRealtime is monotonic, so wall-clock changes do not skew load times. For example,
        // a start at 10000 and a fill at 10850 reports 850 ms.
        final long startTime = SystemClock.elapsedRealtime();
        AdColony.requestInterstitial(adConfig.getAdUnitId(), new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                LOG.debug("AdColonyInterstitialAdapter.onRequestFilled");
                long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                // Stored before notifyLoaded, so a callback that checks isReady or calls show
                // already sees the ad.
                interstitialAd = ad;
                listeners.notifyLoaded(AdColonyInterstitialAdapter.this, elapsedTime);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                LOG.debug("AdColonyInterstitialAdapter.onRequestNotFilled");
                long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                // Every unfilled request is reported as AdError.NO_FILL with its elapsed time. The
                // zone argument is not read.
                listeners.onLoadFailed(AdColonyInterstitialAdapter.this, AdError.NO_FILL,
                        elapsedTime);
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                LOG.debug("AdColonyInterstitialAdapter.onOpened");
                listeners.onImpression(AdColonyInterstitialAdapter.this);
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                LOG.debug("AdColonyInterstitialAdapter.onExpiring");
                listeners.notifyExpired(AdColonyInterstitialAdapter.this);
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                LOG.debug("AdColonyInterstitialAdapter.onClosed");
                listeners.notifyClosed(AdColonyInterstitialAdapter.this);
            }
        });
    }

    @Override
    public void show(AdRequest request, AdCallback<AdEvent> callback) {
        // A null request clears the placement instead of failing.
        listeners.setPlacement(request != null ? request.getPlacement() : null);
        listeners.setShowCallback(callback);
        // onShown is dispatched before the SDK is told to show the ad.
        listeners.onShown(this);
        interstitialAd.show();
        // Cleared after showing, so each loaded ad is shown once and isReady is false until the
        // next fill.
        interstitialAd = null;
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }
}
