/*
 * Adapts IronSource demand-only rewarded videos, addressed by instance id, to the app's rewarded
 * video adapter and ad instance contracts. As in the demand-only interstitial, getInstance keeps
 * one adapter per id and a static map keeps one callback list per id, and one static SDK listener
 * routes each event by id back to that list. load checks the config, installs the listener, and
 * then either reports an available video at once or registers the caller and asks for a load. show
 * plays an available video, and rewards arrive through the listener. Load success only calls
 * notifyLoaded; no reload handler is attached.
 */
package xyz.torranor;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

public class IronSourceDemandOnlyRewardedVideoAd implements RewardedVideoAdapter, AdInstance {
    private  static final Logger logger = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * Static; each load overwrites it with the application context.
     */
    private static Context appContext;
    /**
     * Holds one adapter per instance id, created and stored by getInstance.
     */
    private final static Map<String, IronSourceDemandOnlyRewardedVideoAd> instances = new HashMap<>();
    /**
     * Callback lists per instance id; destroy empties a list but keeps its entry.
     */
    private final static Map<String, CallbackList<AdEvent>> callbacksByKey = new HashMap<>();

    /**
     * Shared by all ids: each handler resolves the adapter through getInstance with the id the SDK
     * passes, creating one if the id is new.
     */
    private static final ISDemandOnlyRewardedVideoListener demandOnlyListener = new ISDemandOnlyRewardedVideoListener() {

        @Override
        public void onRewardedVideoAdLoadSuccess(String instanceId) {
            final IronSourceDemandOnlyRewardedVideoAd ad = getInstance(instanceId);
            logger.info("IronsourceDemandOnlyRewardedVideoAd onRewardedVideoAdLoadSuccess:" + instanceId);
            // Load success reaches the list only through notifyLoaded; unlike the demand-only
            // interstitial, no dismiss handler or load-started notice follows.
            ad.getCallbacks().notifyLoaded(ad);
        }

        @Override
        public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError ironSourceError) {
            final IronSourceDemandOnlyRewardedVideoAd ad = getInstance(instanceId);
            final CallbackList<AdEvent> callbacks = ad.getCallbacks();
            logger.info("IronsourceDemandOnlyRewardedVideoAd onRewardedVideoAdLoadFailed:" + instanceId + " error:" + ironSourceError);
            if (callbacks != null) {
                // The failure is reported both as a load failure and as a show error carrying the
                // SDK code, so a show callback set by show() hears it too.
                callbacks.onLoadFailed(ad, ironSourceError.getErrorCode());
                callbacks.onShowError(ad, ironSourceError.getErrorCode());
            }
        }

        @Override
        public void onRewardedVideoAdOpened(String instanceId) {
            final IronSourceDemandOnlyRewardedVideoAd ad = getInstance(instanceId);
            final CallbackList<AdEvent>callbacks = ad.getCallbacks();
            if (callbacks != null) {
                logger.info("IronsourceDemandOnlyRewardedVideoAd onRewardedVideoAdOpened:" + instanceId);
                // Opening counts as the impression.
                callbacks.onImpression(ad);
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError ironSourceError) {
            final IronSourceDemandOnlyRewardedVideoAd ad = getInstance(instanceId);
            final CallbackList<AdEvent>callbacks = ad.getCallbacks();
            if (callbacks != null) {
                logger.info("IronsourceDemandOnlyRewardedVideoAd onRewardedVideoAdShowFailed:" + instanceId + " error:" + ironSourceError);
                callbacks.onShowError(ad, ironSourceError.getErrorCode());
            }
        }

        @Override
        public void onRewardedVideoAdClosed(String instanceId) {
            final IronSourceDemandOnlyRewardedVideoAd ad = getInstance(instanceId);
            final CallbackList<AdEvent>callbacks = ad.getCallbacks();
            if (callbacks != null) {
                logger.info("IronsourceDemandOnlyRewardedVideoAd onRewardedVideoAdClosed:" + instanceId);
                callbacks.notifyClosed(ad);
            }
        }

        @Override
        public void onRewardedVideoAdClicked(String instanceId) {
            final IronSourceDemandOnlyRewardedVideoAd ad = getInstance(instanceId);
            final CallbackList<AdEvent>callbacks = ad.getCallbacks();
            if (callbacks != null) {
                logger.info("IronsourceDemandOnlyRewardedVideoAd onRewardedVideoAdClicked:" + instanceId);
                callbacks.onClicked(ad);
            }
        }

        @Override
        public void onRewardedVideoAdRewarded(String instanceId) {
            final IronSourceDemandOnlyRewardedVideoAd ad = getInstance(instanceId);
            final CallbackList<AdEvent>callbacks = ad.getCallbacks();
            if (callbacks != null) {
                logger.info("IronsourceDemandOnlyRewardedVideoAd onRewardedVideoAdRewarded:" + instanceId);
                // Each reward is reported with a new default AdReward; the event gives only the
                // instance id, so no reward detail is passed on.
                callbacks.onRewarded(ad, new AdReward());
            }
        }
    };

