/*
 * Adapts the Mintegral interstitial video handler to the InterstitialAdapter contract, turning
 * handler events into notifications on a CallbackList. load() reads the ad configuration from the
 * callback parameters, registers the callback and announces the load start. It then builds, wires
 * and loads a new handler. show(), isReady() and destroy() act on the handler kept from the last
 * load. Rewards come from two handler events: the close event when the configured locale matches a
 * constant, and the close-with-reward event when the view completed.
 */
package xyz.torranor;

import android.content.Context;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;

import java.util.Map;

/**
 * Bridges the Mintegral interstitial video handler to the shared ad callbacks. Each load builds a
 * new handler, which is kept until the next load or destroy.
 */
public class MintegralInterstitialAdapter implements InterstitialAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);

    /**
     * Every handler event is relayed through this list; load() and show() fill it and destroy()
     * empties it.
     */
    private final CallbackList<AdEvent> listeners = new CallbackList<>();

    private MTGInterstitialVideoHandler videoHandler;
    private AdConfig settings;
    /**
     * Copied from the configuration at each load and returned by getExtra.
     */
    private Long expiryMillis;
    private Context appContext;

    @Override
    public void destroy() {
        // After destroy, isReady() is false and show() takes the failure path until load() runs
        // again.
        videoHandler = null;
        listeners.clear();
    }

    @Override
    public Object getExtra(String option) {
        // The constant-first equals means a null option matches neither key and returns null.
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
        // The settings are pulled from the callback parameters, and getExpiryMillis is called on
        // them right away.
        settings = AdUtils.getAdConfig(callbackParams);
        expiryMillis = settings.getExpiryMillis();
        listeners.addCallback(callback);
        listeners.setExtras(callbackParams);
        // The load start is announced before the handler exists, so listeners see it ahead of any
        // load result.
        listeners.notifyLoadStarted(this);

        // The ad unit id holds "<placementId>_<unitId>"; the last part is the unit id.
        String adUnitId = settings.getAdUnitId();
        String[] ids = adUnitId != null ? adUnitId.split("_") : null;
        // Examples: "123_456" gives placement "123" and unit "456"; "456" has one part, so
        // placement is null and unit is "456"; "1_2_3" gives placement "1" and unit "3"; a null id
        // leaves both null.
        String placementId = ids != null && ids.length >= 2 ? ids[0] : null;
        String unitId = ids != null && ids.length >= 1 ? ids[ids.length - 1] : null;
        MTGInterstitialVideoHandler handler = new MTGInterstitialVideoHandler(context, placementId, unitId);
        handler.setInterstitialVideoListener(new InterstitialVideoListener() {

            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                LOG.debug("MintegralMediationInterstitial onVideoLoadSuccess placementId:" + placementId
                        + " unitId:" + unitId);
                // Only this event, not onLoadSuccess, reports the ad as loaded.
                listeners.notifyLoaded(MintegralInterstitialAdapter.this);
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                LOG.debug("MintegralMediationInterstitial onVideoLoadFail message:" + errorMsg);
                // The handler's message is only logged; listeners get error code 0.
                listeners.onLoadFailed(MintegralInterstitialAdapter.this, 0);
            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {
                LOG.debug("MintegralMediationInterstitial onVideoAdClicked placementId:" + placementId
                        + " unitId:" + unitId);
                listeners.onClicked(MintegralInterstitialAdapter.this);
            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {
                // Completion is only logged; rewards are decided at close.
                LOG.debug("MintegralMediationInterstitial onVideoComplete placementId:" + placementId
                        + " unitId:" + unitId);
            }

            @Override
            public void onAdShow() {
                LOG.debug("MintegralMediationInterstitial onAdShow");
                listeners.onShown(MintegralInterstitialAdapter.this);
            }

            @Override
            public void onAdClose(boolean isComplete) {
                LOG.debug("MintegralMediationInterstitial onAdClose isComplete:" + isComplete);
                // The reward here depends only on the configured locale matching
                // LOCALE_REWARD_ON_CLOSE, ignoring case and isComplete. It is sent before closed.
                if (settings != null && StringConstants.LOCALE_REWARD_ON_CLOSE.equalsIgnoreCase(settings.getLocale())) {
                    listeners.onRewarded(MintegralInterstitialAdapter.this, new AdReward());
                }
                listeners.notifyClosed(MintegralInterstitialAdapter.this);
            }

            @Override
            public void onShowFail(String msg) {
                LOG.debug("MintegralMediationInterstitial onShowFail message:" + msg);
                listeners.onShowError(MintegralInterstitialAdapter.this, 0);
            }

            @Override
            public void onLoadSuccess(String placementId, String unitId) {
                LOG.debug("MintegralMediationInterstitial onLoadSuccess placementId:" + placementId
                        + " unitId:" + unitId);
            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {
                LOG.debug("MintegralMediationInterstitial onEndcardShow placementId:" + placementId
                        + " unitId:" + unitId);
            }

            @Override
            public void onAdCloseWithIVReward(boolean isComplete, int reward) {
                LOG.debug("MintegralMediationInterstitial onAdCloseWithIVReward isComplete:" + isComplete
                        + " reward:" + reward);
                // Only a completed view earns a reward; the handler's reward count is logged, but
                // the AdReward is built with its no-argument constructor.
                if (isComplete) {
                    listeners.onRewarded(MintegralInterstitialAdapter.this, new AdReward());
                }
            }
        });
        handler.load();
        // The field is replaced only after load() has been started, so until then isReady() and
        // show() see the previous handler, if any.
        videoHandler = handler;
    }

    @Override
    public void show(AdRequest request, AdCallback<AdEvent> callback) {
        // Placement and show callback are recorded first, even when the show then fails.
        listeners.setPlacement(request != null ? request.getPlacement() : null);
        listeners.setShowCallback(callback);
        // No handler means load() never ran or destroy() cleared it; the error code is reported
        // and nothing is shown.
        if (videoHandler == null) {
            listeners.onShowError(this, 100008);
            return;
        }
        videoHandler.show();
        // onShown is notified as soon as the handler's show call returns, without waiting for
        // onAdShow.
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
