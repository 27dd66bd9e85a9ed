package xyz.torranor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.reward.RewardItem;
import com.sugame.unity.ad.R;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AdBridge {
    /**
     * The logger name is the same constant that every sendMessage call in this class uses as the
     * Unity target object.
     */
    private static final Logger logger = LoggerFactory.getLogger(FieldNames.GAME_OBJECT);

    /**
     * Mutable box that lets a runnable posted to the main looper hand an int back to the waiting
     * caller; the instance is also the monitor used for wait and notifyAll, and it starts at 0.
     */
    static class IntHolder {
        private int value = 0;

        private IntHolder() {}
    }

    /**
     * Same hand-back box for string results; its initial text is overwritten by the posted
     * runnable before the waiting caller reads it.
     */
    static class StringHolder {
        private String value = "null";

        private StringHolder() {}
    }

    /**
     * Application context stored by init; it is null before init runs, and so is config, which
     * keeps isEnabled false in that window.
     */
    private static Context appContext;

    /**
     * Weak reference to the bound player, so this static field does not keep the player view
     * alive; every container getter and getCurrentActivity return null when it was never set or
     * has been cleared.
     */
    private static WeakReference<UnityPlayer> playerRef;

    /**
     * Handler on the main looper; all view changes and most ActivityTracker calls are posted
     * through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Parsed settings from init; isEnabled treats a null value the same as a disabled config.
     */
    private static SettingsRecord config;

    /**
     * Gate checked at the start of most public entry points. It returns false both before init and
     * when the config itself reports disabled.
     */
    private static boolean isEnabled() {
        return config != null && config.isEnabled();
    }

    /**
     * Unlike the query methods, this forwards the call on the caller's own thread, without posting
     * to the main looper.
     */
    public static void postChance(String chance, String placement) {
        logger.debug("postChance: chance:" + chance + " placement:" + placement);
        if (!isEnabled())
            return;
        ActivityTracker.getInstance(appContext).postChance(chance, placement);
    }

    /**
     * Returns the manager's count for the placement as computed on the main looper, or 0 when
     * disabled, with no manager call made in that case.
     */
    public static int getCacheCountOfPriority(String placement) {
        if (!isEnabled())
            return 0;
        IntHolder holder = new IntHolder();
        // Blocks the calling thread until the main thread has filled in the value.
        synchronized(holder) {
            // The caller already holds the holder's lock when it posts. The runnable's
            // synchronized block therefore cannot reach notifyAll until the caller has entered
            // wait, so the notification cannot be lost.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (holder) {
                        holder.value = ActivityTracker.getInstance(appContext).getCacheCountOfPriority(placement);
                        holder.notifyAll();
                    }
                }
            });
            try {
                // wait releases the holder's monitor, which is what lets the posted runnable enter
                // its synchronized block.
                holder.wait();
            } catch(Exception exception) {
                // An interruption while waiting is rethrown unchecked, so callers get an exception
                // instead of a 0 that was never computed.
                throw new RuntimeException(exception);
            }
        }
        logger.debug("cacheCountOfPriority: placement:" + placement + " count:" + holder.value);
        return holder.value;
    }

    /**
     * Same blocking hand-off as getCacheCountOfPriority, but it asks for the plain cache count; 0
     * when disabled.
     */
    public static int getCacheCount(String placement)
    {
        if (!isEnabled())
            return 0;
        IntHolder holder = new IntHolder();
        synchronized(holder) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (holder) {
                        holder.value = ActivityTracker.getInstance(appContext).getCacheCount(placement);
                        holder.notifyAll();
                    }
                }
            });
            try {
                holder.wait();
            } catch(Exception exception) {
                throw new RuntimeException(exception);
            }
        }
        logger.debug("cacheCount: placement:" + placement + " count:" + holder.value);
        return holder.value;
    }

    /**
     * Same blocking hand-off, with the showPriority value passed straight through to the manager;
     * 0 when disabled.
     */
    public static int getCacheCountOfShowPriority(String placement, int showPriority) {
        if (!isEnabled())
            return 0;
        IntHolder holder = new IntHolder();
        synchronized(holder) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (holder) {
                        holder.value = ActivityTracker.getInstance(appContext).getCacheCountOfShowPriority(placement, showPriority);
                        holder.notifyAll();
                    }
                }
            });
            try {
                holder.wait();
            } catch(Exception exception) {
                throw new RuntimeException(exception);
            }
        }
        logger.debug("cacheCountOfShowPriority: placement:" + placement + " showPriority:" + showPriority + " count:" + holder.value);
        return holder.value;
    }

    /**
     * Each call sends two analytics events with the same params map. The first is named by
     * placement and type, the second adds originalPlacement; for example, placement "home" and
     * originalPlacement "bonus" give names ending in "home_<type>" and "home_bonus_<type>". A
     * negative startTime skips the duration, which request events use by passing -1. Otherwise the
     * duration is written into the caller's map, so it is replaced on each later event that shares
     * that map.
     */
    private static void trackEvent(String eventType, String placement, String originalPlacement, Map<String, Object> params, long startTime) {
        if (startTime >= 0L)
            params.put(FieldNames.PARAM_DURATION, SystemClock.elapsedRealtime() - startTime);
        AnalyticsTracker.onEvent(FieldNames.EVENT_PREFIX + placement + "_" + eventType, params);
        AnalyticsTracker.onEvent(FieldNames.EVENT_PREFIX + placement + "_" + originalPlacement + "_" + eventType, params);
    }

    /**
     * Finds the player that belongs to the activity and binds it, so that later container lookups
     * resolve under it; returns false when the activity has none.
     */
    private static boolean hasUnityPlayer(Activity activity) {
        UnityPlayer player = UnityBridge.getUnityPlayer(activity);
        if (player == null)
            return false;
        return bindPlayer(player);
    }

    /**
     * Called from the lifecycle hook's posted runnable, so it runs on the main looper and can add
     * the container view. It returns the session id in every case, including when disabled or when
     * no player is bound.
     */
    private static String showSplash(String placement) {
        final String session = UUID.randomUUID().toString();
        logger.debug("showSplash: session:" + session + " placement:" + placement);
        if (!isEnabled())
            return session;
        final long startTime = SystemClock.elapsedRealtime();
        final Map<String, Object> params = new HashMap<>();
        params.put(FieldNames.PARAM_SESSION, session);
        params.put(FieldNames.PARAM_PLACEMENT, placement);
        params.put(FieldNames.KEY_PLACEMENT_NAME, placement);
        // The request event is sent before the container check, so a request is counted even when
        // nothing can be displayed.
        trackEvent(FieldNames.EVENT_REQUEST, placement, placement, params, -1L);
        final ViewGroup container = getSplashContainer();
        if (container == null) {
            logger.debug("showSplash no adSplashContainer: session:" + session + " placement:" + placement);
            return session;
        }
        // The ad is rendered inside the splash container rather than as its own screen, and is
        // loaded for display, not only preloaded.
        final AdRequest request = new AdRequest.AdRequestBuilder(getCurrentContext(), placement)
                .setContainer(container)
                .setEmbedded(true)
                .setPreloadOnly(false)
                .build();
        ActivityTracker.getInstance(appContext).load(getCurrentContext(), request, new AdCallback<AdEvent>() {
            @Override
            public void onLoad(AdEvent ad) {
                logger.debug("showSplash onLoad: session:" + session + " placement:" + placement);
                trackEvent(StringConstants.EVENT_LOAD, placement, placement, params, startTime);
            }

            @Override
            public void onLoaded(AdEvent ad) {
                logger.debug("showSplash onLoaded: session:" + session + " placement:" + placement);
                trackEvent(StringConstants.EVENT_LOADED, placement, placement, params, startTime);
                // Clears any earlier splash content so that only the newly loaded ad is left in
                // the container.
                container.removeAllViews();
                // Passing this callback to show routes show-phase events (shown, clicked,
                // dismissed, leave) back into this same anonymous object, with the same session
                // and params.
                ActivityTracker.show(appContext, ad, withPlacement(request, placement), this);
            }

            @Override
            public void onFailed(AdEvent ad, int code) {
                logger.debug("showSplash onFailed: session:" + session + " placement:" + placement + " code:" + code);
                // Failure, click, dismissal and leave each hand the container to
                // ViewUtils.removeFromParent, while the load, shown and impression events leave it
                // in place.
                ViewUtils.removeFromParent(container);
                // The code is added to a copy, so the shared params map used by later events of
                // this session never carries a failure code.
                Map<String, Object> failedParams = new HashMap<>(params);
                failedParams.put(FieldNames.KEY_CODE, code);
                trackEvent(StringConstants.EVENT_FAILED, placement, placement, failedParams, startTime);
            }

            @Override
            public void onShown(AdEvent ad) {
                logger.debug("showSplash onShown: session:" + session + " placement:" + placement);
                trackEvent(StringConstants.EVENT_SHOWN, placement, placement, params, startTime);
            }

            @Override
            public void onClicked(AdEvent ad) {
                logger.debug("showSplash onClicked: session:" + session + " placement:" + placement);
                ViewUtils.removeFromParent(container);
                trackEvent(StringConstants.EVENT_CLICKED, placement, placement, params, startTime);
            }

            @Override
            public void onDismissed(AdEvent ad) {
                logger.debug("showSplash onDismissed: session:" + session + " placement:" + placement);
                ViewUtils.removeFromParent(container);
                trackEvent(StringConstants.EVENT_DISMISSED, placement, placement, params, startTime);
            }

            @Override
            public void onImpression(AdEvent ad) {
                logger.debug("showSplash onImpression: session:" + session + " placement:" + placement);
                trackEvent(StringConstants.EVENT_IMPRESSION, placement, placement, params, startTime);
            }

            @Override
            public void onLeave(AdEvent ad) {
                logger.debug("showSplash onLeave: session:" + session + " placement:" + placement);
                ViewUtils.removeFromParent(container);
                trackEvent(StringConstants.EVENT_LEAVE, placement, placement, params, startTime);
            }
        });
        return session;
    }

    /**
     * Must run before the other entry points. The context and config are stored even when the
     * config is disabled, so isEnabled reflects the config from this point on, and the hooks below
     * are registered only when it is enabled.
     */
    public static void init(Context ctx, JSONObject jsonConfig) {
        appContext = ctx.getApplicationContext();
        SettingsRecord data = JsonUtils.fromJson(jsonConfig, SettingsRecord.class);
        config = data;
        logger.debug("init:" + JsonUtils.toJson(data));
        if (!data.isEnabled())
            return;
        // Optional token, name and active flag are set only when the config says they are present;
        // otherwise the builder keeps its own values. Auto-load is always switched on.
        ActivityTracker.AdManagerConfig.AdManagerConfigBuilder builder = new ActivityTracker.AdManagerConfig.AdManagerConfigBuilder();
        // Events emitted by the manager are passed unchanged to AnalyticsTracker, beside the
        // events this class sends itself through trackEvent.
        builder.setEventListener(new ActivityTracker.AdEventListener() {
            @Override
            public void onEvent(String name, Map<String, Object> params) {
                AnalyticsTracker.onEvent(name, params);
            }
        });
        builder.setTitle(data.getTitle());
        builder.setDescription(data.getDescription());
        builder.setPath(data.getPath());
        if (data.hasToken())
            builder.setToken(data.getToken());
        if (data.hasName())
            builder.setName(data.getName());
        if (data.isActivePresent())
            builder.setActive(data.isActive());
        builder.setAutoLoad(true);
        ActivityTracker.getInstance(ctx).init(builder.build());
        ((Application)appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasUnityPlayer(activity)) {
                            showSplash("splash");
                        }
                    }
                });
            }

            @Override
            public void onActivityDestroyed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}
        });
        // One receiver serves three actions: the platform connectivity change and two custom
        // actions.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(FieldNames.ACTION_MEDIATION_STATE_CHANGED);
        filter.addAction(FieldNames.ACTION_CACHE_STATE_CHANGED);
        appContext.registerReceiver(new BroadcastReceiver() {
            // Time captured once, when the receiver object is created at registration, and read by
            // the early check on every broadcast.
            final long startTime = System.currentTimeMillis();

            @Override
            public void onReceive(Context context, Intent intent) {
                logger.debug("onReceive intent:" + intent);
                // A null intent leaves action null, which matches no branch, so such a broadcast
                // is only logged.
                String action = null;
                if (intent != null) {
                    action = intent.getAction();
                }
                try {
                    // Connectivity changes within the first second after registering are ignored.
                    boolean early = System.currentTimeMillis() - startTime < 1000L;
                    // Only connectivity is subject to the early window; mediation and cache
                    // changes are forwarded at any time. For example, a connectivity broadcast 400
                    // ms after registration is dropped, while one at 1500 ms is forwarded if the
                    // network is up. A receiver registered for this platform action usually gets
                    // the current state right away, and this window drops that first delivery.
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && !early) {
                        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        // A lost or absent connection sends nothing; Unity hears only about
                        // becoming connected.
                        if (info != null && info.isConnected()) {
                            logger.debug("OnNetwork");
                            // Receiver notifications carry no session, placement or callback, so
                            // the payload has empty strings for these and code 0.
                            UnityBridge.sendMessage(FieldNames.GAME_OBJECT, FieldNames.METHOD_ON_NETWORK, buildEventJson("", "", "", 0));
                        }
                    } else if (FieldNames.ACTION_MEDIATION_STATE_CHANGED.equals(action)) {
                        logger.debug("OnMediationStateChanged");
                        UnityBridge.sendMessage(FieldNames.GAME_OBJECT, FieldNames.METHOD_ON_MEDIATION_STATE_CHANGED, buildEventJson("", "", "", 0));
                    } else if (FieldNames.ACTION_CACHE_STATE_CHANGED.equals(action)) {
                        logger.debug("OnCacheStateChanged");
                        UnityBridge.sendMessage(FieldNames.GAME_OBJECT, FieldNames.METHOD_ON_CACHE_STATE_CHANGED, buildEventJson("", "", "", 0));
                    }
                } catch(Exception exception) {
                    logger.error("onReceive", exception);
                }
            }
        }, filter);
    }

    /**
     * Builds the payload Unity receives. The time field is wall-clock milliseconds taken when the
     * JSON is built, not when the ad event happened. If any put throws, null is returned and that
     * null is what sendMessage is given.
     */
    private static String buildEventJson(String session, String placement, String callback, int code) {
        try {
            JSONObject json = new JSONObject();
            json.put(FieldNames.KEY_SESSION, session);
            json.put(FieldNames.KEY_PLACEMENT, placement);
            json.put(FieldNames.KEY_CALLBACK, callback);
            json.put(FieldNames.KEY_CODE, code);
            json.put(FieldNames.KEY_TIME, System.currentTimeMillis());
            return json.toString();
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Snapshot of one placement for getCacheCountThrottled. The fields are volatile because the
     * main looper writes them and caller threads read them without a lock.
     */
    static class CacheEntry {
        public volatile int count;

        public volatile long lastLoadTime;

        public volatile long lastRequestTime;

        private CacheEntry(int count, long lastRequestTime, long lastLoadTime) {
            this.count = count;
            this.lastRequestTime = lastRequestTime;
            this.lastLoadTime = lastLoadTime;
        }
    }

    /**
     * The map is locked only for the lookup and insert of an entry. Entries are created lazily,
     * one per placement, and never removed.
     */
    private static final HashMap<String, CacheEntry> entryCache = new HashMap<>();

    /**
     * Non-blocking count query. It returns the last stored count at once and posts a refresh at
     * most once per throttle window. A new entry returns 0 unless its posted refresh has already
     * finished. Disabled configs return 0 without creating an entry.
     */
    public static int getCacheCountThrottled(final String placement, long throttleMillis)
    {
        if (!isEnabled())
            return 0;
        long now = System.currentTimeMillis();
        CacheEntry entry;
        synchronized (entryCache) {
            entry = entryCache.get(placement);
            if (entry == null) {
                entry = new CacheEntry(0, 0L, 0L);
                entryCache.put(placement, entry);
            }
        }
        // A refresh needs both the last completed load and the last request to be older than the
        // window. Example with throttleMillis 5000: a first call at time T posts a refresh and
        // sets lastRequestTime to T. A call at T+1000 posts nothing. Once the refresh has set
        // lastLoadTime to L, the next refresh waits until now exceeds both L+5000 and T+5000.
        if (now - entry.lastLoadTime > throttleMillis && now - entry.lastRequestTime > throttleMillis) {
            entry.lastRequestTime = now;
            final CacheEntry pending = entry;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main looper and fills the same entry object that later callers
                    // read. Completion time is stored separately from request time, so both take
                    // part in the throttle check.
                    pending.count = ActivityTracker.getInstance(appContext).getCacheCount(placement);
                    pending.lastLoadTime = System.currentTimeMillis();
                }
            });
        }
        return entry.count;
    }

    /**
     * Blocking hand-off like the count queries, returning the manager's debug text for the
     * placement; an empty string when disabled.
     */
    public static String getDebugInfo(String placement) {
        if (!isEnabled())
            return "";
        StringHolder holder = new StringHolder();
        synchronized(holder) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (holder) {
                        holder.value = ActivityTracker.getInstance(appContext).getDebugInfo(placement);
                        holder.notifyAll();
                    }
                }
            });
            try {
                holder.wait();
            } catch(Exception exception) {
                throw new RuntimeException(exception);
            }
        }
        logger.debug("debugInfo: placement:" + placement + " info:" + holder.value);
        return holder.value;
    }

    /**
     * Called on the caller's thread without a main-looper hop; null when disabled.
     */
    public static String getExtra() {
        if (!isEnabled())
            return null;
        String extra = ActivityTracker.getInstance(appContext).getExtra();
        logger.debug("getExtra:" + extra);
        return extra;
    }

    /**
     * Looks up the splash container by id under the bound player. When none exists, it inflates
     * one without attaching, then adds it with addView, so repeated calls reuse a single
     * container. Because it may add a view, callers run it on the main looper. Returns null when
     * no player is bound.
     */
    private static ViewGroup getSplashContainer() {
        UnityPlayer player = null;
        if (playerRef != null)
            player = playerRef.get();
        if (player == null)
            return null;
        ViewGroup container = player.findViewById(R.id.unity_ad_splash_container);
        if (container == null) {
            container = (ViewGroup) LayoutInflater.from(player.getContext()).inflate(R.layout.unity_ad_splash_container, player, false);
            player.addView(container);
        }
        return container;
    }

    /**
     * Same find-or-inflate pattern as getSplashContainer, for the container that holds recommend
     * views.
     */
    private static ViewGroup getRecommendContainer() {
        UnityPlayer player = null;
        if (playerRef != null)
            player = playerRef.get();
        if (player == null)
            return null;
        ViewGroup container = player.findViewById(R.id.unity_ad_recommend_container);
        if (container == null) {
            container = (ViewGroup) LayoutInflater.from(player.getContext()).inflate(R.layout.unity_ad_recommend_container, player, false);
            player.addView(container);
        }
        return container;
    }

    /**
     * Each call adds a new recommend view to the shared container, and on load removes every
     * sibling, so the newest loaded request is the one kept. centerX and centerY are pixel
     * positions checked against the display metrics. Only log lines are written here: no analytics
     * events and no messages to Unity. The session id is returned before any of this runs.
     */
    public static String showRecommend(String placement, int centerX, int centerY) {
        final String session = UUID.randomUUID().toString();
        logger.debug("showRecommend: session:" + session + " placement:" + placement);
        if (!isEnabled())
            return session;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup container = getRecommendContainer();
                if (container == null) {
                    logger.debug("showRecommend no adRecommendContainer: session:" + session + " placement:" + placement);
                    return;
                }
                // Inflating with attach set to false, then calling addView, adds the view exactly
                // once while keeping the layout params from the XML root, which the positioning
                // code below relies on.
                final ViewGroup recommendParent = (ViewGroup)LayoutInflater.from(container.getContext()).inflate(R.layout.unity_ad_recommend_parent, container, false);
                container.addView(recommendParent);
                final AdRequest request = new AdRequest.AdRequestBuilder(appContext, placement)
                        .setContainer(recommendParent)
                        .setEmbedded(true)
                        .setPreloadOnly(false)
                        .build();
                ActivityTracker.getInstance(appContext).load(getCurrentContext(), request, new AdCallback<AdEvent>() {
                    @Override
                    public void onFailed(AdEvent ad, int code) {
                        logger.debug("showRecommend onFailed: session:" + session + " placement:" + placement + " code:" + code);
                    }

                    @Override
                    public void onLoad(AdEvent ad) {
                        logger.debug("showRecommend onLoad: session:" + session + " placement:" + placement);
                    }

                    @Override
                    public void onLoaded(AdEvent ad) {
                        logger.debug("showRecommend onLoaded: session:" + session + " placement:" + placement);
                        // Drops any other recommend views from earlier calls before the loaded ad
                        // is shown in this one.
                        keepOnlyView(container, recommendParent);
                        ActivityTracker.show(appContext, ad, withPlacement(request, placement), this);
                        AnimatorSet animatorSet = new AnimatorSet();
                        // Fades the recommend view in from fully transparent to opaque over 800
                        // ms.
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(recommendParent, "alpha", 0.0F, 1.0F);
                        objectAnimator.setDuration(800L);
                        animatorSet.playTogether(objectAnimator);
                        animatorSet.start();
                       // The listener is never removed, so it runs on every layout pass of this
                       // view, which lets the position follow later size changes.
                       recommendParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            // Centers the view on the requested point, kept inside the screen.
                            @Override
                            public void onGlobalLayout()
                            {
                                ViewGroup.LayoutParams layoutParams1 = recommendParent.getLayoutParams();
                                if (!(layoutParams1 instanceof ViewGroup.MarginLayoutParams))
                                    return;
                                DisplayMetrics displayMetrics = recommendParent.getResources().getDisplayMetrics();
                                int viewWidth = recommendParent.getWidth();
                                int viewHeight = recommendParent.getHeight();
                                // Worked example on a 1080x1920 display, with a view of 400x300
                                // centered at (1000, 100): x = 800 and y = -50. Since 800+400 >
                                // 1080, x becomes 680. Since 250 <= 1920, y stays -50 until the
                                // lower-bound check sets it to 0. The right and bottom clamps run
                                // before the zero clamps, so a view larger than the screen ends at
                                // 0.
                                int x = centerX - viewWidth / 2;
                                int y = centerY - viewHeight / 2;
                                if (x + viewWidth > displayMetrics.widthPixels)
                                    x = displayMetrics.widthPixels - viewWidth;
                                if (y + viewHeight > displayMetrics.heightPixels)
                                    y = displayMetrics.heightPixels - viewHeight;
                                if (x < 0)
                                    x = 0;
                                if (y < 0)
                                    y = 0;
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)layoutParams1;
                                // The y value is written into bottomMargin, not topMargin. Layout
                                // params are applied only when a margin changes, because
                                // setLayoutParams triggers another layout pass and, with it, this
                                // listener again.
                                if (x != layoutParams.leftMargin || y != layoutParams.bottomMargin) {
                                    layoutParams.setMargins(x, layoutParams.topMargin, layoutParams.rightMargin, y);
                                    recommendParent.setLayoutParams(layoutParams);
                                }
                            }
                        });
                    }

                    @Override
                    public void onShown(AdEvent ad) {
                        logger.debug("showRecommend onShown: session:" + session + " placement:" + placement);
                    }
                });
            }
        });
        return session;
    }

    /**
     * Clears the bottom banner, top banner and splash containers. The getters inflate a missing
     * container, so hiding can add empty containers under the player.
     */
    public static void hideBanner() {
        logger.debug("hideBanner");
        if (!isEnabled())
            return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup container = getBannerContainerBottom();
                if (container != null)
                    container.removeAllViews();
                container = getBannerContainerTop();
                if (container != null)
                    container.removeAllViews();
                container = getSplashContainer();
                if (container != null)
                    container.removeAllViews();
            }
        });
    }

    /**
     * Copies the request under a new placement, keeping its context, container, renderer, embedded
     * flag and preload flag; delay and timeout are not carried over.
     */
    private static AdRequest withPlacement(AdRequest request, String placement) {
        return new AdRequest.AdRequestBuilder(request.getContext(), placement)
            .setContainer(request.getContainer())
            .setNativeLayout(request.getRenderer())
            .setEmbedded(request.getEmbedded().booleanValue())
            .setPreloadOnly(request.isPreloadOnly())
            .build();
    }

    /**
     * Leaves keep as the only child. For children [A, B, K, C] with keep K at index 2,
     * removeViews(0, 2) leaves [K, C] and removeViews(1, 1) leaves [K]. If keep is not a child,
     * every child is removed.
     */
    private static void keepOnlyView(ViewGroup parent, View keep) {
        int index = parent.indexOfChild(keep);
        if (index < 0) {
            parent.removeAllViews();
            return;
        }
        parent.removeViews(0, index);
        parent.removeViews(1, parent.getChildCount() - 1);
    }

    /**
     * Prefers the current activity when a player is bound, and otherwise falls back to the
     * application context.
     */
    private static Context getCurrentContext() {
        Activity activity = getCurrentActivity();
        if (activity != null)
            return activity;
        return appContext;
    }

    /**
     * Text that is not a JSON object becomes an object whose theme key holds the raw text, so a
     * caller may pass a bare theme name instead of JSON.
     */
    private static JSONObject parseParams(String json) {
        try {
            return new JSONObject(json);
        } catch(Exception exception) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(FieldNames.KEY_THEME, json);
            } catch(Exception ignored) {}
            return jSONObject;
        }
    }

    /**
     * Returns the static UnityPlayer.currentActivity only while a bound player is still reachable,
     * and null otherwise.
     */
    private static Activity getCurrentActivity() {
        UnityPlayer player = null;
        if (playerRef != null)
            player = playerRef.get();
        if (player == null)
            return null;
        return UnityPlayer.currentActivity;
    }

    /**
     * Shows a standalone ad with no container and sends each load and show callback to Unity,
     * echoing the session, placement and callback string. When disabled, it sends an immediate
     * failure with code -1000001 and still returns the session, so the caller can match the
     * message to its request. A placement name given in params is used only for the second
     * analytics event name; Unity messages use placement.
     */
    public static String show(String placement, String params, Long delay, Long timeout, String callback) {
        String session = UUID.randomUUID().toString();
        if (!isEnabled()) {
            // The failure is sent before any logging or parsing, and no analytics event is
            // recorded on this path.
            UnityBridge.sendMessage(FieldNames.GAME_OBJECT, FieldNames.METHOD_ON_FAILED, buildEventJson(session, placement, callback, -1000001));
            return session;
        }
        logger.debug("show: session:" + session + " placement:" + placement + " params:" + params + " delay:" + delay + " timeout:" + timeout + " callback:" + callback);
        JSONObject jsonParams = parseParams(params);
        String placementName = jsonParams.optString(FieldNames.KEY_PLACEMENT_NAME, placement);
        final long startTime = SystemClock.elapsedRealtime();
        final Map<String, Object> eventParams = new HashMap<>();
        eventParams.put(FieldNames.PARAM_SESSION, session);
        eventParams.put(FieldNames.PARAM_PLACEMENT, placement);
        eventParams.put(FieldNames.KEY_PLACEMENT_NAME, placementName);
        if (delay != null)
            eventParams.put(FieldNames.PARAM_DELAY, delay);
        if (timeout != null)
            eventParams.put(FieldNames.PARAM_TIMEOUT, timeout);
        // The request event is sent on the caller's thread before the load is posted, so it
        // carries no duration.
        trackEvent(FieldNames.EVENT_REQUEST, placement, placementName, eventParams, -1L);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // delay and timeout are applied only when given, so null leaves the builder's own
                // values in place.
                final AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder(appContext, placement)
                    .setPreloadOnly(false);
                if (delay != null)
                    builder.setDelay(delay.longValue());
                if (timeout != null)
                    builder.setTimeout(timeout.longValue());
                ActivityTracker.getInstance(appContext).load(getCurrentContext(), builder.build(), new AdCallback<AdEvent>() {
                    @Override
                    public void onRewarded(AdEvent ad, RewardItem reward) {
                        logger.debug("show onRewarded: session:" + session + " placement:" + placement + " callback:" + callback);
                        UnityBridge.sendMessage(FieldNames.GAME_OBJECT, FieldNames.METHOD_ON_REWARDED, buildEventJson(session, placement, callback, 0));
                        trackEvent(StringConstants.EVENT_REWARDED, placement, placementName, eventParams, startTime);
                    }

                    @Override
                    public void onClicked(AdEvent ad) {
                        logger.debug("show onClicked: session:" + session + " placement:" + placement + " callback:" + callback);
                        UnityBridge.sendMessage(FieldNames.GAME_OBJECT, FieldNames.METHOD_ON_CLICKED, buildEventJson(session, placement, callback, 0));
                        trackEvent(StringConstants.EVENT_CLICKED, placement, placementName, eventParams, startTime);
                    }

                    @Override
                    public void onDismissed(AdEvent ad) {
                        logger.debug("show onDismissed: session:" + session + " placement:" + placement + " callback:" + callback);
                        UnityBridge.sendMessage(FieldNames.GAME_OBJECT, FieldNames.METHOD_ON_DISMISSED, buildEventJson(session, placement, callback, 0));
                        trackEvent(StringConstants.EVENT_DISMISSED, placement, placementName, eventParams, startTime);
                    }

                    @Override
                    public void onLoad(AdEvent ad) {
                        logger.debug("show onLoad: session:" + session + " placement:" + placement + " callback:" + callback);
                        UnityBridge.sendMessage(FieldNames.GAME_OBJECT, FieldNames.METHOD_ON_LOAD, buildEventJson(session, placement, callback, 0));
                        trackEvent(StringConstants.EVENT_LOAD, placement, placementName, eventParams, startTime);
                    }

                    @Override
                    public void onFailed(AdEvent ad, int code) {
                        logger.debug("show onFailed: session:" + session + " placement:" + placement + " callback:" + callback + " code:" + code);
                        UnityBridge.sendMessage(FieldNames.GAME_OBJECT, FieldNames.METHOD_ON_FAILED, buildEventJson(session, placement, callback, code));
                        // The code goes into a copy, keeping it out of the shared map that later
                        // events reuse.
                        Map<String, Object> failedParams = new HashMap<>(eventParams);
                        failedParams.put(FieldNames.KEY_CODE, code);
                        trackEvent(StringConstants.EVENT_FAILED, placement, placementName, failedParams, startTime);
                    }

                    @Override
                    public void onImpression(AdEvent ad) {
                        logger.debug("show onImpression: session:" + session + " placement:" + placement + " callback:" + callback);
                        UnityBridge.sendMessage(FieldNames.GAME_OBJECT, FieldNames.METHOD_ON_IMPRESSION, buildEventJson(session, placement, callback, 0));
                        trackEvent(StringConstants.EVENT_IMPRESSION, placement, placementName, eventParams, startTime);
                    }

                    @Override
                    public void onLeave(AdEvent ad) {
                        logger.debug("show onLeave: session:" + session + " placement:" + placement + " callback:" + callback);
                        UnityBridge.sendMessage(FieldNames.GAME_OBJECT, FieldNames.METHOD_ON_LEAVE, buildEventJson(session, placement, callback, 0));
                        trackEvent(StringConstants.EVENT_LEAVE, placement, placementName, eventParams, startTime);
                    }

                    @Override
                    public void onLoaded(AdEvent ad) {
                        logger.debug("show onLoaded: session:" + session + " placement:" + placement + " callback:" + callback);
                        UnityBridge.sendMessage(FieldNames.GAME_OBJECT, FieldNames.METHOD_ON_LOADED, buildEventJson(session, placement, callback, 0));
                        trackEvent(StringConstants.EVENT_LOADED, placement, placementName, eventParams, startTime);
                        // Shows with a fresh request that carries only the context and
                        // placementName. No container, delay or timeout is passed on.
                        ActivityTracker.show(getCurrentContext(), ad, new AdRequest.AdRequestBuilder(appContext, placementName).build(), this);
                    }

                    @Override
                    public void onShown(AdEvent ad) {
                        logger.debug("show onShown: session:" + session + " placement:" + placement + " callback:" + callback);
                        UnityBridge.sendMessage(FieldNames.GAME_OBJECT, FieldNames.METHOD_ON_SHOWN, buildEventJson(session, placement, callback, 0));
                        trackEvent(StringConstants.EVENT_SHOWN, placement, placementName, eventParams, startTime);
                    }
                });
            }
        });
        return session;
    }

    /**
     * Loads an ad into a new view in the top banner container, using y as that view's top margin.
     * The theme from params selects the native layout, and the placement name from params is used
     * for analytics naming and for the request passed to show. Returns the session id immediately,
     * even when disabled.
     */
    public static String showBannerAt(String placement, String params, int x, int y, int width, int height) {
        final String session = UUID.randomUUID().toString();
        logger.debug("showBannerAt: session:" + session + " placement:" + placement + " params:" + params + " x:" + x + " y:" + y + " w:" + width + " h:" + height);
        if (!isEnabled())
            return session;
        JSONObject jsonObject = parseParams(params);
        // "dark", in any letter case, selects the dark native layout; any other value, including
        // the empty default, selects the standard one.
        final String theme = jsonObject.optString(FieldNames.KEY_THEME, "");
        final String placementName = jsonObject.optString(FieldNames.KEY_PLACEMENT_NAME, placement);
        final long startTime = SystemClock.elapsedRealtime();
        final Map<String, Object> eventParams = new HashMap<>();
        eventParams.put(FieldNames.PARAM_SESSION, session);
        eventParams.put(FieldNames.PARAM_PLACEMENT, placement);
        eventParams.put(FieldNames.KEY_PLACEMENT_NAME, placementName);
        trackEvent(FieldNames.EVENT_REQUEST, placement, placementName, eventParams, -1L);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup container = getBannerContainerTop();
                if (container == null) {
                    logger.debug("showBannerAt no adBannerContainerTop: session:" + session + " placement:" + placement + " params:" + params + " x:" + x + " y:" + y + " w:" + width + " h:" + height);
                    return;
                }
                final RelativeLayout parent = (RelativeLayout)LayoutInflater.from(container.getContext())
                    .inflate(R.layout.unity_ad_banner_parent_top, container, false);
                // The margin params come from the inflated XML root, and the same object is passed
                // to addView, so the top margin set here is the one applied.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)parent.getLayoutParams();
                marginLayoutParams.topMargin = y;
                container.addView(parent, marginLayoutParams);
                final AdRequest request = new AdRequest.AdRequestBuilder(getCurrentContext(), placement)
                    .setContainer(parent)
                    .setNativeLayout(AdRequest.createNativeLayout(getCurrentContext(),
                        ("dark".equalsIgnoreCase(theme)) ? R.layout.unity_ad_layout_native_game_dark : R.layout.unity_ad_layout_native_game))
                    .setEmbedded(true)
                    .setPreloadOnly(false)
                    .build();
                ActivityTracker.getInstance(appContext).load(
                    getCurrentContext(), request, new AdCallback<AdEvent>() {
                    @Override
                    public void onLoad(AdEvent ad) {
                        logger.debug("showBannerAt onLoad: session:" + session + " placement:" + placement + " params:" + params + " x:" + x + " y:" + y + " w:" + width + " h:" + height);
                        trackEvent(StringConstants.EVENT_LOAD, placement, placementName, eventParams, startTime);
                    }

                    @Override
                    public void onLoaded(AdEvent ad) {
                        logger.debug("showBannerAt onLoaded: session:" + session + " placement:" + placement + " params:" + params + " x:" + x + " y:" + y + " w:" + width + " h:" + height);
                        trackEvent(StringConstants.EVENT_LOADED, placement, placementName, eventParams, startTime);
                        // Removes older banner views from the top container, so only this
                        // request's view stays before show is called.
                        keepOnlyView(container, parent);
                        // The show request is rebuilt under placementName, while keeping this
                        // request's container and native layout.
                        ActivityTracker.show(appContext, ad, withPlacement(request, placementName), this);
                    }

                    @Override
                    public void onFailed(AdEvent ad, int code) {
                        logger.debug("showBannerAt onFailed: session:" + session + " placement:" + placement + " params:" + params + " x:" + x + " y:" + y + " w:" + width + " h:" + height + " code:" + code);
                        Map<String, Object> failedParams = new HashMap<>(eventParams);
                        failedParams.put(FieldNames.KEY_CODE, code);
                        trackEvent(StringConstants.EVENT_FAILED, placement, placementName, failedParams, startTime);
                    }

                    @Override
                    public void onShown(AdEvent ad) {
                        logger.debug("showBannerAt onShown: session:" + session + " placement:" + placement + " params:" + params + " x:" + x + " y:" + y + " w:" + width + " h:" + height);
                        // If the shown layout has a mask image whose drawable is a frame
                        // animation, that animation is started once the ad is shown; other layouts
                        // are left alone.
                        ImageView imageView = parent.findViewById(R.id.ad_main_panel_mask_anim);
                        Drawable drawable = null;
                        if (imageView != null)
                            drawable = imageView.getDrawable();
                        if (drawable instanceof AnimationDrawable)
                            ((AnimationDrawable)drawable).start();
                        trackEvent(StringConstants.EVENT_SHOWN, placement, placementName, eventParams, startTime);
                    }

                    @Override
                    public void onImpression(AdEvent ad) {
                        logger.debug("showBannerAt onImpression: session:" + session + " placement:" + placement + " params:" + params + " x:" + x + " y:" + y + " w:" + width + " h:" + height);
                        trackEvent(StringConstants.EVENT_IMPRESSION, placement, placementName, eventParams, startTime);
                    }
                });
            }
        });
        return session;
    }

    /**
     * Same flow as showBannerAt, but in the bottom banner container with the inflated view's own
     * layout params, so there is no position argument.
     */
    public static String showBanner(String placement, String params) {
        final String session = UUID.randomUUID().toString();
        logger.debug("showBanner: session:" + session + " placement:" + placement + " params:" + params);
        if (!isEnabled())
            return session;
        JSONObject jsonObject = parseParams(params);
        final String theme = jsonObject.optString(FieldNames.KEY_THEME, "");
        final String placementName = jsonObject.optString(FieldNames.KEY_PLACEMENT_NAME, placement);
        final long startTime = SystemClock.elapsedRealtime();
        final Map<String, Object> eventParams = new HashMap<>();
        eventParams.put(FieldNames.PARAM_SESSION, session);
        eventParams.put(FieldNames.PARAM_PLACEMENT, placement);
        eventParams.put(FieldNames.KEY_PLACEMENT_NAME, placementName);
        trackEvent(FieldNames.EVENT_REQUEST, placement, placementName, eventParams, -1L);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup container = getBannerContainerBottom();
                if (container == null) {
                    logger.debug("showBanner no adBannerContainerBottom: session:" + session + " placement:" + placement + " params:" + params);
                    return;
                }
                final ViewGroup parent = (ViewGroup)LayoutInflater.from(container.getContext())
                    .inflate(R.layout.unity_ad_banner_parent_bottom, container, false);
                container.addView(parent);
                final AdRequest request = new AdRequest.AdRequestBuilder(getCurrentContext(), placement)
                    .setContainer(parent)
                    .setNativeLayout(AdRequest.createNativeLayout(getCurrentContext(),
                        ("dark".equalsIgnoreCase(theme)) ? R.layout.unity_ad_layout_native_game_dark : R.layout.unity_ad_layout_native_game))
                    .setEmbedded(true)
                    .setPreloadOnly(false)
                    .build();
                ActivityTracker.getInstance(appContext).load(getCurrentContext(), request, new AdCallback<AdEvent>() {
                    @Override
                    public void onLoad(AdEvent ad) {
                        logger.debug("showBanner onLoad: session:" + session + " placement:" + placement + " params:" + params);
                        trackEvent(StringConstants.EVENT_LOAD, placement, placementName, eventParams, startTime);
                    }

                    @Override
                    public void onLoaded(AdEvent ad) {
                        logger.debug("showBanner onLoaded: session:" + session + " placement:" + placement + " params:" + params);
                        trackEvent(StringConstants.EVENT_LOADED, placement, placementName, eventParams, startTime);
                        // Removes earlier banner views from the bottom container before the loaded
                        // ad is shown in this one.
                        keepOnlyView(container, parent);
                        ActivityTracker.show(appContext, ad, withPlacement(request, placementName), this);
                    }

                    @Override
                    public void onFailed(AdEvent ad, int code) {
                        logger.debug("showBanner onFailed: session:" + session + " placement:" + placement + " params:" + params + " code:" + code);
                        Map<String, Object> failedParams = new HashMap<>(eventParams);
                        failedParams.put(FieldNames.KEY_CODE, code);
                        trackEvent(StringConstants.EVENT_FAILED, placement, placementName, failedParams, startTime);
                    }

                    @Override
                    public void onShown(AdEvent ad) {
                        logger.debug("showBanner onShown: session:" + session + " placement:" + placement + " params:" + params);
                        ImageView imageView = parent.findViewById(R.id.ad_main_panel_mask_anim);
                        Drawable drawable = null;
                        if (imageView != null)
                            drawable = imageView.getDrawable();
                        if (drawable instanceof AnimationDrawable)
                            ((AnimationDrawable)drawable).start();
                        trackEvent(StringConstants.EVENT_SHOWN, placement, placementName, eventParams, startTime);
                    }

                    @Override
                    public void onImpression(AdEvent ad) {
                        logger.debug("showBanner onImpression: session:" + session + " placement:" + placement + " params:" + params);
                        trackEvent(StringConstants.EVENT_IMPRESSION, placement, placementName, eventParams, startTime);
                    }
                });
            }
        });
        return session;
    }

    /**
     * Find-or-inflate lookup for the bottom banner container under the bound player; null when no
     * player is bound.
     */
    private static ViewGroup getBannerContainerBottom() {
        UnityPlayer player = null;
        if (playerRef != null)
            player = playerRef.get();
        if (player == null)
            return null;
        ViewGroup container = player.findViewById(R.id.unity_ad_banner_container_bottom);
        if (container == null) {
            container = (ViewGroup) LayoutInflater.from(player.getContext()).inflate(R.layout.unity_ad_banner_container_bottom, player, false);
            player.addView(container);
        }
        return container;
    }

    /**
     * Find-or-inflate lookup for the top banner container under the bound player; null when no
     * player is bound.
     */
    private static ViewGroup getBannerContainerTop() {
        UnityPlayer player = null;
        if (playerRef != null)
            player = playerRef.get();
        if (player == null)
            return null;
        ViewGroup container = player.findViewById(R.id.unity_ad_banner_container_top);
        if (container == null) {
            container = (ViewGroup) LayoutInflater.from(player.getContext()).inflate(R.layout.unity_ad_banner_container_top, player, false);
            player.addView(container);
        }
        return container;
    }

    /**
     * Replaces the stored player each time it is called. A null argument keeps the previous
     * binding and returns false. This method does not check isEnabled, so a player can be bound
     * before or after init.
     */
    public static boolean bindPlayer(UnityPlayer unityPlayer) {
        logger.debug("bind: player:" + unityPlayer);
        if (unityPlayer == null)
            return false;
        playerRef = new WeakReference<>(unityPlayer);
        return true;
    }

    /**
     * Removes every recommend view from the recommend container on the main looper, which may
     * first inflate an empty container if none exists.
     */
    public static void hideRecommend() {
        logger.debug("hideRecommend");
        if (!isEnabled())
            return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup container = getRecommendContainer();
                if (container == null) {
                    logger.debug("hideRecommend no adRecommendContainer");
                    return;
                }
                container.removeAllViews();
            }
        });
    }
}
