/*
 * Serves Bytedance full-screen video or splash ads through the InterstitialAdapter contract.
 * load() picks the ad kind from the config's tracking id, defaulting to full-screen video, sends
 * the matching SDK request, and on success stores the SDK object in adObject and wires its
 * listener to the CallbackList. show() branches on the runtime type of adObject: a full-screen
 * video is shown in the tracked current Activity, or in one found from the app context, while a
 * splash has its view added to the request's container. A config locale equal to
 * LOCALE_REWARD_ON_CLOSE makes a full-screen video report a reward when it closes.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.Map;

public class BytedanceInterstitialAd implements InterstitialAdapter {

    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private final CallbackList<AdEvent> eventDispatcher = new CallbackList<>();
    /**
     * Resolved anew on each load() and read only there.
     */
    private String adType;
    private Context appContext;
    /**
     * Holds either a TTFullScreenVideoAd or a TTSplashAd; it is null before a successful load and
     * after destroy(), and its runtime type picks the path in show().
     */
    private Object adObject;
    private AdConfig adConfig;
    private Long expiryTime;

    @Override
    public void destroy() {
        // Only the reference is dropped, which makes isReady() false and show() report 100008.
        adObject = null;
        eventDispatcher.clear();
    }

    @Override
    public Object getExtra(String key) {

        if (StringConstants.KEY_AD_CONFIG.equals(key)) {
            return adConfig;
        }

        if (StringConstants.KEY_EXPIRY_MILLIS.equals(key)) {
            return expiryTime;
        }

        return null;
    }

    @Override
    public void load(Context context, AdRequest adRequest, Map<String, Object> extra, AdCallback<AdEvent> callback) {

        // Kept so that show() can find an Activity to present in.
        appContext = context.getApplicationContext();
        adConfig = AdUtils.getAdConfig(extra);
        expiryTime = adConfig.getExpiryMillis();
        eventDispatcher.addCallback(callback);
        eventDispatcher.setExtras(extra);
        eventDispatcher.notifyLoadStarted(this);

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // A null manager means an uninitialised SDK: the load fails with 100001 and no request is
        // sent.
        if (ttAdManager == null) {

            LOG.debug("BytedanceMediationInterstitial onFailed not inited");

            eventDispatcher.onLoadFailed(this, 100001);
            return;
        }

        String adId = adConfig.getAdUnitId();
        adType = adConfig.getTrackingId();
        // Example: a tracking id of "" or "NULL" (the check ignores case) becomes
        // TYPE_FULL_SCREEN_VIDEO.
        if (TextUtils.isEmpty(adType) || "null".equalsIgnoreCase(adType)) {
            adType = StringConstants.TYPE_FULL_SCREEN_VIDEO;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        TTAdNative ttAdNative = ttAdManager.createAdNative(context);

        // A type matching neither constant sends no request and fails the load with -1.
        if (StringConstants.TYPE_FULL_SCREEN_VIDEO.equalsIgnoreCase(adType)) {

            // Both type checks ignore case, so a tracking id of any capitalisation of either
            // constant selects that branch.
            ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

                @Override
                public void onError(int code, String msg) {

                    LOG.debug("BytedanceMediationInterstitial onError:" + code + ":" + msg);

                    eventDispatcher.onLoadFailed(BytedanceInterstitialAd.this, code);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

                    LOG.debug("BytedanceMediationInterstitial onFullScreenVideoAdLoad");

                    // Stored before the listener and notifyLoaded, so isReady() is already true
                    // when listeners hear loaded.
                    adObject = ttFullScreenVideoAd;

                    ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {

                            // Only logged; no impression is dispatched for full-screen video,
                            // unlike the splash path.
                            LOG.debug("BytedanceMediationInterstitial onAdShow");
                        }

                        @Override
                        public void onAdVideoBarClick() {

                            LOG.debug("BytedanceMediationInterstitial onAdVideoBarClick");

                            eventDispatcher.onClicked(BytedanceInterstitialAd.this);
                        }

                        @Override
                        public void onAdClose() {

                            LOG.debug("BytedanceMediationInterstitial onAdClose");

                            // The reward is dispatched before the close, so listeners see the
                            // reward first; with a null config, or any other locale, only the
                            // close is reported.
                            if (adConfig != null) {
                                if (StringConstants.LOCALE_REWARD_ON_CLOSE.equalsIgnoreCase(adConfig.getLocale())) {
                                    eventDispatcher.onRewarded(BytedanceInterstitialAd.this, new AdReward());
                                }
                            }

                            eventDispatcher.notifyClosed(BytedanceInterstitialAd.this);
                        }

                        @Override
                        public void onVideoComplete() {
                            LOG.debug("BytedanceMediationInterstitial onVideoComplete");
                        }

                        @Override
                        public void onSkippedVideo() {

                            LOG.debug("BytedanceMediationInterstitial onSkippedVideo");
                        }
                    });

                    // Loaded is reported as soon as the ad object arrives; onFullScreenVideoCached
                    // below only logs.
                    eventDispatcher.notifyLoaded(BytedanceInterstitialAd.this);
                }

                @Override
                public void onFullScreenVideoCached() {

                    LOG.debug("BytedanceMediationInterstitial onFullScreenVideoCached");
                }
            });
        } else if (StringConstants.TYPE_SPLASH.equalsIgnoreCase(adType)) {

            ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

                @Override
                public void onError(int code, String msg) {

                    LOG.debug("BytedanceMediationInterstitial onError:" + code + ":" + msg);

                    eventDispatcher.onLoadFailed(BytedanceInterstitialAd.this, code);
                }

                @Override
                public void onTimeout() {

                    LOG.debug("BytedanceMediationInterstitial onTimeout");

                    // A splash timeout fails the load with 100002.
                    eventDispatcher.onLoadFailed(BytedanceInterstitialAd.this, 100002);
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {

                    LOG.debug("BytedanceMediationInterstitial onSplashAdLoad");

                    adObject = ttSplashAd;

                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                        // Per-listener guard: if both skip and time-over fire, the close is
                        // reported only once.
                        boolean finished = false;

                        @Override
                        public void onAdClicked(View view, int type) {

                            LOG.debug("BytedanceMediationInterstitial onAdClicked");

                            eventDispatcher.onClicked(BytedanceInterstitialAd.this);
                        }

                        @Override
                        public void onAdShow(View view, int type) {

                            LOG.debug("BytedanceMediationInterstitial onAdShow");

                            eventDispatcher.onImpression(BytedanceInterstitialAd.this);
                        }

                        @Override
                        public void onAdSkip() {

                            LOG.debug("BytedanceMediationInterstitial onAdSkip");

                            if (!finished) {
                                finished = true;
                                eventDispatcher.notifyClosed(BytedanceInterstitialAd.this);
                            }
                        }

                        @Override
                        public void onAdTimeOver() {

                            LOG.debug("BytedanceMediationInterstitial onAdTimeOver");

                            if (!finished) {
                                finished = true;
                                eventDispatcher.notifyClosed(BytedanceInterstitialAd.this);
                            }
                        }
                    });

                    eventDispatcher.notifyLoaded(BytedanceInterstitialAd.this);
                }
            });
        } else {
            eventDispatcher.onLoadFailed(this, -1);
        }
    }

    @Override
    public boolean isReady() {
        // Only the presence of a loaded object is checked, with no check of its kind or state.
        return adObject != null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show(AdRequest adRequest, AdCallback<AdEvent> callback) {

        eventDispatcher.setPlacement(adRequest != null ? adRequest.getPlacement() : null);
        eventDispatcher.setShowCallback(callback);

        if (adObject == null) {
            eventDispatcher.onShowError(this, 100008);
            return;
        }

        // The tracker's current Activity is preferred; when it is null, the Activity found from
        // the app context is passed instead.
        Activity activity = ActivityTracker.getInstance(appContext).getCurrentActivity();

        if (adObject instanceof TTFullScreenVideoAd) {

            if (activity != null) {
                ((TTFullScreenVideoAd) adObject).showFullScreenVideoAd(activity);
            } else {
                ((TTFullScreenVideoAd) adObject).showFullScreenVideoAd(AdUtils.findActivity(appContext));
            }

            // onShown fires right after the SDK show call returns.
            eventDispatcher.onShown(this);
        }

        // adObject is only ever assigned one of these two types, so exactly one of the two
        // branches runs.
        if (adObject instanceof TTSplashAd) {

            ViewGroup vgSplash = adRequest != null ? adRequest.getContainer() : null;
            // Without a container to show it in, the splash fails to show with 100008.
            if (vgSplash == null) {
                eventDispatcher.onShowError(this, 100008);
                return;
            }
            View vSplash = ((TTSplashAd) adObject).getSplashView();
            // The splash view is appended without clearing the container first.
            vgSplash.addView(vSplash);

            eventDispatcher.onShown(this);
        }
    }
}
