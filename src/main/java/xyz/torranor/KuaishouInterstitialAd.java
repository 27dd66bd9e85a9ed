/*
 * Adapts Kuaishou full-screen video and splash ads to the app's interstitial adapter. load picks
 * the format from the config's tracking id, parses the numeric ad unit id, requests one ad and
 * stores it in ad. show then branches on the stored object's runtime type. Full-screen video plays
 * in the activity that ActivityTracker reports as current, while a splash ad becomes a fragment
 * placed in the request's container, which needs a FragmentActivity context. All results go
 * through the adapter's own callback list, to which load adds the caller first.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;

public class KuaishouInterstitialAd implements InterstitialAdapter {
    private static final Logger logger = LoggerFactory.getLogger(StringConstants.LOG_TAG);

    /**
     * Collects the caller's callback in load and the show callback in show; destroy empties it.
     */
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    /**
     * Application context from load, used to reach ActivityTracker in show.
     */
    private Context context;
    private AdConfig config;
    private Long expiryMillis;
    /**
     * Set only when a load succeeds; show and isReady test its runtime type.
     */
    private Object ad; // KsFullScreenVideoAd or KsSplashScreenAd
    /**
     * Format chosen in load from the tracking id.
     */
    private String adType;

    @Override
    public void destroy() {
        // Clearing the ad makes isReady return false and makes show fail with 100008.
        ad = null;
        callbacks.clear();
    }

    @Override
    public Object getExtra(String key) {
        if (StringConstants.KEY_AD_CONFIG.equals(key)) {
            return config;
        }
        if (StringConstants.KEY_EXPIRY_MILLIS.equals(key)) {
            return expiryMillis;
        }
        return null;
    }

    @Override
    public void load(Context context, final AdRequest request, Map<String, Object> extra, AdCallback<AdEvent> callback) {
        this.context = context.getApplicationContext();
        this.config = AdUtils.getAdConfig(extra);
        this.expiryMillis = this.config.getExpiryMillis();
        // The caller goes on the list before any check, so every failure below, including a bad
        // id, reaches it through onLoadFailed.
        callbacks.addCallback(callback);
        callbacks.setExtras(extra);
        callbacks.notifyLoadStarted(this);

        final String adId = this.config.getAdUnitId();
        this.adType = config.getTrackingId();
        // An empty or literal "null" tracking id defaults to full-screen video. Any other
        // unmatched value fails the load with 100001.
        if (TextUtils.isEmpty(adType) || "null".equalsIgnoreCase(adType)) {
            adType = StringConstants.TYPE_FULL_SCREEN_VIDEO;
        }

        // For example, "7000001" gives 7000001, while "abc" or an empty id gives -1 and fails the
        // load with 100001.
        long kwaiAdId = KuaishouHelper.parseAdId(adId);
        if (kwaiAdId == -1) {
            logger.info("HyMediationRewardedVideoAd onFailed adId must be number:" + adId);
            callbacks.onLoadFailed(this, 100001);
            return;
        }
        // adNum(1) asks for one ad; the load handlers take the first list element.
        KsScene scene = new KsScene.Builder(kwaiAdId).adNum(1).build();
        KsLoadManager loader = KsAdSDK.getLoadManager();
        if (StringConstants.TYPE_FULL_SCREEN_VIDEO.equalsIgnoreCase(adType)) {
            loader.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // SDK error 0 or 40027 becomes 100004, and every other SDK code, such as
                    // 40003, becomes 100001. The code is replaced before logging, so the log shows
                    // the mapped value next to the SDK message.
                    if (code == 0 || code == 40027) {
                        code = 100004;
                    } else {
                        code = 100001;
                    }
                    logger.info("KuaishouInterstitialAd FullScreenVideoAdListener onError adId:" + adId + " errorCode:" + code + "/" + message);
                    callbacks.onLoadFailed(KuaishouInterstitialAd.this, code);
                    // Also sent as a show error, so a show callback set in show() hears it.
                    callbacks.onShowError(KuaishouInterstitialAd.this, code);
                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                    // Stored before notifyLoaded, so a listener that calls isReady or show already
                    // finds the ad.
                    ad = list.get(0);
                    logger.info("KuaishouInterstitialAd FullScreenVideoAdListener onFullScreenVideoAdLoad:" + adId + " " + request);
                    // A finished load is reported through notifyLoaded.
                    callbacks.notifyLoaded(KuaishouInterstitialAd.this);
                }
            });
        } else if (StringConstants.TYPE_SPLASH.equalsIgnoreCase(adType)) {
            loader.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (code == 0 || code == 40027) {
                        // Same mapping as the full-screen handler: 0 or 40027 becomes 100004, and
                        // anything else becomes 100001.
                        code = 100004;
                    } else {
                        code = 100001;
                    }
                    logger.info("KuaishouInterstitialAd SplashScreenAdListener onError adId:" + adId + " errorCode:" + code + "/" + message);
                    callbacks.onLoadFailed(KuaishouInterstitialAd.this, code);
                    callbacks.onShowError(KuaishouInterstitialAd.this, code);
                }

                @Override
                public void onRequestResult(int adNumber) {
                    // The request count is only logged.
                    logger.info("KuaishouInterstitialAd SplashScreenAdListener onRequestResult " + adNumber);
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                    logger.info("KuaishouInterstitialAd SplashScreenAdListener onSplashScreenAdLoad:" + adId + " "  + request);
                    ad = ksSplashScreenAd;
                    callbacks.notifyLoaded(KuaishouInterstitialAd.this);
                }
            });
        } else {
            // Any format other than full-screen video or splash fails with 100001 and requests
            // nothing.
            callbacks.onLoadFailed(this, 100001);
        }
    }

    @Override
    public void show(final AdRequest request, AdCallback<AdEvent> callback) {
        callbacks.setPlacement(request != null ? request.getPlacement() : null);
        // Set before the checks, so the errors below reach the show callback.
        callbacks.setShowCallback(callback);

        if (ad == null) {
            // No loaded ad, or one cleared by destroy, fails the show with 100008.
            callbacks.onShowError(this, 100008);
            return;
        }

        if (ad instanceof KsFullScreenVideoAd) {
            // Needs a current activity from ActivityTracker; without one the show fails with
            // 100009.
            Activity activity = ActivityTracker.getInstance(context).getCurrentActivity();
            if (activity == null) {
                callbacks.onShowError(KuaishouInterstitialAd.this, 100009);
                return;
            }
            ((KsFullScreenVideoAd)ad).setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onPageDismiss() {
                    callbacks.notifyClosed(KuaishouInterstitialAd.this);
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    callbacks.onShowError(KuaishouInterstitialAd.this, code);
                }

                @Override
                public void onVideoPlayEnd() {

                }

                @Override
                public void onVideoPlayStart() {
                    // Video start is reported as onShown.
                    callbacks.onShown(KuaishouInterstitialAd.this);
                }
            });
            // Sound is off only in test mode and stays on when there is no config; for example,
            // isTestMode() true gives videoSoundEnable(false).
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(this.config == null || !this.config.isTestMode()).build();
            ((KsFullScreenVideoAd) ad).showFullScreenVideoAd(activity, config);
            // Reported right after the show call, without waiting for onVideoPlayStart.
            callbacks.onShown(this);
        }

        // Tested separately from the full-screen branch, since ad holds only one of the two types.
        if (ad instanceof  KsSplashScreenAd) {
            // Splash ads use the request's context, not the tracked activity; a null request leads
            // to 100009.
            Context context = request != null ? request.getContext() : null;
            if (!(context instanceof FragmentActivity)) {
                callbacks.onShowError(KuaishouInterstitialAd.this, 100009);
                return;
            }
            Fragment fragment = ((KsSplashScreenAd) ad).getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                // Lets onAdShowStart report onShown at most once per fragment listener.
                boolean isOnShowEvent = false;
                @Override
                public void onAdClicked() {
                    callbacks.onClicked(KuaishouInterstitialAd.this);
                }

                @Override
                public void onAdShowError(int code, String message) {
                    callbacks.onShowError(KuaishouInterstitialAd.this, code);
                }

                @Override
                public void onAdShowEnd() {
                    // Both a finished splash and a skipped one close the ad through notifyClosed.
                    callbacks.notifyClosed(KuaishouInterstitialAd.this);
                }

                @Override
                public void onAdShowStart() {
                    if (isOnShowEvent) {
                        return;
                    }
                    isOnShowEvent = true;
                    callbacks.onShown(KuaishouInterstitialAd.this);
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onDownloadTipsDialogCancel() {

                }

                @Override
                public void onSkippedAd() {
                    callbacks.notifyClosed(KuaishouInterstitialAd.this);
                }

            });
            if (fragment == null) {
                // If the SDK gives no fragment, the show fails with 100011.
                callbacks.onShowError(KuaishouInterstitialAd.this, 100011);
                return;
            }
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            // The fragment replaces whatever occupies the request's container view id.
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state.
            int id = request.getContainer().getId();
            fragmentActivity.getSupportFragmentManager().beginTransaction().replace(id, fragment).commitAllowingStateLoss();
            // Reported right after the commit.
            callbacks.onShown(this);
        }

    }

    @Override
    public boolean isReady() {
        // Full-screen readiness comes from the SDK's isAdEnable; a stored splash ad counts as
        // ready, and no ad counts as not ready.
        if (ad instanceof KsFullScreenVideoAd) {
            return ((KsFullScreenVideoAd) ad).isAdEnable();
        }
        if (ad instanceof KsSplashScreenAd) {
            return true;
        }

        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
