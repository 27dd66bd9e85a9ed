/*
 * Adapts the Mintegral reward video handler to the RewardedVideoAdapter contract through a
 * CallbackList, following the same load, show and lifecycle flow as the interstitial adapter.
 * load() reads the configuration from the callback parameters, registers the callback, announces
 * the load start, and then creates and loads a handler. That handler is kept for show(), isReady()
 * and destroy(). A reward is sent only from the close event, only for a completed view, and always
 * before the close notification.
 */
package xyz.torranor;

import android.content.Context;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import java.util.Map;

public class MintegralRewardVideoAdapter implements RewardedVideoAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);

    /**
     * Relays every handler event; load() and show() fill it and destroy() empties it.
     */
    private final CallbackList<AdEvent> listeners = new CallbackList<>();

    private MTGRewardVideoHandler videoHandler;
    private AdConfig settings;
    private Long expiryMillis;
    private Context appContext;

    @Override
    public void destroy() {
        // After destroy, isReady() is false and show() takes the failure path until the next load.
        videoHandler = null;
        listeners.clear();
    }

    @Override
    public Object getExtra(String option) {
        if (StringConstants.KEY_AD_CONFIG.equals(option)) {
            return settings;
        }
        if (StringConstants.KEY_EXPIRY_MILLIS.equals(option)) {
            return expiryMillis;
        }
        return null;
    }

    @Override
    public void load(Context context, AdRequest request, Map<String, Object> callbackParams, AdCallback<AdEvent> callback) {
        appContext = context.getApplicationContext();
        // The settings come from the callback parameters, and their expiry is read immediately.
        settings = AdUtils.getAdConfig(callbackParams);
        // Returned through KEY_EXPIRY_MILLIS; null before the first load.
        expiryMillis = settings.getExpiryMillis();
        listeners.addCallback(callback);
        listeners.setExtras(callbackParams);
        listeners.notifyLoadStarted(this);

        // The ad unit id holds "<placementId>_<unitId>"; the last part is the unit id.
        String adUnitId = settings.getAdUnitId();
        String[] ids = adUnitId != null ? adUnitId.split("_") : null;
        // "123_456" gives placement "123" and unit "456"; a single part such as "456" leaves
        // placement null; "1_2_3" yields "1" and "3".
        String placementId = ids != null && ids.length >= 2 ? ids[0] : null;
        String unitId = ids != null && ids.length >= 1 ? ids[ids.length - 1] : null;
        MTGRewardVideoHandler handler = new MTGRewardVideoHandler(context, placementId, unitId);
        handler.setRewardVideoListener(new RewardVideoListener() {

            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                LOG.debug("MintegralMediationRewardedVideoAd onVideoLoadSuccess placementId:" + placementId
                        + " unitId:" + unitId);
                // Only this event, not onLoadSuccess, reports the ad as loaded.
                listeners.notifyLoaded(MintegralRewardVideoAdapter.this);
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                LOG.debug("MintegralMediationRewardedVideoAd onVideoLoadFail message:" + errorMsg);
                // The message is only logged; listeners get error code 0.
                listeners.onLoadFailed(MintegralRewardVideoAdapter.this, 0);
            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {
                LOG.debug("MintegralMediationRewardedVideoAd onVideoAdClicked placementId:" + placementId
                        + " unitId:" + unitId);
                listeners.onClicked(MintegralRewardVideoAdapter.this);
            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {
                LOG.debug("MintegralMediationRewardedVideoAd onVideoComplete placementId:" + placementId
                        + " unitId:" + unitId);
            }

            @Override
            public void onAdShow() {
                LOG.debug("MintegralMediationRewardedVideoAd onAdShow");
                listeners.onShown(MintegralRewardVideoAdapter.this);
            }

            @Override
            public void onAdClose(boolean isComplete, String rewardName, float rewardAmount) {
                LOG.debug("MintegralMediationRewardedVideoAd onAdClose isComplete:" + isComplete
                        + " type:" + rewardName + " amount:" + rewardAmount);
                // The int cast truncates the float amount toward zero, so 2.9 becomes 2 and 0.5
                // becomes 0; the reward name passes unchanged.
                if (isComplete) {
                    listeners.onRewarded(MintegralRewardVideoAdapter.this, new AdReward(rewardName, (int) rewardAmount));
                }
                // Close is notified after any reward, so listeners see the reward first.
                listeners.notifyClosed(MintegralRewardVideoAdapter.this);
            }

            @Override
            public void onShowFail(String msg) {
                LOG.debug("MintegralMediationRewardedVideoAd onShowFail message:" + msg);
                // The message is only logged; listeners get error code 0.
                listeners.onShowError(MintegralRewardVideoAdapter.this, 0);
            }

            @Override
            public void onLoadSuccess(String placementId, String unitId) {
                LOG.debug("MintegralMediationRewardedVideoAd onLoadSuccess placementId:" + placementId
                        + " unitId:" + unitId);
            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {
                LOG.debug("MintegralMediationRewardedVideoAd onEndcardShow placementId:" + placementId
                        + " unitId:" + unitId);
            }
        });
        handler.load();
        // Stored only after load() has been started, so until then isReady() and show() see the
        // previous handler, if any.
        videoHandler = handler;
    }

    @Override
    public void show(AdRequest request, AdCallback<AdEvent> callback) {
        // Placement and show callback are recorded even when the show then fails.
        listeners.setPlacement(request != null ? request.getPlacement() : null);
        listeners.setShowCallback(callback);
        // Without a handler from load(), the error code is reported and nothing is shown.
        if (videoHandler == null) {
            listeners.onShowError(this, 100008);
            return;
        }
        videoHandler.show("1");
        // Reported as soon as the handler's show call returns, without waiting for onAdShow.
        listeners.onShown(this);
    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public boolean isReady() {
        // Needs both a kept handler and that handler's own readiness.
        return videoHandler != null && videoHandler.isReady();
    }
}
