/*
 * Gives each Chartboost format and location one long-lived object, held in a static map, and
 * drives load and show through the subclass's isCached, cache and showCached. load starts the
 * helper's session, keeps the config and its expiry, then reports a cached ad at once or asks for
 * one to be cached. The helper's delegate finds the object through callbacks(ad) and reports into
 * its shared list.
 */
package xyz.torranor;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * A Chartboost ad for one location. Each subclass keeps one instance per location, so it is shared
 * and never destroyed by the core; ChartboostHelper's delegate hands every SDK event to the
 * location's instance, the way IronSource demand-only routes by instance id.
 */
abstract class ChartboostAd implements AdEvent, AdInstance {
    /** Keyed by format and location. */
    private static final Map<String, ChartboostAd> instances = new HashMap<>();

    /**
     * One list per location, shared by every caller that has loaded it, because the object itself
     * is shared.
     */
    final CallbackList<AdEvent> callbacks = new CallbackList<>();
    final String location;
    private AdConfig config;
    /**
     * Taken from the config on each load and handed out by getExtra; null until the first load.
     */
    private Long expiryTime;

    ChartboostAd(String location) {
        this.location = location;
    }

    /** The format's ad for the location, made on first use; null for an empty location. */
    static synchronized ChartboostAd instance(String format, String location, Function<String, ChartboostAd> make) {
        if (TextUtils.isEmpty(location)) {
            return null;
        }
        // The key joins format and location, so "interstitial" and "Home" give "interstitial:Home"
        // and a rewarded video at Home is a separate object; synchronized keeps two first calls
        // from making two.
        ChartboostAd ad = instances.get(format + ":" + location);
        if (ad == null) {
            ad = make.apply(location);
            instances.put(format + ":" + location, ad);
        }
        return ad;
    }

    /** Whether the SDK holds a cached ad for the location. */
    abstract boolean isCached();

    /** Asks the SDK to cache an ad; the delegate reports the result. */
    abstract void cache();

    abstract void showCached();

    /** The delegate's events reach the location's callbacks; null (no such location) hears nothing. */
    static CallbackList<AdEvent> callbacks(ChartboostAd ad) {
        // A fresh empty list for null lets the delegate report events for an unknown location
        // without a null check at each call.
        return ad != null ? ad.callbacks : new CallbackList<AdEvent>();
    }

    @Override
    public void load(Context context, AdRequest request, Map<String, Object> params, AdCallback<AdEvent> callback) {
        // The SDK starts with the first Activity that loads an ad.
        ChartboostHelper.init(context, AdUtils.getCacheConfig(params));
        config = AdUtils.getAdConfig(params);
        expiryTime = config.getExpiryMillis();
        // Without a started session (no Activity or app id yet) the SDK would drop the request.
        if (!ChartboostHelper.isStarted()) {
            // The failure goes to this caller alone; its callback is never added to the shared
            // list.
            callback.onFailed(this, 100001);
            return;
        }
        callbacks.addCallback(callback);
        callbacks.setExtras(params);
        callbacks.notifyLoadStarted(this);
        // A cached ad is reported at once; the callback stays for later loads of the location.
        if (isCached()) {
            // Only this caller hears it; earlier callbacks in the list are not told.
            callback.onLoaded(this);
            return;
        }
        cache();
    }

    @Override
    public void show(AdRequest request, AdCallback<AdEvent> callback) {
        // Stored before the cache check, so they are in place whether the show succeeds or errors.
        callbacks.setPlacement(request != null ? request.getPlacement() : null);
        callbacks.setShowCallback(callback);
        if (!isCached()) {
            callbacks.onShowError(this, 100008);
            return;
        }
        showCached();
        callbacks.onShown(this);
    }

    @Override
    public boolean isReady() {
        return isCached();
    }

    @Override
    public Object getExtra(String key) {
        if (StringConstants.KEY_AD_CONFIG.equals(key)) {
            return config;
        }
        if (StringConstants.KEY_EXPIRY_MILLIS.equals(key)) {
            return expiryTime;
        }
        return null;
    }

    @Override
    public void destroy() {
        // Only the callbacks go; the object stays in the map and instance() returns it again.
        callbacks.clear();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
