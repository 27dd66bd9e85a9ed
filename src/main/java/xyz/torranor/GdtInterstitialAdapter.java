/*
 * Loads and shows GDT full-screen, interstitial or splash ads for the mediation layer. load picks
 * the ad type from the config's tracking id, creates a UnifiedInterstitialAD or a SplashAD on the
 * Activity it is given, and keeps it in adInstance. SDK callbacks are relayed into a CallbackList.
 * show must follow load: it casts adInstance back by type, shows it on the tracked current
 * Activity or a fallback, and sends onShown right after the SDK show call. isReady needs both a
 * stored instance and an SDK load callback that has set adLoaded.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GdtInterstitialAdapter implements InterstitialAdapter {
    private static final Logger log = LoggerFactory.getLogger(StringConstants.LOGGER_GDT);

    /**
     * Kept so that show, which gets no context, can look up an Activity through ActivityTracker or
     * AdUtils.findActivity.
     */
    private Context appContext;
    /**
     * Set only in onADReceive or the splash onADLoaded; destroy does not reset it, but isReady
     * also checks adInstance, which destroy clears.
     */
    private boolean adLoaded;
    private AdConfig adConfig;
    private final CallbackList<AdEvent> adListeners = new CallbackList<>();
    /**
     * Holds a UnifiedInterstitialAD or a SplashAD; it is null until load reaches a supported type,
     * and again after destroy.
     */
    private Object adInstance;
    private Long expiryTime;
    /**
     * Holds the resolved tracking id so that show uses the full-screen call when load used
     * loadFullScreenAD.
     */
    private String adType;

    @Override
    public void load(Context context, AdRequest adRequest, Map<String, Object> extraMap, AdCallback<AdEvent> adCallback) {
        this.appContext = context.getApplicationContext();

        //广告配置
        this.adConfig = AdUtils.getAdConfig(extraMap);
        // The config's expiry millis is returned under KEY_EXPIRY_MILLIS by getExtra.
        expiryTime = adConfig.getExpiryMillis();
        adListeners.addCallback(adCallback);
        adListeners.setExtras(extraMap);
        adListeners.notifyLoadStarted(this);

        // The context passed in must be an Activity; otherwise the load fails with code 100009
        // right after notifyLoadStarted.
        if (!(context instanceof Activity)) {
            log.debug("GdtMediationInterstitial onFailed no activity");
            adListeners.onLoadFailed(this, 100009);
            return;
        }
        Activity activity = (Activity) context;

        String adUnitId = adConfig.getAdUnitId();
        adType = adConfig.getTrackingId();
        // An empty tracking id, or the literal text "null" in any case, falls back to full-screen.
        // A type other than full-screen, interstitial or splash creates no ad and fails the load
        // with -1.
        if(TextUtils.isEmpty(adType) || "null".equalsIgnoreCase(adType)){
            adType = StringConstants.TYPE_FULL_SCREEN;
        }
        // Full-screen and interstitial share one SDK class and differ only in their load and show
        // calls; for example, an empty tracking id resolves to full-screen and so runs
        // loadFullScreenAD.
        if(StringConstants.TYPE_FULL_SCREEN.equalsIgnoreCase(adType) || StringConstants.TYPE_INTERSTITIAL.equalsIgnoreCase(adType)) {
            UnifiedInterstitialAD iad = new UnifiedInterstitialAD(activity, adUnitId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    log.debug("GdtMediationInterstitial onADReceive");
                    adLoaded = true;
                    adListeners.notifyLoaded(GdtInterstitialAdapter.this);
                }

                @Override
                public void onVideoCached() {
                    log.debug("GdtMediationInterstitial onVideoCached");
                }

                @Override
                public void onNoAD(AdError adError) {
                    log.debug("GdtMediationInterstitial onNoAD code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                    adListeners.onLoadFailed(GdtInterstitialAdapter.this, adError.getErrorCode());
                }

                @Override
                public void onADOpened() {
                    log.debug("GdtMediationInterstitial onADOpened");
                }

                @Override
                public void onADExposure() {
                    log.debug("GdtMediationInterstitial onADExposure");
                    adListeners.onImpression(GdtInterstitialAdapter.this);
                }

                @Override
                public void onADClicked() {
                    log.debug("GdtMediationInterstitial onADClicked");
                    adListeners.onClicked(GdtInterstitialAdapter.this);
                }

                @Override
                public void onADLeftApplication() {
                    log.debug("GdtMediationInterstitial onADLeftApplication");
                    adListeners.onLeftApplication(GdtInterstitialAdapter.this);
                }

                @Override
                public void onADClosed() {
                    log.debug("GdtMediationInterstitial onADClosed");
                    // When the locale equals LOCALE_REWARD_ON_CLOSE, a reward is sent before
                    // notifyClosed.
                    if(adConfig != null && StringConstants.LOCALE_REWARD_ON_CLOSE.equalsIgnoreCase(adConfig.getLocale())){
                        adListeners.onRewarded(GdtInterstitialAdapter.this, new AdReward());
                    }
                    adListeners.notifyClosed(GdtInterstitialAdapter.this);
                }
            });
            // Muted autoplay is on only when a config exists and is in test mode; otherwise it is
            // set to false.
            iad.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(adConfig != null && adConfig.isTestMode()).build());
            if(StringConstants.TYPE_FULL_SCREEN.equalsIgnoreCase(adType)) {
                // 全屏广告加载方式
                iad.loadFullScreenAD();
            }else{
                iad.loadAD();
            }

            // Stored after the load call, so isReady relies on adLoaded to know whether the ad
            // arrived.
            adInstance = iad;
        }else if(StringConstants.TYPE_SPLASH.equalsIgnoreCase(adType)){
            //开屏广告
            SplashAD splashAD = new SplashAD(activity, adUnitId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    log.debug("GdtMediationInterstitial onADDismissed");
                    adListeners.notifyClosed(GdtInterstitialAdapter.this);
                }

                @Override
                public void onNoAD(AdError adError) {
                    log.debug("GdtMediationInterstitial onNoAD code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                    adListeners.onLoadFailed(GdtInterstitialAdapter.this, adError.getErrorCode());
                }

                @Override
                public void onADPresent() {
                    log.debug("GdtMediationInterstitial onADPresent");
                }

                @Override
                public void onADClicked() {
                    log.debug("GdtMediationInterstitial onADClicked");
                    adListeners.onClicked(GdtInterstitialAdapter.this);
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    log.debug("GdtMediationInterstitial onADTick:" + millisUntilFinished);
                }

                @Override
                public void onADExposure() {
                    log.debug("GdtMediationInterstitial onADExposure");
                    adListeners.onImpression(GdtInterstitialAdapter.this);
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    log.debug("GdtMediationInterstitial onADLoaded");
                    adLoaded = true;
                    adListeners.notifyLoaded(GdtInterstitialAdapter.this);
                }
            }, adConfig.getTimeoutMillis() > 0 ? (int)adConfig.getTimeoutMillis() : 0);
            // The splash is only fetched here; show later places it into the request's container
            // with showAd.
            splashAD.fetchAdOnly();

            adInstance = splashAD;
        }else{
            adListeners.onLoadFailed(this, -1);
        }
    }

    @Override
    public void show(AdRequest adRequest, AdCallback<AdEvent> adCallback) {
        // The show request's placement and callback are kept for the show's events.
        adListeners.setPlacement(adRequest != null ? adRequest.getPlacement() : null);
        adListeners.setShowCallback(adCallback);

        // With no stored instance, for example after destroy or when load created no ad, the show
        // fails with 100008.
        if (adInstance == null) {
            adListeners.onShowError(this, 100008);
            return;
        }

        // The tracked foreground Activity is preferred; it is null when none is tracked.
        Activity activity = ActivityTracker.getInstance(appContext).getCurrentActivity();
        if(adInstance instanceof UnifiedInterstitialAD) {
            UnifiedInterstitialAD interstitialAD = (UnifiedInterstitialAD) adInstance;

            if (activity != null) {
                if(!StringConstants.TYPE_FULL_SCREEN.equalsIgnoreCase(adType)) {
                    interstitialAD.show(activity);
                }else{
                    interstitialAD.showFullScreenAD(activity);
                }
            } else {
                // Without a tracked Activity, the interstitial uses the SDK's no-argument show,
                // while full-screen looks up an Activity from the application context.
                if(!StringConstants.TYPE_FULL_SCREEN.equalsIgnoreCase(adType)) {
                    interstitialAD.show();
                }else{
                    activity = AdUtils.findActivity(appContext);
                    interstitialAD.showFullScreenAD(activity);
                }
            }
            // onShown is sent as soon as the SDK show call returns, not from an SDK callback.
            adListeners.onShown(GdtInterstitialAdapter.this);
        }
        // This check is independent of the one above, and at most one of the two can match the
        // stored instance.
        if(adInstance instanceof SplashAD){
            SplashAD splashAD = (SplashAD)adInstance;
            // Without a container to show it in, the splash fails to show with 100008.
            if (adRequest == null || adRequest.getContainer() == null) {
                adListeners.onShowError(this, 100008);
                return;
            }
            splashAD.showAd(adRequest.getContainer());
            adListeners.onShown(GdtInterstitialAdapter.this);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Dropping the instance makes isReady false and makes a later show fail with 100008;
        // clearing the list detaches the callbacks.
        adInstance = null;
        adListeners.clear();
    }

    @Override
    public Object getExtra(String key) {
        // Only the ad config and expiry keys are answered; any other key gives null.
        if (StringConstants.KEY_AD_CONFIG.equals(key)) {
            return adConfig;
        }
        if (StringConstants.KEY_EXPIRY_MILLIS.equals(key)) {
            return expiryTime;
        }
        return null;
    }

    @Override
    public boolean isReady() {
        return adInstance != null && adLoaded;
    }
}
