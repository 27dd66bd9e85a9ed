/*
 * Fans one adapter's events out to its listeners and logs each event with the placement and ad
 * unit. Load events go to every registered load callback through a snapshot of the list. Show
 * events go to the single show callback. When none is set, they go to a new AdCallback that has
 * only its default methods, so no caller needs a null check. clear resets the listeners, extras
 * and placement together.
 */
package xyz.torranor;

import com.google.android.gms.ads.reward.RewardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An adapter's listeners. Load callbacks pile up until clear() and hear onLoad, onLoaded and
 * onFailed; the one show callback, replaced on each show, hears the show events.
 */
public class CallbackList<T> {
    /** Given to the load callbacks when the loaded ad expires, so the core drops it. */
    public static final int ERROR_EXPIRED = 100012;

    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);

    private final List<AdCallback<T>> loadCallbacks = new ArrayList<>();
    private AdCallback<T> showCallback;
    private Map<String, Object> extras;
    private String placement;

    public void addCallback(AdCallback<T> callback) {
        // Null callbacks are dropped, but there is no duplicate check: a callback added twice
        // hears each load event twice.
        if (callback != null) {
            loadCallbacks.add(callback);
        }
    }

    /** The load's params map; its AdConfig names the ad in the log. */
    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    /** A load of ad has started: the load callbacks hear onLoad. */
    public void notifyLoadStarted(T ad) {
        for (AdCallback<T> callback : loaders("load")) {
            callback.onLoad(ad);
        }
    }

    /** The placement the ad is shown for, named in the log. */
    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /**
     * Replaces rather than adds, so only the latest show callback hears events; passing null
     * leaves show events with no listener.
     */
    public void setShowCallback(AdCallback<T> callback) {
        this.showCallback = callback;
    }

    public void clear() {
        loadCallbacks.clear();
        showCallback = null;
        extras = null;
        placement = null;
    }

    public void notifyLoaded(T ad) {
        for (AdCallback<T> callback : loaders("loaded")) {
            callback.onLoaded(ad);
        }
    }

    /**
     * The timed overloads log the elapsed time first; the callbacks hear exactly the same events
     * as with the plain overloads.
     */
    public void notifyLoaded(T ad, long elapsedMillis) {
        LOG.debug("loaded in " + elapsedMillis + " ms");
        notifyLoaded(ad);
    }

    public void onLoadFailed(T ad, int code) {
        for (AdCallback<T> callback : loaders("failed " + code)) {
            callback.onFailed(ad, code);
        }
    }

    public void onLoadFailed(T ad, int code, long elapsedMillis) {
        LOG.debug("failed in " + elapsedMillis + " ms");
        onLoadFailed(ad, code);
    }

    /** The loaded ad may no longer be shown. */
    public void notifyExpired(T ad) {
        // Expiry goes down the failure path, so load callbacks can tell it from a load failure
        // only by the code 100012.
        onLoadFailed(ad, ERROR_EXPIRED);
    }

    public void onShowError(T ad, int code) {
        shower("show error " + code).onFailed(ad, code);
    }

    public void onShown(T ad) {
        shower("shown").onShown(ad);
    }

    public void onImpression(T ad) {
        shower("impression").onImpression(ad);
    }

    public void onClicked(T ad) {
        shower("clicked").onClicked(ad);
    }

    public void notifyClosed(T ad) {
        shower("closed").onDismissed(ad);
    }

    public void onLeftApplication(T ad) {
        shower("left application").onLeave(ad);
    }

    public void onRewarded(T ad, RewardItem reward) {
        shower("rewarded").onRewarded(ad, reward);
    }

    private List<AdCallback<T>> loaders(String event) {
        log(event);
        // A copy: a callback may add another while the event goes round.
        return new ArrayList<>(loadCallbacks);
    }

    private AdCallback<T> shower(String event) {
        log(event);
        // Without a show callback, a new AdCallback with only its default methods receives the
        // event.
        return showCallback != null ? showCallback : new AdCallback<T>() {
        };
    }

    private void log(String event) {
        // The check avoids building the message, and the AdConfig lookup, when debug is off. With
        // extras null, getAdConfig yields a default config, so logging still works after clear.
        if (LOG.isDebugEnabled()) {
            LOG.debug(event + " placement:" + placement + " unit:" + AdUtils.getAdConfig(extras).getAdUnitId());
        }
    }
}
