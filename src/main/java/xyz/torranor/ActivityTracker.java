/*
 * getInstance creates a single tracker from the application context and registers it for activity
 * lifecycle callbacks. init stores the settings and reads the mediation config on an "ad-config"
 * thread, then hands the result to onConfig on the main handler. onConfig builds the placements,
 * starts the network helpers once, and runs any loads that were waiting. load, start and loadRow
 * serve a request from the cache or walk the rows in order. addToCache and the owners map let show
 * find an ad's placement, take the ad out and top the placement up. Only config and info are
 * volatile; the other mutable state is touched only on the main thread.
 */
package xyz.torranor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.reward.RewardItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * The mediation core, one per process: it reads the mediation config (an AdConfigInfo), loads each
 * placement through its networks' adapters in waterfall order, keeps the loaded ads cached, shows
 * them, and tracks the resumed activity, whose lifecycle it hands to the networks' hooks.
 * Everything but init, getExtra, postChance and the activity getters runs on the main thread.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final Logger logger = LoggerFactory.getLogger(StringConstants.LOG_TAG);

    /** The core's own codes: no config for the placement, no row filled, request timed out, ad not ready. */
    public static final int ERROR_NO_CONFIG = 200001;
    public static final int ERROR_NO_FILL = 200002;
    public static final int ERROR_TIMEOUT = 200003;
    public static final int ERROR_NOT_READY = 200004;

    /** A network helper's init, called once with the network keys. */
    interface SdkInitializer {
        void init(Context context, CacheConfig config);
    }

    /**
     * Keys are lower case, because createAdapter lower-cases a row's mediator before the lookup.
     */
    private static final Map<String, AdapterFactory> FACTORIES = new HashMap<>();
    /**
     * Holds only the networks that have an init. These run once per process, the first time a
     * config is read.
     */
    private static final Map<String, SdkInitializer> HELPERS = new HashMap<>();

    // The networks, by AdConfig mediator name, one line each: register(name, factory, helper's init
    // as a method reference such as SomeHelper::init, or null when the network has none).
    static {
        register("applovin", new AppLovinAdapterFactory(), null);
        register("ironsource", new MediationAdapterFactory(), IronSourceHelper::init);
        register("unity", new UnityAdapterFactory(), null);
        register("taurusx", new TaurusXAdapterFactory(), null);
        register("chartboost", new ChartboostAdapterFactory(), ChartboostHelper::init);
        register("adcolony", new AdColonyAdapterFactory(), AdColonyHelper::init);
        register("bytedance", new BytedanceAdapterFactory(), BytedanceHelper::init);
        register("gdt", new GdtAdapterFactory(), GdtHelper::init);
        register("kuaishou", new KuaishouAdapterFactory(), KuaishouHelper::init);
        register("baidu", new BaiduAdapterFactory(), BaiduHelper::init);
        register("mintegral", new MintegralAdapterFactory(), MintegralHelper::init);
        register("topon", new ToponAdapterFactory(), ToponSdkInitializer::init);
        register("hy", new HyAdapterFactory(), HySdkHelper::init);
        register("mopub", new MoPubAdapterFactory(), null);
    }

    /**
     * Registering a name twice replaces its factory. A null helper leaves any earlier helper for
     * that name in place.
     */
    private static void register(String network, AdapterFactory factory, SdkInitializer helper) {
        FACTORIES.put(network, factory);
        if (helper != null) {
            HELPERS.put(network, helper);
        }
    }

    private static ActivityTracker instance;
    /**
     * Static, so the helpers run at most once even if onConfig runs again with a new config.
     */
    private static boolean helpersStarted;

    private final Context context;
    /**
     * Everything this class posts, such as delays, timeouts, onConfig and fills, runs on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * config and info are volatile because getters such as getExtra and getDebugInfo may read them
     * from other threads.
     */
    private volatile AdManagerConfig config;
    private volatile AdConfigInfo info;
    private boolean configRead;
    /**
     * Holds the starts queued while configRead is false; onConfig runs them and empties the list.
     */
    private final List<Runnable> pending = new ArrayList<>();
    private final Map<String, Placement> placements = new HashMap<>();
    /** The placement each cached or showing ad was loaded for. */
    private final Map<AdEvent, Placement> owners = new IdentityHashMap<>();
    /**
     * A weak reference, so the tracker never keeps a finished activity alive.
     */
    private WeakReference<Activity> currentActivity;
    /**
     * Entries disappear once an activity is collected; onActivityDestroyed also removes them
     * explicitly.
     */
    private final Map<Activity, Set<AdEvent>> registered = new WeakHashMap<>();

    private ActivityTracker(Context context) {
        this.context = context;
        // Lifecycle callbacks are registered only when the context is an Application. Otherwise
        // the current activity is set only through track.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * The first caller's application context is the one kept. Every call still passes its own
     * context to track.
     */
    public static synchronized ActivityTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityTracker(context.getApplicationContext());
        }
        instance.track(context);
        return instance;
    }

    /** Keeps the config and reads the mediation config from its path on a worker thread. */
    public void init(final AdManagerConfig config) {
        // The settings are stored before the thread starts, so getChannel and getDebugInfo see
        // them at once. info stays null until onConfig runs.
        this.config = config;
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdConfigInfo read = null;
                try {
                    // Any failure, such as a bad URL, an I/O error or bad JSON, leaves read null.
                    // onConfig still runs, so waiting loads go on to start instead of waiting
                    // forever.
                    read = JsonUtils.fromJson(new JSONObject(readText(config.path)), AdConfigInfo.class);
                } catch (Exception e) {
                    logger.warn("mediation config not read: " + config.path, e);
                }
                final AdConfigInfo result = read;
                // Posting the result to the main handler keeps all changes to placements on one
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onConfig(result);
                    }
                });
            }
        }, "ad-config").start();
    }

    private static String readText(String path) throws Exception {
        InputStream in = new URL(path).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read() returns -1 at the end of the stream, then decodes the collected
            // bytes as UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private void onConfig(AdConfigInfo read) {
        // configRead is set even when read is null. Starts that were waiting then find no
        // placement and fail with ERROR_NO_CONFIG.
        configRead = true;
        if (read != null) {
            info = read;
            placements.clear();
            // Entries map each placement name to its MediaRecord; both come from raw types and are
            // cast here.
            for (Object name : read.getEntries().keySet()) {
                placements.put((String) name, new Placement((String) name, (MediaRecord) read.getEntries().get(name)));
            }
            // Helpers receive the current activity when there is one, and the application context
            // otherwise.
            if (!helpersStarted) {
                helpersStarted = true;
                Activity activity = getCurrentActivity();
                for (SdkInitializer helper : HELPERS.values()) {
                    helper.init(activity != null ? activity : context, read.getConfig());
                }
            }
            broadcast(FieldNames.ACTION_MEDIATION_STATE_CHANGED);
        }
        // The list is copied and cleared before the runnables run, so it is empty while they run
        // and only the starts already queued are run here.
        List<Runnable> waiting = new ArrayList<>(pending);
        pending.clear();
        for (Runnable runnable : waiting) {
            runnable.run();
        }
        // Preloading begins after the waiting starts have run, and only when a config was actually
        // read.
        if (read != null && config.autoLoad) {
            for (Placement placement : placements.values()) {
                fill(placement);
            }
        }
    }

    /**
     * onLoad, then after the request's delay a ready cached ad, else the first row of the
     * placement's waterfall that loads, gives onLoaded; no fill, or the request's timeout, gives
     * onFailed(null, code). A preload-only request always loads a new ad into the cache.
     */
    public void load(Context ctx, final AdRequest request, AdCallback<AdEvent> callback) {
        track(ctx);
        // onLoad fires at once, before the delay and before the config is read.
        callback.onLoad(null);
        final Request r = new Request(ctx, request, callback);
        // The timeout counts from this call and covers the delay too. With a delay of 500 and a
        // timeout of 5000, Request.run fails the request with ERROR_TIMEOUT at 5000 ms unless it
        // has ended before then.
        if (request.getTimeout() > 0) {
            handler.postDelayed(r, request.getTimeout());
        }
        // A negative delay is clamped to 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start(r);
            }
        }, Math.max(0L, request.getDelay()));
    }

    private void start(final Request r) {
        // Set when the request's timeout fired before its delayed start.
        if (r.done) {
            return;
        }
        if (!configRead) {
            pending.add(new Runnable() {
                @Override
                public void run() {
                    start(r);
                }
            });
            return;
        }
        Placement placement = placements.get(r.request.getPlacement());
        // An unknown placement and a disabled one fail in the same way.
        if (placement == null || !placement.record.isEnabled()) {
            r.fail(ERROR_NO_CONFIG);
            return;
        }
        // A preload-only request skips the cache, so fill always loads a new ad. A normal request
        // takes the oldest ready ad, which stays in the cache until show removes it.
        Cached cached = r.request.isPreloadOnly() ? null : firstReady(placement);
        if (cached != null) {
            r.loaded(cached.ad);
        } else {
            loadRow(placement, 0, r);
        }
    }

    private void loadRow(final Placement placement, final int index, final Request r) {
        // Past the last row the request fails with ERROR_NO_FILL; a placement with no rows fails
        // at once.
        if (index >= placement.rows.size()) {
            r.fail(ERROR_NO_FILL);
            return;
        }
        final AdConfig row = placement.rows.get(index);
        final AdEvent ad = createAdapter(placement.record.getFormat(), row);
        // createAdapter returns null when no factory is registered for the mediator, the SDK is
        // unavailable or the format is unknown. The row is recorded as "no adapter", as the
        // "nonet" row is, and the waterfall moves to the next row.
        if (ad == null) {
            placement.results[index] = "no adapter";
            loadRow(placement, index + 1, r);
            return;
        }
        placement.results[index] = "loading";
        // A one-element array, so the anonymous timeout and callback can share the flag. Whichever
        // of them comes first ends the row.
        final boolean[] over = {false};
        final Runnable rowTimeout = new Runnable() {
            @Override
            public void run() {
                if (!over[0]) {
                    over[0] = true;
                    placement.results[index] = "timeout";
                    discard(ad);
                    loadRow(placement, index + 1, r);
                }
            }
        };
        // A row timeout of 0 or less means the row waits for its callback, limited only by the
        // request's own timeout.
        if (row.getTimeoutMillis() > 0) {
            handler.postDelayed(rowTimeout, row.getTimeoutMillis());
        }
        // The waterfall keeps going after the request has ended. An ad loaded then is still
        // cached, and r.loaded does nothing because done is already set.
        ad.load(r.ctx, r.request, params(placement, row), new AdCallback<AdEvent>() {
            @Override
            public void onLoaded(AdEvent loaded) {
                if (over[0]) {
                    // A success after the row gave up (a shared ad loading on): kept for later.
                    if (!owners.containsKey(ad) && ad.isReady()) {
                        addToCache(placement, ad, row);
                    }
                    return;
                }
                over[0] = true;
                handler.removeCallbacks(rowTimeout);
                // These result strings are what getDebugInfo prints for each row.
                placement.results[index] = "loaded";
                addToCache(placement, ad, row);
                r.loaded(ad);
            }

            @Override
            public void onFailed(AdEvent failed, int code) {
                if (over[0]) {
                    // A failure after the load (the ad expired): it leaves the cache.
                    if (placement.remove(ad)) {
                        discard(ad);
                        broadcast(FieldNames.ACTION_CACHE_STATE_CHANGED);
                    }
                    return;
                }
                over[0] = true;
                handler.removeCallbacks(rowTimeout);
                placement.results[index] = "failed " + code;
                discard(ad);
                loadRow(placement, index + 1, r);
            }
        });
    }

    private static AdEvent createAdapter(String format, AdConfig row) {
        // String.valueOf turns a null mediator into "null", which finds no factory.
        AdapterFactory factory = FACTORIES.get(String.valueOf(row.getMediator()).toLowerCase());
        if (factory == null || !factory.isSdkAvailable()) {
            return null;
        }
        // Formats are compared ignoring case. Any other format returns null and is recorded as "no
        // adapter".
        if (StringConstants.FORMAT_BANNER.equalsIgnoreCase(format)) {
            return factory.createBannerAdapter(row.getTrackingId());
        } else if (StringConstants.FORMAT_INTERSTITIAL.equalsIgnoreCase(format)) {
            return factory.createInterstitialAdapter(row.getTrackingId(), row.getAdUnitId());
        } else if (StringConstants.FORMAT_REWARDED.equalsIgnoreCase(format)) {
            return factory.createRewardedVideoAdapter(row.getTrackingId(), row.getAdUnitId());
        } else if (StringConstants.FORMAT_NATIVE.equalsIgnoreCase(format)) {
            return factory.createNativeAdapter(row.getTrackingId());
        }
        return null;
    }

    private Map<String, Object> params(Placement placement, AdConfig row) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringConstants.KEY_AD_CONFIG, row);
        // info is always set when a placement exists, because onConfig fills placements only after
        // setting info.
        params.put(StringConstants.KEY_CACHE_CONFIG, info.getConfig());
        params.put(StringConstants.KEY_MEDIA_RECORD, placement.record);
        // A size is passed only when at least one dimension is positive.
        if (row.getWidth() > 0 || row.getHeight() > 0) {
            params.put(StringConstants.KEY_SIZE, new AdSize(row.getWidth(), row.getHeight()));
        }
        if (row.getCustomTarget() != null) {
            params.put(StringConstants.KEY_TARGETING, row.getCustomTarget());
        }
        return params;
    }

    private void addToCache(Placement placement, AdEvent ad, AdConfig row) {
        // Compared by reference, so only the same adapter object is held once.
        for (Cached cached : placement.cache) {
            if (cached.ad == ad) {
                // A shared ad that two requests loaded is held once.
                return;
            }
        }
        Object life = ad.getExtra(StringConstants.KEY_EXPIRY_MILLIS);
        // The ad's own positive Long extra wins over the row's expiry. An extra of 30000L gives
        // expiresAt = now + 30000. When neither value is positive, expiresAt is Long.MAX_VALUE and
        // the ad never expires. An Integer extra is not a Long, so the row's value is used
        // instead.
        long lifeMillis = life instanceof Long && (Long) life > 0 ? (Long) life : row.getExpiryMillis();
        placement.cache.add(new Cached(ad, row, lifeMillis > 0 ? SystemClock.elapsedRealtime() + lifeMillis : Long.MAX_VALUE));
        // Recording the owner lets show find the placement and remove the ad from its cache.
        owners.put(ad, placement);
        broadcast(FieldNames.ACTION_CACHE_STATE_CHANGED);
    }

    /** Drops the cached ads that are no longer ready or have expired; returns the first left. */
    private Cached firstReady(Placement placement) {
        boolean changed = false;
        for (Iterator<Cached> it = placement.cache.iterator(); it.hasNext(); ) {
            Cached cached = it.next();
            // Uses elapsedRealtime, the same clock used to set expiresAt.
            if (!cached.ad.isReady() || SystemClock.elapsedRealtime() >= cached.expiresAt) {
                it.remove();
                discard(cached.ad);
                changed = true;
            }
        }
        if (changed) {
            broadcast(FieldNames.ACTION_CACHE_STATE_CHANGED);
        }
        // Returns the oldest ad still ready, since the cache keeps insertion order.
        return placement.cache.isEmpty() ? null : placement.cache.get(0);
    }

    /** Loads, with autoLoad, preload-only ads until the placement holds its count. */
    private void fill(final Placement placement) {
        if (!placement.record.isEnabled()) {
            return;
        }
        firstReady(placement);
        Activity activity = getCurrentActivity();
        AdRequest request = new AdRequest.AdRequestBuilder(activity != null ? activity : context, placement.name)
                .setPreloadOnly(true)
                .build();
        // Counted up front: a row may fail at once, and that must not start another load.
        for (int i = placement.cache.size() + placement.loading; i < placement.record.getCount(); i++) {
            placement.loading++;
            // These requests do not go through load, so they have no request timeout; only row
            // timeouts apply. The ad itself is cached by loadRow, and the callback only lowers the
            // count of loads running.
            loadRow(placement, 0, new Request(request.getContext(), request, new AdCallback<AdEvent>() {
                @Override
                public void onLoaded(AdEvent ad) {
                    placement.loading--;
                }

                @Override
                public void onFailed(AdEvent ad, int code) {
                    placement.loading--;
                }
            }));
        }
    }

    /** Destroys an ad that is not shared and forgets it. */
    private void discard(AdEvent ad) {
        owners.remove(ad);
        // An AdInstance is treated as shared: it is forgotten but not destroyed.
        if (!(ad instanceof AdInstance)) {
            ad.destroy();
        }
    }

    private void broadcast(String action) {
        Intent intent = new Intent(action);
        // Setting the package limits the broadcast to receivers in this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Takes the ad out of its cache and shows it, forwarding every event to callback; after the
     * dismissal or a failure the ad is destroyed (unless shared) and, with autoLoad, its placement
     * is topped up.
     */
    public static void show(Context ctx, final AdEvent ad, AdRequest request, final AdCallback<AdEvent> callback) {
        final ActivityTracker tracker = getInstance(ctx);
        tracker.track(ctx);
        // An ad that was never cached here has no placement. It is still shown, but it does not
        // remove anything from a cache or trigger a top-up.
        final Placement placement = tracker.owners.get(ad);
        if (placement != null && placement.remove(ad)) {
            tracker.broadcast(FieldNames.ACTION_CACHE_STATE_CHANGED);
        }
        // finish runs once, even if both onDismissed and onFailed arrive.
        final boolean[] over = {false};
        AdCallback<AdEvent> events = new AdCallback<AdEvent>() {
            // Adapters report the start of a show and the SDK's own show or exposure event alike:
            // each reaches the callback once a show.
            private boolean wasShown;
            private boolean hadImpression;

            @Override
            public void onShown(AdEvent shown) {
                if (!wasShown) {
                    wasShown = true;
                    callback.onShown(shown);
                }
            }

            @Override
            public void onImpression(AdEvent shown) {
                if (!hadImpression) {
                    hadImpression = true;
                    callback.onImpression(shown);
                }
            }

            @Override
            public void onClicked(AdEvent shown) {
                callback.onClicked(shown);
            }

            @Override
            public void onLeave(AdEvent shown) {
                callback.onLeave(shown);
            }

            @Override
            public void onRewarded(AdEvent shown, RewardItem reward) {
                callback.onRewarded(shown, reward);
            }

            @Override
            public void onDismissed(AdEvent shown) {
                callback.onDismissed(shown);
                finish();
            }

            @Override
            public void onFailed(AdEvent shown, int code) {
                callback.onFailed(shown, code);
                finish();
            }

            private void finish() {
                if (!over[0]) {
                    over[0] = true;
                    tracker.discard(ad);
                    AdManagerConfig config = tracker.config;
                    if (placement != null && config != null && config.autoLoad) {
                        tracker.fill(placement);
                    }
                }
            }
        };
        // An ad that is not ready fails with ERROR_NOT_READY through the wrapper, so it is still
        // discarded and its placement topped up.
        if (ad.isReady()) {
            ad.show(request, events);
        } else {
            events.onFailed(ad, ERROR_NOT_READY);
        }
    }

    public int getCacheCount(String placement) {
        // Integer.MIN_VALUE as the bar counts every ready, unexpired cached ad.
        return getCacheCountOfShowPriority(placement, Integer.MIN_VALUE);
    }

    /** The cached ads whose AdConfig priority is at least the placement's own rank. */
    public int getCacheCountOfPriority(String placement) {
        Placement p = placements.get(placement);
        return p == null ? 0 : getCacheCountOfShowPriority(placement, p.record.getRank());
    }

    /** The ready, unexpired cached ads whose AdConfig priority is at least showPriority. */
    public int getCacheCountOfShowPriority(String placement, int showPriority) {
        Placement p = placements.get(placement);
        if (p == null) {
            return 0;
        }
        // Pruning first means expired or unready ads are not counted. Pruning can also discard ads
        // and send a cache broadcast.
        firstReady(p);
        int count = 0;
        for (Cached cached : p.cache) {
            Object row = cached.ad.getExtra(StringConstants.KEY_AD_CONFIG);
            // The AdConfig the ad reports about itself is preferred over the row stored when it
            // was cached.
            if ((row instanceof AdConfig ? (AdConfig) row : cached.row).getPriority() >= showPriority) {
                count++;
            }
        }
        return count;
    }

    public String getDebugInfo(String placement) {
        AdManagerConfig cfg = config;
        StringBuilder text = new StringBuilder();
        if (cfg != null) {
            text.append("title: ").append(cfg.title).append("\ndescription: ").append(cfg.description)
                    .append("\ntoken: ").append(cfg.token).append("\nactive: ").append(cfg.active)
                    .append("\nchannel: ").append(cfg.name).append('\n');
        }
        text.append("placement: ").append(placement).append('\n');
        Placement p = placements.get(placement);
        if (p == null) {
            // Shows whether the placement is missing from a config that was read, or whether no
            // config has been read yet.
            return text.append(configRead ? "not configured" : "mediation config not read yet").toString();
        }
        text.append("format: ").append(p.record.getFormat()).append('\n');
        for (int i = 0; i < p.rows.size(); i++) {
            AdConfig row = p.rows.get(i);
            // Rows are numbered from 1. A row with no recorded result is shown as "not tried".
            text.append("row ").append(i + 1).append(": ").append(row.getMediator()).append(' ')
                    .append(row.getAdUnitId()).append(": ").append(p.results[i] == null ? "not tried" : p.results[i])
                    .append('\n');
        }
        return text.append("cached: ").append(getCacheCount(placement)).toString();
    }

    /** The mediation config's label; null before it is read. */
    public String getExtra() {
        AdConfigInfo read = info;
        return read == null ? null : read.getLabel();
    }

    /** Reports the chance through the event listener and, with autoLoad, tops the placement up. */
    public void postChance(String chance, final String placement) {
        AdManagerConfig cfg = config;
        // Before init, a chance is neither reported nor acted on.
        if (cfg == null) {
            return;
        }
        if (cfg.eventListener != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("chance", chance);
            params.put(FieldNames.PARAM_PLACEMENT, placement);
            cfg.eventListener.onEvent(StringConstants.EVENT_CHANCE, params);
        }
        if (cfg.autoLoad) {
            // The fill is posted to the main handler because postChance may be called from another
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Placement p = placements.get(placement);
                    if (p != null) {
                        fill(p);
                    }
                }
            });
        }
    }

    /** The channel (the init config's name), or null. */
    public String getChannel() {
        AdManagerConfig cfg = config;
        return cfg == null ? null : cfg.name;
    }

    /** The resumed activity, or null. */
    public Activity getCurrentActivity() {
        WeakReference<Activity> ref = currentActivity;
        return ref == null ? null : ref.get();
    }

    /** ad hears its activity's pause and resume until unregistered. */
    public void register(Activity activity, AdEvent ad) {
        // Each activity has a set, so registering the same ad twice keeps it once.
        Set<AdEvent> ads = registered.get(activity);
        if (ads == null) {
            ads = new HashSet<>();
            registered.put(activity, ads);
        }
        ads.add(ad);
    }

    public void unregister(Activity activity, AdEvent ad) {
        Set<AdEvent> ads = registered.get(activity);
        if (ads != null) {
            ads.remove(ad);
        }
    }

    /**
     * Seeds the current activity from the running one handed to getInstance (as AdBridge.init
     * does), a load or a show, since init may come after the first resume.
     */
    private void track(Context ctx) {
        // Only seeds the current activity when none is tracked. A later resume replaces it anyway.
        if (ctx instanceof Activity && getCurrentActivity() == null) {
            currentActivity = new WeakReference<>((Activity) ctx);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Every resume replaces the current activity, including one that track seeded.
        currentActivity = new WeakReference<>(activity);
        IronSourceHelper.onResume(activity);
        ChartboostHelper.onResume(activity);
        Set<AdEvent> ads = registered.get(activity);
        // Iterates a copy, so an ad that unregisters itself during resume() does not break the
        // loop.
        for (AdEvent ad : ads == null ? new ArrayList<AdEvent>() : new ArrayList<>(ads)) {
            ad.resume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        IronSourceHelper.onPause(activity);
        ChartboostHelper.onPause(activity);
        Set<AdEvent> ads = registered.get(activity);
        for (AdEvent ad : ads == null ? new ArrayList<AdEvent>() : new ArrayList<>(ads)) {
            ad.pause();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ChartboostHelper.onDestroy(activity);
        registered.remove(activity);
        // Clears the current activity only if it is the one being destroyed.
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ChartboostHelper.onCreate(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ChartboostHelper.onStart(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ChartboostHelper.onStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /** One load call: it ends once, loaded, failed or timed out (the Runnable is its timeout). */
    private final class Request implements Runnable {
        final Context ctx;
        final AdRequest request;
        final AdCallback<AdEvent> callback;
        /**
         * Set by whichever of loaded or fail comes first; after that both do nothing.
         */
        boolean done;

        Request(Context ctx, AdRequest request, AdCallback<AdEvent> callback) {
            this.ctx = ctx;
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            fail(ERROR_TIMEOUT);
        }

        void loaded(AdEvent ad) {
            if (!done) {
                done = true;
                // Removing this runnable cancels the pending request timeout.
                handler.removeCallbacks(this);
                callback.onLoaded(ad);
            }
        }

        void fail(int code) {
            if (!done) {
                done = true;
                handler.removeCallbacks(this);
                callback.onFailed(null, code);
            }
        }
    }

    /** A placement: its MediaRecord, its rows in waterfall order with each one's last result, its cache. */
    private static final class Placement {
        final String name;
        final MediaRecord record;
        final List<AdConfig> rows = new ArrayList<>();
        final String[] results;
        final List<Cached> cache = new ArrayList<>();
        /**
         * Counts the fill loads still running; fill adds it to the cache size before deciding how
         * many loads to start.
         */
        int loading;

        Placement(String name, MediaRecord record) {
            this.name = name;
            this.record = record;
            // The items vector holds vectors of rows. Disabled rows are dropped and the rest keep
            // their order, so results has exactly one slot per row that can be loaded.
            if (record.getItemsVector() != null) {
                for (Object items : record.getItemsVector()) {
                    for (Object row : (Vector) items) {
                        if (((AdConfig) row).isEnabled()) {
                            rows.add((AdConfig) row);
                        }
                    }
                }
            }
            results = new String[rows.size()];
        }

        /**
         * Matches by reference and removes at most one entry.
         */
        boolean remove(AdEvent ad) {
            for (Iterator<Cached> it = cache.iterator(); it.hasNext(); ) {
                if (it.next().ad == ad) {
                    it.remove();
                    return true;
                }
            }
            return false;
        }
    }

    private static final class Cached {
        final AdEvent ad;
        final AdConfig row;
        /**
         * An elapsedRealtime time in milliseconds, or Long.MAX_VALUE for an ad that never expires.
         */
        final long expiresAt;

        Cached(AdEvent ad, AdConfig row, long expiresAt) {
            this.ad = ad;
            this.row = row;
            this.expiresAt = expiresAt;
        }
    }

    public interface AdEventListener {
        void onEvent(String name, Map<String, Object> params);
    }

    /** The core's settings, from AdBridge's init JSON. */
    public static class AdManagerConfig {
        private final AdEventListener eventListener;
        private final String title;
        private final String description;
        private final String path;
        private final String token;
        private final String name;
        private final boolean active;
        /**
         * Read by onConfig, show and postChance to decide whether to preload and to top up.
         */
        private final boolean autoLoad;

        private AdManagerConfig(AdManagerConfigBuilder builder) {
            this.eventListener = builder.eventListener;
            this.title = builder.title;
            this.description = builder.description;
            this.path = builder.path;
            this.token = builder.token;
            this.name = builder.name;
            this.active = builder.active;
            this.autoLoad = builder.autoLoad;
        }

        public static class AdManagerConfigBuilder {
            private AdEventListener eventListener;
            private String title;
            private String description;
            private String path;
            private String token;
            private String name;
            private boolean active;
            private boolean autoLoad;

            public AdManagerConfigBuilder() {
            }

            public AdManagerConfigBuilder setEventListener(AdEventListener eventListener) {
                this.eventListener = eventListener;
                return this;
            }

            public AdManagerConfigBuilder setTitle(String title) {
                this.title = title;
                return this;
            }

            public AdManagerConfigBuilder setDescription(String description) {
                this.description = description;
                return this;
            }

            /** The URL (file: or http:) of the mediation config. */
            public AdManagerConfigBuilder setPath(String path) {
                this.path = path;
                return this;
            }

            public AdManagerConfigBuilder setToken(String token) {
                this.token = token;
                return this;
            }

            /** The channel. */
            public AdManagerConfigBuilder setName(String name) {
                this.name = name;
                return this;
            }

            public AdManagerConfigBuilder setActive(boolean active) {
                this.active = active;
                return this;
            }

            /** Preload every placement, and reload after each show. */
            public AdManagerConfigBuilder setAutoLoad(boolean autoLoad) {
                this.autoLoad = autoLoad;
                return this;
            }

            public AdManagerConfig build() {
                return new AdManagerConfig(this);
            }
        }
    }
}
