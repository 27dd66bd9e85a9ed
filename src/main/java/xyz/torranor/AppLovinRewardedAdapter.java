/*
 * Loads and shows AppLovin incentivized interstitials through the AppLovin SDK. load stores the
 * config, expiry and application context, and fails at once when there is no SDK key. It then
 * creates the SDK via AppLovinSdkHelper and a new AppLovinIncentivizedInterstitial for the
 * config's ad unit id, and preloads it, reporting fill or failure with the elapsed time. Readiness
 * is asked of that SDK object rather than tracked locally. show hands reward, playback, display
 * and click listeners to its show call. destroy clears only the callbacks; the rewarded ad object
 * is kept.
 */
package xyz.torranor;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

public class AppLovinRewardedAdapter implements RewardedVideoAdapter {
    private final static Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private final CallbackList<AdEvent> listeners = new CallbackList<>();
    private Context context;
    private AdConfig adConfig;
    private Long expiryTime;
    private AppLovinSdk sdk;
    /**
     * Null until a load gets past the key check. After that, each load replaces it with a new
     * object.
     */
    private AppLovinIncentivizedInterstitial rewardedAd;

    public AppLovinRewardedAdapter() {

    }

    @Override
    public void destroy() {
        listeners.clear();
    }

    @Override
    public Object getExtra(String key) {
        if (StringConstants.KEY_AD_CONFIG.equals(key)) {
            return adConfig;
        } else if (StringConstants.KEY_EXPIRY_MILLIS.equals(key)) {
            return expiryTime;
        }
        return null;
    }

    @Override
    public void load(Context context, AdRequest request, Map<String, Object> params,
                     AdCallback<AdEvent> callback) {
        CacheConfig cacheConfig = AdUtils.getCacheConfig(params);
        adConfig = AdUtils.getAdConfig(params);
        expiryTime = adConfig.getExpiryMillis();
        this.context = context.getApplicationContext();

        final String zoneId = adConfig.getAdUnitId();
        // The zone id is read before the key check, but nothing is created or registered when the
        // key is missing.
        if (TextUtils.isEmpty(cacheConfig.getAppLovinSdkKey())) {
            callback.onFailed(this, 100001);
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("sdkKey", cacheConfig.getAppLovinSdkKey());
        extras.putString("zone_id", adConfig.getAdUnitId());
        extras.putString("placement", request.getPlacement());

        this.sdk = AppLovinSdkHelper.createSdk(extras, this.context);
        // A new incentivized interstitial is built on each load, so a preload from an earlier load
        // no longer backs show or isReady.
        this.rewardedAd = AppLovinIncentivizedInterstitial.create(zoneId, sdk);

        listeners.addCallback(callback);
        listeners.setExtras(params);
        listeners.notifyLoadStarted(this);

        final long startTime = SystemClock.elapsedRealtime();
        rewardedAd.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                LOG.debug("AppLovinRewardedAdapter.adReceived");
                long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                // The received ad is not stored. Readiness later comes from
                // rewardedAd.isAdReadyToDisplay.
                listeners.notifyLoaded(AppLovinRewardedAdapter.this, elapsedTime);
            }

            @Override
            public void failedToReceiveAd(int error) {
                LOG.debug("AppLovinRewardedAdapter.failedToReceiveAd %s", error);
                long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                listeners.onLoadFailed(AppLovinRewardedAdapter.this, error, elapsedTime);
            }
        });
    }

    @Override
    public void show(AdRequest request, AdCallback<AdEvent> callback) {
        listeners.setPlacement(request != null ? request.getPlacement() : null);
        listeners.setShowCallback(callback);
        // Uses the same test as isReady, so a true isReady means this branch plays the ad, unless
        // the SDK state changes in between.
        if (rewardedAd != null && rewardedAd.isAdReadyToDisplay()) {
            // Of the reward outcomes only the verified reward is forwarded, with display (the
            // impression), hide and click.
            rewardedAd.show(context, new AppLovinAdRewardListener() {
                @Override
                public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
                    // The map from AppLovin is not read. An empty AdReward is sent.
                    listeners.onRewarded(AppLovinRewardedAdapter.this, new AdReward());
                }

                @Override
                public void userOverQuota(AppLovinAd appLovinAd, Map map) {
                    // Ignored
                }

                @Override
                public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
                    // Ignored
                }

                @Override
                public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
                    // Ignored
                }

                @Override
                public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                    // Ignored
                }
            }, new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                    // Ignored
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                    // Ignored
                }
            }, new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {
                    listeners.onImpression(AppLovinRewardedAdapter.this);
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    listeners.notifyClosed(AppLovinRewardedAdapter.this);
                }
            }, new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd appLovinAd) {
                    listeners.onClicked(AppLovinRewardedAdapter.this);
                }
            });
            // Reported after show returns. The impression arrives separately through adDisplayed.
            listeners.onShown(this);
        } else {
            // Covers both cases: no load has created the ad object, or the SDK says it is not
            // ready.
            listeners.onShowError(this, 100008);
        }
    }

    @Override
    public boolean isReady() {
        return rewardedAd != null && rewardedAd.isAdReadyToDisplay();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

}
