/*
 * Adapts IronSource demand-only interstitials, which are addressed by instance id, to the app's
 * interstitial adapter and ad instance contracts. getInstance shares one adapter per id, and a
 * static map keeps one callback list per id, so the single static SDK listener can route each
 * event by id back to the right list. load checks the config, installs that listener, and then
 * either reports an already ready ad at once or registers the caller and asks the SDK to load.
 * show checks readiness and plays the ad. The listener is installed only inside load, so events
 * reach the lists only after some load has passed its checks.
 */
package xyz.torranor;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;

import java.util.HashMap;
import java.util.Map;

public class IronSourceDemandOnlyInterstitialAd implements InterstitialAdapter, AdInstance {
    private  static final Logger logger = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * Static and overwritten by every load with the application context, so all instances share
     * it.
     */
    private static Context appContext;
    /**
     * Holds one adapter per instance id, filled by getInstance; entries are added but not removed
     * here.
     */
    private final static Map<String, IronSourceDemandOnlyInterstitialAd> instances = new HashMap<>();
    /**
     * Callback lists keyed by instance id, kept apart from the adapters; destroy empties a list
     * but leaves it in the map.
     */
    private static final Map<String, CallbackList<AdEvent>> callbacksByKey = new HashMap<>();

    /**
     * One listener serves every id. Each handler looks the adapter up by the id the SDK passes, so
     * an event for an id not yet seen creates a fresh adapter through getInstance.
     */
    private static final ISDemandOnlyInterstitialListener demandOnlyListener = new ISDemandOnlyInterstitialListener() {

        @Override
        public void onInterstitialAdReady(String instanceId) {
            final IronSourceDemandOnlyInterstitialAd ad = getInstance(instanceId);
            final CallbackList<AdEvent> callbacks = ad.getCallbacks();
            logger.info("IronsourceDemandOnlyInterstitialAd onInterstitialAdReady:" + instanceId);
            if (callbacks == null) {
                IronSource.loadISDemandOnlyInterstitial(instanceId);
                return;
            }
            // Adds a load callback that would request a new ad for the same id on dismiss. Load
            // callbacks hear no dismissal, so the core's autoLoad asks for the next ad instead.
            callbacks.addCallback(new AdCallback<AdEvent>() {
                @Override
                public void onDismissed(AdEvent adEvent) {
                    callbacks.notifyClosed(adEvent);
                    IronSource.loadISDemandOnlyInterstitial(instanceId);
                }

                @Override
                public void onLoaded(AdEvent adInstance) {

                }
            });
            // Calls notifyLoaded before notifyLoadStarted on the same list, so load callbacks hear
            // of the ready ad first and then get a load-started notice for the same ad.
            callbacks.notifyLoaded(ad);
            callbacks.notifyLoadStarted(ad);
        }

        @Override
        public void onInterstitialAdLoadFailed(String instanceId, IronSourceError ironSourceError) {
            final IronSourceDemandOnlyInterstitialAd ad = getInstance(instanceId);
            final CallbackList<AdEvent>callbacks = ad.getCallbacks();
            if (callbacks != null) {
                logger.info("IronsourceDemandOnlyInterstitialAd onInterstitialAdLoadFailed:" + instanceId + " error:" + ironSourceError);
                // A load failure is passed both as a load failure and as a show error with the
                // SDK's error code, so a callback registered in show() through setShowCallback
                // hears it as well.
                callbacks.onLoadFailed(ad, ironSourceError.getErrorCode());
                callbacks.onShowError(ad, ironSourceError.getErrorCode());
            }
        }

        @Override
        public void onInterstitialAdOpened(String instanceId) {
            final IronSourceDemandOnlyInterstitialAd ad = getInstance(instanceId);
            final CallbackList<AdEvent>callbacks = ad.getCallbacks();
            if (callbacks != null) {
                logger.info("IronsourceDemandOnlyInterstitialAd onInterstitialAdOpened:" + instanceId);
                // Opening the ad counts as the impression.
                callbacks.onImpression(ad);
            }
        }

        @Override
        public void onInterstitialAdShowSucceeded(String instanceId) {
            final IronSourceDemandOnlyInterstitialAd ad = getInstance(instanceId);
            final CallbackList<AdEvent>callbacks = ad.getCallbacks();
            if (callbacks != null) {
                logger.info("IronsourceDemandOnlyInterstitialAd onInterstitialAdShowSucceeded:" + instanceId);
                // The SDK's show success is reported as onShown.
                callbacks.onShown(ad);
            }
        }

        @Override
        public void onInterstitialAdShowFailed(String instanceId, IronSourceError ironSourceError) {
            final IronSourceDemandOnlyInterstitialAd ad = getInstance(instanceId);
            final CallbackList<AdEvent>callbacks = ad.getCallbacks();
            if (callbacks != null) {
                logger.info("IronsourceDemandOnlyInterstitialAd onInterstitialAdShowFailed:" + instanceId + " error:" + ironSourceError);
                callbacks.onShowError(ad, ironSourceError.getErrorCode());
            }
        }

        @Override
        public void onInterstitialAdClosed(String instanceId) {
            final IronSourceDemandOnlyInterstitialAd ad = getInstance(instanceId);
            final CallbackList<AdEvent>callbacks = ad.getCallbacks();
            if (callbacks != null) {
                logger.info("IronsourceDemandOnlyInterstitialAd onInterstitialAdClosed:" + instanceId);
                callbacks.notifyClosed(ad);
            }
        }

        @Override
        public void onInterstitialAdClicked(String instanceId) {
            final IronSourceDemandOnlyInterstitialAd ad = getInstance(instanceId);
            final CallbackList<AdEvent>callbacks = ad.getCallbacks();
            if (callbacks != null) {
                logger.info("IronsourceDemandOnlyInterstitialAd onInterstitialAdClicked:" + instanceId);
                callbacks.onClicked(ad);
            }
        }
    };

