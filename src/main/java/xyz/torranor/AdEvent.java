/*
 * Defines the handle the core drives for every network ad. load reports its outcome through the
 * callback it is given, and the core then checks isReady before calling show. show passes its
 * events to a second callback. pause and resume follow the host activity, and destroy ends the
 * handle unless the adapter is shared.
 */
package xyz.torranor;

import android.content.Context;

import java.util.Map;

/**
 * The loaded-ad handle: every network adapter is one. The core loads it, caches it, asks whether
 * it is ready, reads its extras and shows it; it hands pause and resume on while its activity is
 * registered, and destroys it after use (unless it is a shared {@link AdInstance}).
 */
public interface AdEvent {
    /**
     * Starts a load. params carries the row's AdConfig, the network's CacheConfig, the placement's
     * MediaRecord, the size spec and the targeting (read them with AdUtils). The result goes to
     * callback: onLoaded(this) or onFailed(this, code), possibly before load returns.
     */
    void load(Context context, AdRequest request, Map<String, Object> params, AdCallback<AdEvent> callback);

    /** Shows the loaded ad; its events (shown, impression, click, close, reward, error) go to callback. */
    void show(AdRequest request, AdCallback<AdEvent> callback);

    boolean isReady();

    /** StringConstants.KEY_AD_CONFIG, KEY_EXPIRY_MILLIS or KEY_PLACEMENT_ID; null for any other key. */
    Object getExtra(String key);

    void destroy();

    void pause();

    void resume();
}
