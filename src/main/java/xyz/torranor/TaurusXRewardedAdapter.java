/*
 * Adapts the TaurusXAdLoader rewarded-video API to the RewardedVideoAdapter contract, keeping one
 * adapter per ad unit id in a static map. load records the config, registers the caller in a
 * CallbackList and attaches one RewardedVideoAdListener on first use. It then reports an ad that
 * is already ready at once, or starts a request whose outcome arrives through that listener. show
 * plays the ad on the current tracked activity when there is one. Readiness in isReady, show and
 * load is asked of TaurusXAdLoader by unit id, not of the held RewardedVideoAd.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.taurusx.ads.core.api.TaurusXAdLoader;
import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.listener.RewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class TaurusXRewardedAdapter implements RewardedVideoAdapter, AdInstance {
    private static final Logger LOG = xyz.torranor.LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * Shared by every unit id and filled only by getInstance; destroy does not remove entries, so
     * an adapter is reused for its id.
     */
    private static final Map<String, TaurusXRewardedAdapter> instances = new HashMap<>();
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    private final String unitId;
    /**
     * Static, so the most recent load for any unit id sets the context that show passes to
     * ActivityTracker for every unit.
     */
    private static Context appContext;
    private AdConfig adConfig;
    private RewardedVideoAd rewardedVideoAd;
    private Long expiryMillis;

    private TaurusXRewardedAdapter(String unitId) {
        // Null or empty ids are rejected here; getInstance filters them out first and returns null
        // instead.
        if (TextUtils.isEmpty(unitId))
            throw new IllegalArgumentException();
        this.unitId = unitId;
    }

    /**
     * Synchronized so that two callers asking for the same id at the same moment get one adapter;
     * getInstance(null) returns null and creates nothing.
     */
    public static synchronized TaurusXRewardedAdapter getInstance(String unitId) {
        if(TextUtils.isEmpty(unitId))
            return null;
        TaurusXRewardedAdapter adapter = instances.get(unitId);
        if(adapter != null)
            return adapter;
        adapter = new TaurusXRewardedAdapter(unitId);
        instances.put(unitId, adapter);
        return adapter;
    }

    @Override
    public boolean isReady() {
        return TaurusXAdLoader.isRewardedVideoReady(unitId);
    }

    @Override
    public void show(AdRequest adRequest, final AdCallback<AdEvent> callback) {
        // Placement and show callback are stored before the ready check, so they are already in
        // place when an error is reported.
        callbacks.setPlacement(adRequest != null? adRequest.getPlacement(): null);
        callbacks.setShowCallback(callback);
        if(!TaurusXAdLoader.isRewardedVideoReady(unitId)) {
            callbacks.onShowError(this, 100008);
            return;
        }
        // The tracked foreground activity is preferred; without one, the activity-free overload is
        // used.
        Activity activity = ActivityTracker.getInstance(appContext).getCurrentActivity();
        if (activity != null) {
            TaurusXAdLoader.showRewardedVideo(activity, unitId);
        } else {
            TaurusXAdLoader.showRewardedVideo(unitId);
        }
        // Reported as soon as the show call returns; the SDK's onAdShown is mapped to an
        // impression instead.
        callbacks.onShown(this);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        // Releases the ad by unit id and drops the wrapper, so the next load builds and wires a
        // new RewardedVideoAd.
        TaurusXAdLoader.destroyAd(unitId);
        rewardedVideoAd = null;
        callbacks.clear();
    }

    @Override
    public Object getExtra(String key) {
        if(StringConstants.KEY_AD_CONFIG.equals(key))
            return adConfig;
        if(StringConstants.KEY_EXPIRY_MILLIS.equals(key))
            return expiryMillis;
        return null;
    }
    @Override
    public void load(Context context, AdRequest adRequest, Map<String, Object> params, final AdCallback<AdEvent> callback) {
        // Only the application context is kept; show later hands it to ActivityTracker.
        appContext = context.getApplicationContext();
        adConfig = AdUtils.getAdConfig(params);
        expiryMillis = adConfig.getExpiryMillis();
        callbacks.addCallback(callback);
        callbacks.setExtras(params);
        callbacks.notifyLoadStarted(this);
        
        // The config must name this adapter's own unit id; on a mismatch, 100001 goes straight to
        // the given callback and no request starts.
        if(!unitId.equals(adConfig.getAdUnitId())) {
            callback.onFailed(this, 100001);
            return;
        }
        // The listener is attached once per RewardedVideoAd, and its events reach every callback
        // collected in callbacks.
        if(rewardedVideoAd == null) {
            rewardedVideoAd = TaurusXAdLoader.getRewardedVideo(context, unitId);
            rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
                @Override
                public void onAdLoaded() {
                    callbacks.notifyLoaded(TaurusXRewardedAdapter.this);
                }

                @Override
                public void onAdShown() {
                    callbacks.onImpression(TaurusXRewardedAdapter.this);
                }

                @Override
                public void onAdClicked() {
                    callbacks.onClicked(TaurusXRewardedAdapter.this);
                }

                @Override
                public void onRewarded() {
                    callbacks.onRewarded(TaurusXRewardedAdapter.this, new AdReward());
                }

                @Override
                public void onAdClosed() {
                    callbacks.notifyClosed(TaurusXRewardedAdapter.this);
                }
            });
        }
        // An ad already ready for this unit is reported only to this caller, and no new request is
        // made.
        if(TaurusXAdLoader.isRewardedVideoReady(unitId)) {
            callback.onLoaded(this);
            return;
        }
        // Starts a request; the listener's onAdLoaded reports it loaded.
        TaurusXAdLoader.loadRewardedVideo(context, unitId);
    }
}
