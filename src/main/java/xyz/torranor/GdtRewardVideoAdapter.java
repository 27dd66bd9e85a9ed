/*
 * Loads and shows a rewarded video through RewardVideoAD, turning its listener events into
 * callbacks events: load start, loaded, load failure, impression, reward, click and close. load
 * needs an Activity context and keeps the created ad in rewardAd. show displays it on the tracked
 * current activity when there is one, and rewardAd plus rewardReady drive isReady.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Rewarded video adapter built on the SDK's RewardVideoAD. It is ready only after load has
 * created the ad and the SDK has called onADLoad.
 */
public class GdtRewardVideoAdapter implements RewardedVideoAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    /**
     * Set true by onADLoad and never cleared; destroy makes isReady false by nulling rewardAd
     * instead.
     */
    private boolean rewardReady;
    private AdConfig adConfig;
    /**
     * The config's expiry, returned by getExtra under KEY_EXPIRY_MILLIS.
     */
    private Long expiryTime;
    /**
     * Application context from load, used by show to reach ActivityTracker.
     */
    private Context appContext;
    private RewardVideoAD rewardAd;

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
            return expiryTime;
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
        expiryTime = adConfig.getExpiryMillis();
        callbacks.addCallback(callback);
        callbacks.setExtras(loadParams);
        callbacks.notifyLoadStarted(this);

        // A non-Activity context fails with 100009 right after the start notice, and no ad object
        // is created.
        if (!(context instanceof Activity)) {
            LOG.info("GdtMediationRewardedVideoAd onFailed no activity");
            callbacks.onLoadFailed(this, 100009);
            return;
        }
        Activity activity = (Activity) context;
        String adUnitId = adConfig.getAdUnitId();
        // Only onADLoad, onADExpose, onReward, onADClick, onADClose and onError reach callbacks;
        // caching, show and completion events are only logged.
        RewardVideoAD videoAD = new RewardVideoAD(activity, adUnitId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                LOG.info("GdtMediationRewardedVideoAd onADLoad");
                rewardReady = true;
                callbacks.notifyLoaded(GdtRewardVideoAdapter.this);
            }

            @Override
            public void onVideoCached() {
                LOG.info("GdtMediationRewardedVideoAd onVideoCached");
            }

            @Override
            public void onADShow() {
                LOG.info("GdtMediationRewardedVideoAd onADShow");
            }

            @Override
            public void onADExpose() {
                LOG.info("GdtMediationRewardedVideoAd onADExpose");
                callbacks.onImpression(GdtRewardVideoAdapter.this);
            }

            @Override
            public void onReward() {
                LOG.info("GdtMediationRewardedVideoAd onReward");
                // Each reward event sends a new default AdReward that carries no data from the
                // SDK.
                callbacks.onRewarded(GdtRewardVideoAdapter.this, new AdReward());
            }

            @Override
            public void onADClick() {
                LOG.info("GdtMediationRewardedVideoAd onADClick");
                callbacks.onClicked(GdtRewardVideoAdapter.this);
            }

            @Override
            public void onVideoComplete() {
                LOG.info("GdtMediationRewardedVideoAd onVideoComplete");
            }

            @Override
            public void onADClose() {
                LOG.info("GdtMediationRewardedVideoAd onADClose");
                callbacks.notifyClosed(GdtRewardVideoAdapter.this);
            }

            @Override
            public void onError(AdError adError) {
                LOG.info("GdtMediationRewardedVideoAd onError code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                // Every SDK error, whenever it arrives, is reported through onLoadFailed with the
                // SDK's code.
                callbacks.onLoadFailed(GdtRewardVideoAdapter.this, adError.getErrorCode());
            }
        });
        videoAD.loadAD();
        // rewardAd is set whether or not loading later succeeds; show checks only that it exists,
        // while isReady also needs rewardReady.
        rewardAd = videoAD;
    }

    @Override
    public void show(final AdRequest adRequest,
                       final AdCallback<AdEvent> callback) {
        callbacks.setPlacement(adRequest != null ? adRequest.getPlacement() : null);
        callbacks.setShowCallback(callback);
        if (rewardAd == null) {
            callbacks.onShowError(this, 100008);
            return;
        }
        // The tracked current activity is preferred; with none, showAD() is called without one.
        Activity activity = ActivityTracker.getInstance(appContext).getCurrentActivity();
        if (activity != null) {
            rewardAd.showAD(activity);
        } else {
            rewardAd.showAD();
        }
        // onShown follows the showAD call directly and does not wait for onADShow, which is only
        // logged.
        callbacks.onShown(this);
    }

    @Override
    public boolean isReady() {
        return rewardAd != null && rewardReady;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

}
