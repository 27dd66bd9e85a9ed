/*
 * Loads and shows a motivate video from the SDK as a rewarded ad. load needs an Activity, creates
 * a HyAdXOpenMotivateVideoAd with a listener and calls load. The listener sets loaded on success
 * and forwards failure, impression, reward, click and close to callbacks. show plays the ad only
 * when it exists and has loaded, then reports it shown.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;

import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenMotivateVideoAd;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;

import java.util.Map;

public class HyRewardVideoAdapter implements RewardedVideoAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    /**
     * Set by onHyAdOpenLoadSuccess and never reset; destroy makes isReady false by nulling
     * rewardAd.
     */
    private boolean loaded;
    private AdConfig adConfig;
    /**
     * The config's expiry, returned by getExtra under KEY_EXPIRY_MILLIS.
     */
    private Long expiryMillis;
    private Context appContext;
    private HyAdXOpenMotivateVideoAd rewardAd;

    @Override
    public void destroy() {
        rewardAd = null;
        callbacks.clear();
    }

    @Override
    public Object getExtra(String name) {
        if (StringConstants.KEY_AD_CONFIG.equals(name)) {
            return adConfig;
        }
        else if (StringConstants.KEY_EXPIRY_MILLIS.equals(name)) {
            return expiryMillis;
        }
        return null;
    }

    @Override
    public void load(final Context context,
                       final AdRequest adRequest,
                       final Map<String, Object> loadParams,
                       final AdCallback<AdEvent> callback) {
        appContext = context.getApplicationContext();
        adConfig = AdUtils.getAdConfig(loadParams);
        expiryMillis = adConfig.getExpiryMillis();
        callbacks.addCallback(callback);
        callbacks.setExtras(loadParams);
        callbacks.notifyLoadStarted(this);
        // Without an Activity the load fails with 100009 after the start notice, and no ad object
        // is created.
        if (!(context instanceof Activity)) {
            LOG.info("HyMediationRewardedVideoAd onFailed no activity");
            callbacks.onLoadFailed(this, 100009);
            return;
        }
        Activity activity = (Activity) context;
        String adUnitId = adConfig.getAdUnitId();
        // The empty handlers ignore image JSON errors, image completion, reward errors and render
        // failures.
        HyAdXOpenMotivateVideoAd videoAD = new HyAdXOpenMotivateVideoAd(activity, adUnitId, new HyAdXOpenListener() {
            @Override
            public void onHyAdOpenImageJsonError(String error) {

            }

            @Override
            public void onHyAdOpenImageLoadComplete() {

            }

            @Override
            public void onHyAdOpenLoadSuccess() {
                LOG.info("HyMediationRewardedVideoAd onAdLoaded");
                loaded = true;
                callbacks.notifyLoaded(HyRewardVideoAdapter.this);
            }

            @Override
            public void onHyAdOpenLoadError(int errorCode) {
                LOG.info("HyMediationRewardedVideoAd onAdFailedToLoad code:" + errorCode);
                callbacks.onLoadFailed(HyRewardVideoAdapter.this, errorCode);
            }


            @Override
            public void onHyAdOpenLoadShow() {
                // The impression is counted when the SDK reports the ad shown.
                LOG.info("HyMediationRewardedVideoAd onAdOpened");
                callbacks.onImpression(HyRewardVideoAdapter.this);
            }

            @Override
            public void onHyAdOpenRewardSuccess() {
                LOG.info("HyMediationRewardedVideoAd onUserEarnedReward");
                // Each reward event sends a new default AdReward carrying no data from the SDK.
                callbacks.onRewarded(HyRewardVideoAdapter.this, new AdReward());
            }

            @Override
            public void onHyAdOpenRewardError(int errorCode) {

            }

            @Override
            public void onHyAdOpenRenderedFail(int errorCode, String errorMsg) {

            }

            @Override
            public void onHyAdOpenClick() {
                LOG.info("HyMediationRewardedVideoAd onAdClicked");
                callbacks.onClicked(HyRewardVideoAdapter.this);
            }

            @Override
            public void onHyAdOpenClose() {
                LOG.info("HyMediationRewardedVideoAd onAdClosed");
                callbacks.notifyClosed(HyRewardVideoAdapter.this);
            }
        });

        videoAD.load();
        // Assigned right after load is called, so rewardAd is non-null while loading and after a
        // failed load. show checks loaded as well.
        rewardAd = videoAD;
    }

    @Override
    public void show(final AdRequest adRequest,
                       final AdCallback<AdEvent> callback) {
        callbacks.setPlacement(adRequest != null ? adRequest.getPlacement() : null);
        callbacks.setShowCallback(callback);
        // An ad that is missing or not yet loaded fails the show with 100008 and the SDK is not
        // called.
        if (rewardAd == null || !loaded) {
            callbacks.onShowError(this, 100008);
            return;
        }

        rewardAd.show();
        // onShown follows show() directly; the SDK's own show event produces the impression
        // instead.
        callbacks.onShown(this);
    }

    @Override
    public boolean isReady() {
        return rewardAd != null && loaded;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

}
