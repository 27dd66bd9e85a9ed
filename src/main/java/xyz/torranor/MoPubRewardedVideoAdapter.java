/*
 * Connects MoPub's static rewarded-video API to one adapter object per ad unit. create fills a
 * static map from unit id to adapter. load installs the single static listener and either reports
 * a video the SDK already holds or requests one. The listener looks up each event's unit in the
 * map to reach that adapter's callbacks. Entries are never removed, so adapters live on after
 * destroy.
 */
package xyz.torranor;

import android.content.Context;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * MoPub's rewarded video adapter (MoPubAdapterFactory creates it through create). The SDK keeps
 * its videos per ad unit and has one listener for all of them, so there is one shared adapter per
 * ad unit, and the listener routes each event to the unit's adapter.
 */
public class MoPubRewardedVideoAdapter implements RewardedVideoAdapter, AdInstance {
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * Filled only by create; the listener reads it to route events, and an event for a unit with
     * no entry is dropped.
     */
    private static final Map<String, MoPubRewardedVideoAdapter> INSTANCES = new HashMap<>();
    /**
     * One listener serves all units; each method resolves the unit id through INSTANCES before
     * calling that adapter's callbacks.
     */
    private static final MoPubRewardedVideoListener LISTENER = new MoPubRewardedVideoListener() {
        @Override
        public void onRewardedVideoLoadSuccess(String adUnitId) {
            MoPubRewardedVideoAdapter ad = INSTANCES.get(adUnitId);
            if (ad != null) ad.callbacks.notifyLoaded(ad);
        }

        @Override
        public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
            MoPubRewardedVideoAdapter ad = INSTANCES.get(adUnitId);
            if (ad != null) ad.callbacks.onLoadFailed(ad, errorCode.getIntCode());
        }

        @Override
        public void onRewardedVideoStarted(String adUnitId) {
            MoPubRewardedVideoAdapter ad = INSTANCES.get(adUnitId);
            if (ad != null) ad.callbacks.onImpression(ad);
        }

        @Override
        public void onRewardedVideoClicked(String adUnitId) {
            MoPubRewardedVideoAdapter ad = INSTANCES.get(adUnitId);
            if (ad != null) ad.callbacks.onClicked(ad);
        }

        @Override
        public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
            // One completion can name several units; each unit's adapter gets its own AdReward
            // built from the same label and amount.
            for (String adUnitId : adUnitIds) {
                MoPubRewardedVideoAdapter ad = INSTANCES.get(adUnitId);
                if (ad != null) ad.callbacks.onRewarded(ad, new AdReward(reward.getLabel(), reward.getAmount()));
            }
        }

        @Override
        public void onRewardedVideoClosed(String adUnitId) {
            MoPubRewardedVideoAdapter ad = INSTANCES.get(adUnitId);
            if (ad != null) ad.callbacks.notifyClosed(ad);
        }
    };

    private final String adUnitId;
    /**
     * Shared by every caller of the unit's adapter, so a reward or close reaches every callback
     * added by earlier loads until destroy clears them.
     */
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    private AdConfig adConfig;

    private MoPubRewardedVideoAdapter(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The one adapter of the ad unit. */
    public static synchronized MoPubRewardedVideoAdapter create(String adUnitId) {
        // synchronized keeps two first calls for one unit from making two adapters and leaving one
        // unreachable by the listener.
        MoPubRewardedVideoAdapter ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MoPubRewardedVideoAdapter(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    @Override
    public void load(Context context, AdRequest adRequest, Map<String, Object> params, final AdCallback<AdEvent> callback) {
        adConfig = AdUtils.getAdConfig(params);
        callbacks.addCallback(callback);
        callbacks.setExtras(params);
        callbacks.notifyLoadStarted(this);
        // Set on every load, but always to the same static object, so repeating it does not change
        // routing.
        MoPubRewardedVideos.setRewardedVideoListener(LISTENER);
        // A video the SDK still holds for the unit is loaded already.
        if (MoPubRewardedVideos.hasRewardedVideo(adUnitId)) {
            // Reported without a new request, and earlier callers hear it too through the shared
            // list.
            callbacks.notifyLoaded(this);
            return;
        }
        LOG.info("MoPubRewardedVideo loadAd adId:" + adUnitId);
        MoPubRewardedVideos.loadRewardedVideo(adUnitId);
    }

    @Override
    public void show(AdRequest adRequest, final AdCallback<AdEvent> callback) {
        callbacks.setPlacement(adRequest != null ? adRequest.getPlacement() : null);
        callbacks.setShowCallback(callback);
        if (isReady()) {
            MoPubRewardedVideos.showRewardedVideo(adUnitId);
            // onShown follows the SDK call at once; the impression comes later from the listener's
            // started event.
            callbacks.onShown(this);
        } else {
            callbacks.onShowError(this, 100008);
        }
    }

    @Override
    public boolean isReady() {
        // Asks the SDK on every call instead of keeping a flag of its own.
        return MoPubRewardedVideos.hasRewardedVideo(adUnitId);
    }

    @Override
    public Object getExtra(String key) {
        if (StringConstants.KEY_AD_CONFIG.equals(key))
            return adConfig;
        if (StringConstants.KEY_EXPIRY_MILLIS.equals(key))
            return adConfig != null ? adConfig.getExpiryMillis() : null;
        return null;
    }

    @Override
    public void destroy() {
        // The adapter stays in INSTANCES; create returns it again with an empty callback list.
        callbacks.clear();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