    /**
     * The SDK instance id; it is the key for both maps and the argument to every SDK call.
     */
    private final String instanceId;
    /**
     * Set from the config on each load and returned by getExtra; it is null before any load.
     */
    private Long expiryMillis;
    private AdConfig config;

    /**
     * Only getInstance calls this, after rejecting empty ids; an empty id here throws
     * IllegalArgumentException.
     */
    private IronSourceDemandOnlyRewardedVideoAd(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            throw new IllegalArgumentException();
        }
        this.instanceId = adUnitId;
    }

    /**
     * Synchronized lookup-or-create: a null or empty id gives null, the first call for an id
     * builds and stores the adapter, and later calls return it.
     */
    public static synchronized IronSourceDemandOnlyRewardedVideoAd getInstance(String adUnitId) {

        if (TextUtils.isEmpty(adUnitId)) {
            return null;
        }

        final IronSourceDemandOnlyRewardedVideoAd instance = instances.get(adUnitId);
        if (instance != null) {
            return instance;
        }

        final IronSourceDemandOnlyRewardedVideoAd ret = new IronSourceDemandOnlyRewardedVideoAd(adUnitId);
        instances.put(adUnitId, ret);
        return ret;
    }

    /**
     * Never returns null: the first call for an id stores a new empty list, and later calls return
     * that same list.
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
        // Empties the list for this id; the adapter stays registered in the instance map.
        getCallbacks().clear();
    }

    @Override
    public Object getExtra(String key) {
        // Only the config and expiry keys are answered; any other key gives null.
        if (StringConstants.KEY_AD_CONFIG.equals(key)) {
            return config;
        }
        if (StringConstants.KEY_EXPIRY_MILLIS.equals(key)) {
            return expiryMillis;
        }
        return null;
    }

    /**
     * Fails with 100001 when getIronSourceAppKey() is empty or when the config's ad unit id is not this
     * instance's id.
     */
    @Override
    public void load(Context context, AdRequest request, Map<String, Object> extra, AdCallback<AdEvent> callback) {
        // Both configs come from the extras before any check.
        final CacheConfig cacheConfig = AdUtils.getCacheConfig(extra);
        config = AdUtils.getAdConfig(extra);
        expiryMillis = config.getExpiryMillis();

        // The application context is kept instead of the one passed in.
        this.appContext = context.getApplicationContext();

        final CallbackList<AdEvent> callbacks = getCallbacks();
        // Extras are set even if the checks below fail.
        callbacks.setExtras(extra);

        // These failures call the caller's callback directly; it is not added to the list.
        if (TextUtils.isEmpty(cacheConfig.getIronSourceAppKey())) {
            callback.onFailed(this, 100001);
            return;
        }
        if (!instanceId.equals(config.getAdUnitId())) {
            callback.onFailed(this,  100001);
            return;
        }

        // Re-installs the same static listener on each load, replacing any demand-only rewarded
        // listener the SDK held.
        IronSource.setISDemandOnlyRewardedVideoListener(demandOnlyListener);
        // An available video is reported immediately. Otherwise the callbacks are registered and a
        // video is requested; its load success reaches them.
        if (IronSource.isISDemandOnlyRewardedVideoAvailable(this.instanceId)) {

            // The caller is told directly and not added to the list, so it hears no later listener
            // events for this id.
            callback.onLoaded(this);
        } else {

            callbacks.addCallback(callback);
            callbacks.setExtras(extra);
            callbacks.notifyLoadStarted(this);
            // Requested after the callback is on the list, so an early load event finds it.
            IronSource.loadISDemandOnlyRewardedVideo(this.instanceId);
        }
    }

    @Override
    public void show(AdRequest request, AdCallback<AdEvent> callback) {
        final CallbackList<AdEvent> callbacks = getCallbacks();
        // A null request leaves no placement.
        callbacks.setPlacement(request != null ? request.getPlacement() : null);
        // Set before the availability check, so the 100008 show error reaches this callback.
        callbacks.setShowCallback(callback);

        if (!IronSource.isISDemandOnlyRewardedVideoAvailable(this.instanceId)) {
            callbacks.onShowError(this, 100008);
            return;
        }

        IronSource.showISDemandOnlyRewardedVideo(this.instanceId);
        // The listener has no show-success event, so this call right after the SDK show is the
        // only onShown for a show.
        callbacks.onShown(this);
    }

    @Override
    public boolean isReady() {
        // Availability is queried from the SDK on every call.
        return IronSource.isISDemandOnlyRewardedVideoAvailable(this.instanceId);
    }

    @Override
    public void pause() {
        
    }

    @Override
    public void resume() {
    }

}
