/*
 * Adapts UnityAds rewarded placements to the RewardedVideoAdapter contract, with one adapter per
 * placement id. A single static IUnityAdsExtendedListener receives SDK events by placement id and
 * looks up the matching adapter in instances. It forwards each event to that placement's
 * CallbackList, which lives in a separate static map. load initializes UnityAds with the game id
 * on first use and checks that the config names this placement. It then reports an ad that is
 * already ready at once, or adds the caller to the list to wait for onUnityAdsReady. show needs a
 * tracked current activity and fails with code 100009 when there is none.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashMap;
import java.util.Map;

public class UnityRewardedAdapter implements RewardedVideoAdapter, AdInstance {
    private static Context appContext;
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private static final Map<String, UnityRewardedAdapter> instances = new HashMap<>();
    /**
     * Callback lists are keyed by placement id outside the adapter and created lazily by
     * getCallbacks; destroy clears a list but leaves it in the map.
     */
    private static final Map<String, CallbackList<AdEvent>> callbackMap = new HashMap<>();
    /**
     * Shared by all placements; an event whose placement id has no adapter in instances is
     * dropped.
     */
    private static final IUnityAdsExtendedListener extendedListener = new IUnityAdsExtendedListener() {
        @Override
        public void onUnityAdsReady(String placementId) {
            UnityRewardedAdapter ad = instances.get(placementId);
            if (ad != null) {
                ad.getCallbacks().notifyLoaded(ad);
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            UnityRewardedAdapter ad = instances.get(placementId);
            if (ad != null) {
                ad.getCallbacks().onImpression(ad);
            }
        }

        @Override
        public void onUnityAdsClick(String placementId) {
            UnityRewardedAdapter ad = instances.get(placementId);
            if (ad != null) {
                ad.getCallbacks().onClicked(ad);
            }
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            UnityRewardedAdapter ad = instances.get(placementId);
            if (ad != null) {
                // Only a video watched to the end earns the reward.
                if (result == UnityAds.FinishState.COMPLETED) {
                    ad.getCallbacks().onRewarded(ad, new AdReward());
                }
                // Closed follows the possible reward for every finish state, so listeners see
                // rewarded before closed when both occur.
                ad.getCallbacks().notifyClosed(ad);
            }
        }
    };
    private final String placementId;
    private Context context;
    private AdConfig adConfig;
    private Long expiryMillis;

    private UnityRewardedAdapter(String placementId) {
        if (TextUtils.isEmpty(placementId))
            throw new IllegalArgumentException();
        this.placementId = placementId;
    }

    /**
     * Synchronized so that concurrent callers asking for the same placement get one adapter; a
     * null or empty id returns null and creates nothing.
     */
    public static synchronized UnityRewardedAdapter getInstance(String placementId) {
        if (TextUtils.isEmpty(placementId))
            return null;
        UnityRewardedAdapter adapter = instances.get(placementId);
        if (adapter != null)
            return adapter;
        adapter = new UnityRewardedAdapter(placementId);
        instances.put(placementId, adapter);
        return adapter;
    }

    // Wraps a non-activity context so it can be handed to UnityAds as an Activity
    private static Activity toActivity(final Context context) {
        if (context instanceof Activity)
            return (Activity) context;
        // The wrapper takes system services and the window manager from the given context.
        // startActivity adds FLAG_ACTIVITY_NEW_TASK because Android requires it when an activity
        // is started from a non-activity context.
        return new Activity() {
            {
                attachBaseContext(context);
            }

            @Override
            public Object getSystemService(String name) {
                return context.getSystemService(name);
            }

            @Override
            public WindowManager getWindowManager() {
                return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }

            @Override
            public void startActivity(Intent intent) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
    }

    /**
     * Creates and stores the list on first use, so every call for a placement returns the same
     * list.
     */
    private CallbackList<AdEvent> getCallbacks() {
        CallbackList<AdEvent> callbacks = callbackMap.get(placementId);
        if (callbacks == null) {
            callbacks = new CallbackList<>();
            callbackMap.put(placementId, callbacks);
        }

        return callbacks;
    }

    @Override
    public void destroy() {
        // Only the callbacks are cleared; the adapter stays in instances and the listener keeps
        // routing events for this placement.
        getCallbacks().clear();
    }

    @Override
    public Object getExtra(String key) {
        if (StringConstants.KEY_AD_CONFIG.equals(key))
            return adConfig;
        if (StringConstants.KEY_EXPIRY_MILLIS.equals(key))
            return expiryMillis;
        return null;
    }

    @Override
    public void load(Context context, AdRequest adRequest, Map<String, Object> params, final AdCallback<AdEvent> callback) {
        CacheConfig cacheConfig = AdUtils.getCacheConfig(params);
        adConfig = AdUtils.getAdConfig(params);
        expiryMillis = adConfig.getExpiryMillis();
        // A per-instance application context; show passes it to ActivityTracker to find the
        // current activity.
        this.context = context.getApplicationContext();
        CallbackList<AdEvent> callbacks = getCallbacks();
        // Extras are set before the failure checks, so they are recorded even when load returns
        // early.
        callbacks.setExtras(params);
        // getUnityGameId() carries the game id, as the log line shows. When it is empty, load fails
        // with 100001 before initializing.
        if (TextUtils.isEmpty(cacheConfig.getUnityGameId())) {
            callback.onFailed(this, 100001);
            return;
        }
        appContext = context.getApplicationContext();
        // Initialization runs once per process and registers the same shared listener that is set
        // again below.
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(toActivity(this.context), cacheConfig.getUnityGameId(), extendedListener);
            LOG.info("UnityAds.initialize game_id:" + cacheConfig.getUnityGameId());
        }

        // The config must name this adapter's own placement; on a mismatch, 100001 goes only to
        // the given callback.
        if (!placementId.equals(adConfig.getAdUnitId())) {
            callback.onFailed(this, 100001);
            return;
        }
        UnityAds.setListener(extendedListener);
        if (UnityAds.isReady(placementId)) {
            // A ready placement is reported only to this caller, and the callback is not added to
            // the list.
            callback.onLoaded(this);
            return;
        }
        // Otherwise the caller joins the list and is told of readiness when onUnityAdsReady fires
        // for this placement.
        callbacks.addCallback(callback);
        callbacks.setExtras(params);
        callbacks.notifyLoadStarted(this);
    }

    @Override
    public boolean isReady() {
        return UnityAds.isReady(placementId);
    }

    @Override
    public void show(AdRequest adRequest, final AdCallback<AdEvent> callback) {
        CallbackList<AdEvent> callbacks = getCallbacks();
        callbacks.setPlacement(adRequest != null? adRequest.getPlacement(): null);
        callbacks.setShowCallback(callback);
        if (!UnityAds.isReady(placementId)) {
            callbacks.onShowError(this, 100008);
            return;
        }

        Activity activity = ActivityTracker.getInstance(context).getCurrentActivity();
        if (activity != null) {
            UnityAds.show(activity, placementId);
        } else {
            // There is no activity-free fallback here: without a tracked activity, show reports
            // 100009 and does not play.
            callbacks.onShowError(this, 100009);
            return;
        }
        
        // Reported right after UnityAds.show returns; the SDK's start event separately reports the
        // impression.
        callbacks.onShown(this);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