    /**
     * The SDK instance id, fixed at construction; it is the key in both static maps and the
     * argument to every SDK call.
     */
    private final String instanceId;
    /**
     * Copied from the config on each load and handed out by getExtra under KEY_EXPIRY_MILLIS; it
     * is null until the first load.
     */
    private Long expiryMillis;
    private AdConfig config;

    /**
     * Private, so adapters are made only through getInstance, which filters out empty ids first;
     * an empty id passed here throws IllegalArgumentException.
     */
    private IronSourceDemandOnlyInterstitialAd(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            throw new IllegalArgumentException();
        }
        this.instanceId = adUnitId;
    }

    /**
     * Synchronized so that two threads asking for the same id get one adapter. A null or empty id
     * gives null. For an id such as "123", the first call creates and stores the adapter, and
     * every later call returns that same object.
     */
    public static synchronized IronSourceDemandOnlyInterstitialAd getInstance(String adUnitId) {

        if (TextUtils.isEmpty(adUnitId)) {
            return null;
        }

        final IronSourceDemandOnlyInterstitialAd instance = instances.get(adUnitId);
        if (instance != null) {
            return instance;
        }

        final IronSourceDemandOnlyInterstitialAd ret = new IronSourceDemandOnlyInterstitialAd(adUnitId);
        instances.put(adUnitId, ret);
        return ret;
    }

    /**
     * Creates the list on first use and stores it, so it never returns null. For example, the
     * first call for id "123" puts an empty list under "123", and later calls return that list.
     */
    private CallbackList<AdEvent> getCallbacks() {
        CallbackList<AdEvent> callbacks = callbacksByKey.get(instanceId);
        if (callbacks == null) {
            callbacks = new CallbackList<>();
            callbacksByKey.put(instanceId, callbacks);
        }
        return callbacks;
    }

    @Override
    public void destroy() {
        // Only empties this id's callback list; the adapter itself stays in the instance map.
        getCallbacks().clear();
    }

    /**
     * Answers only the config and expiry keys from the last load; any other key gives null.
     */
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

    /**
     * Fails with 100001 when getIronSourceAppKey() is empty or when the config's ad unit id differs from
     * this instance's id. That keeps a cached instance bound to its own id.
     */
    @Override
    public void load(Context context, AdRequest request, Map<String, Object> extra, AdCallback<AdEvent> callback) {
        // The cache config carries the SDK app key, and the ad config carries this slot's id and
        // expiry; both are read before any check.
        final CacheConfig cacheConfig = AdUtils.getCacheConfig(extra);
        config = AdUtils.getAdConfig(extra);
        expiryMillis = config.getExpiryMillis();

        // Keeps the application context rather than the passed one, so the static field holds no
        // activity.
        this.appContext = context.getApplicationContext();

        final CallbackList<AdEvent> callbacks = getCallbacks();
        // Extras go on the list even when a check below fails.
        callbacks.setExtras(extra);

        // These failures go straight to the caller's callback, which is never added to the list,
        // so it hears nothing more from the listener.
        if (TextUtils.isEmpty(cacheConfig.getIronSourceAppKey())) {
            callback.onFailed(this, 100001);
            return;
        }
        if (!instanceId.equals(config.getAdUnitId())) {
            callback.onFailed(this,  100001);
            return;
        }

        // Installs the shared static listener again on each load, replacing whatever demand-only
        // interstitial listener the SDK held with the same object.
        IronSource.setISDemandOnlyInterstitialListener(demandOnlyListener);
        // When the SDK already holds a ready ad, the caller is told directly and is not added to
        // the list, so later listener events for this id do not reach it.
        if (IronSource.isISDemandOnlyInterstitialReady(this.instanceId)) {

            callback.onLoaded(this);

            return;
        }

        // The callback is added before the SDK request, so a ready or failed event that arrives
        // right after the request finds it on the list.
        callbacks.addCallback(callback);
        callbacks.setExtras(extra);
        callbacks.notifyLoadStarted(this);

        IronSource.loadISDemandOnlyInterstitial(this.instanceId);
    }

    @Override
    public void show(AdRequest request, AdCallback<AdEvent> callback) {
        final CallbackList<AdEvent> callbacks = getCallbacks();
        // A null request clears the placement.
        callbacks.setPlacement(request != null ? request.getPlacement() : null);
        // The show callback is set before the readiness check, so the 100008 error below reaches
        // it.
        callbacks.setShowCallback(callback);

        if (!IronSource.isISDemandOnlyInterstitialReady(this.instanceId)) {
            callbacks.onShowError(this, 100008);
            return;
        }

        IronSource.showISDemandOnlyInterstitial(this.instanceId);
        // onShown is reported right after the SDK show call, without waiting for the listener.
        callbacks.onShown(this);
    }

    @Override
    public boolean isReady() {
        // Readiness is asked of the SDK on each call; the adapter caches nothing.
        return IronSource.isISDemandOnlyInterstitialReady(this.instanceId);
    }

    /**
     * Empty: the adapter forwards no lifecycle events.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
