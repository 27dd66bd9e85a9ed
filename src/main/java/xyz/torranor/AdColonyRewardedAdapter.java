/*
 * Serves AdColony rewarded ads with one adapter per zone id, kept in a static map by getInstance.
 * A static per-zone CallbackList map lets the single shared reward listener send each reward to
 * the right zone's callbacks. load initialises AdColony, reads the config and expiry from params,
 * registers the callback, installs that reward listener and requests an ad for the config's ad
 * unit id. The request listener stores the filled ad and reports fill, no-fill, impression, expiry
 * and close. show plays the stored ad once, or reports a show error when none is held.
 */
package xyz.torranor;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;

import java.util.HashMap;
import java.util.Map;

/**
 * Rewarded AdColony ads. One instance exists per zone id, and the listeners are kept per zone.
 */
public class AdColonyRewardedAdapter implements RewardedVideoAdapter, AdInstance {
    private final static Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * Filled by getInstance. Entries are added there and removed nowhere in this class.
     */
    private static final Map<String, AdColonyRewardedAdapter> instances = new HashMap<>();
    /**
     * Static so that the static rewardListener can reach each zone's callbacks. Each entry is
     * created lazily by getListeners.
     */
    private static final Map<String, CallbackList<AdEvent>> listenersByZone = new HashMap<>();

    /**
     * One listener serves every zone, and each load passes this same object to
     * AdColony.setRewardListener. A reward for a zone with no CallbackList is dropped.
     */
    private static final AdColonyRewardListener rewardListener = new AdColonyRewardListener() {
        @Override
        public void onReward(AdColonyReward reward) {
            CallbackList<AdEvent> listeners = listenersByZone.get(reward.getZoneID());
            if (listeners != null) {
                LOG.debug("AdColonyRewardAdapter.onReward: " + reward);
                // The adapter is looked up by the reward's zone id. The AdReward sent is a new,
                // empty object, and no value is copied from AdColony's reward.
                listeners.onRewarded(instances.get(reward.getZoneID()), new AdReward());
            }
        }
    };

    private final String zoneId;
    private AdColonyInterstitial interstitialAd;
    private AdConfig adConfig;
    private Long expiryTime;

    /**
     * Synchronized, so two callers asking for the same new zone get one shared instance. An empty
     * or null zone id returns null instead of reaching the throwing constructor.
     */
    public static synchronized AdColonyRewardedAdapter getInstance(String zoneId) {
        if (TextUtils.isEmpty(zoneId)) {
            return null;
        }
        AdColonyRewardedAdapter result = instances.get(zoneId);
        if (result != null) {
            return result;
        }
        result = new AdColonyRewardedAdapter(zoneId);
        instances.put(zoneId, result);
        return result;
    }

    /**
     * Private, so instances come only from getInstance. An empty id throws
     * IllegalArgumentException.
     */
    private AdColonyRewardedAdapter(String zoneId) {
        if (TextUtils.isEmpty(zoneId)) {
            throw new IllegalArgumentException();
        }
        this.zoneId = zoneId;
    }

    /**
     * Looks up this zone's list in the static map and creates it on first use. Later calls for the
     * same zone get that same list.
     */
    private CallbackList<AdEvent> getListeners() {
        CallbackList<AdEvent> result = listenersByZone.get(zoneId);
        if (result == null) {
            result = new CallbackList<>();
            listenersByZone.put(zoneId, result);
        }
        return result;
    }

    @Override
    public void destroy() {
        // Clears the zone-wide list, which also serves the static reward listener, before
        // releasing the SDK ad.
        getListeners().clear();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
    }

    @Override
    public Object getExtra(String key) {
        if (StringConstants.KEY_AD_CONFIG.equals(key)) {
            return adConfig;
        } else if (StringConstants.KEY_EXPIRY_MILLIS.equals(key)) {
            return expiryTime;
        }
        return null;
    }

    @Override
    public void load(Context context, AdRequest request, Map<String, Object> params,
                     AdCallback<AdEvent> callback) {
        CacheConfig cacheConfig = AdUtils.getCacheConfig(params);
        AdColonyHelper.init(context, cacheConfig);
        this.adConfig = AdUtils.getAdConfig(params);
        // Exposed through getExtra(KEY_EXPIRY_MILLIS).
        this.expiryTime = adConfig.getExpiryMillis();

        final CallbackList<AdEvent> listeners = getListeners();
        listeners.addCallback(callback);
        listeners.setExtras(params);
        // Installed before the request, so a reward for this zone finds the listener already in
        // place.
        AdColony.setRewardListener(rewardListener);

        final long startTime = SystemClock.elapsedRealtime();
        // The request uses the config's ad unit id. The zoneId field is used only as the key for
        // the two static maps.
        AdColony.requestInterstitial(adConfig.getAdUnitId(), new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                LOG.debug("AdColonyRewardedAdapter.onRequestFilled");
                long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                // Stored before notifyLoaded, so isReady is already true inside the loaded
                // callback.
                interstitialAd = ad;
                listeners.notifyLoaded(AdColonyRewardedAdapter.this, elapsedTime);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                LOG.debug("AdColonyRewardedAdapter.onRequestNotFilled");
                long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                listeners.onLoadFailed(AdColonyRewardedAdapter.this, AdError.NO_FILL,
                        elapsedTime);
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                LOG.debug("AdColonyRewardedAdapter.onOpened");
                listeners.onImpression(AdColonyRewardedAdapter.this);
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                LOG.debug("AdColonyRewardedAdapter.onExpiring");
                listeners.notifyExpired(AdColonyRewardedAdapter.this);
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                LOG.debug("AdColonyRewardedAdapter.onClosed");
                listeners.notifyClosed(AdColonyRewardedAdapter.this);
            }
        });
    }

    @Override
    public void show(AdRequest request, AdCallback<AdEvent> callback) {
        CallbackList<AdEvent> listeners = getListeners();
        listeners.setPlacement(request != null ? request.getPlacement() : null);
        listeners.setShowCallback(callback);
        // With no held ad, a show error is reported and nothing is played.
        if (interstitialAd == null) {
            listeners.onShowError(this, 100008);
        } else {
            // The ad is shown, then onShown is reported, then the reference is cleared, so each
            // fill is played at most once.
            interstitialAd.show();
            listeners.onShown(this);
            interstitialAd = null;
        }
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
