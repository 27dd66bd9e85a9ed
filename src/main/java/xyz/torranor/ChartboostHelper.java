/*
 * Bridges the Chartboost SDK in static methods. It forwards Activity lifecycle calls unless the
 * SDK is missing or the Activity is Chartboost's CBImpressionActivity, and init() starts the SDK
 * session with an Activity. The single delegate installed at start routes each SDK event by its
 * location string: it gets an ad object by calling ChartboostInterstitialAd.create or
 * ChartboostRewardedAd.create with that location and fires the event on
 * ChartboostAd.callbacks(ad). startedSdk is static state that makes a successful start happen at
 * most once per process, and isStarted() exposes it.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.chartboost.sdk.CBImpressionActivity;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

public class ChartboostHelper {

    /**
     * Set true only after both the start and the delegate succeed; if either throws, it stays
     * false and a later init() tries again.
     */
    private static boolean startedSdk = false;

    /**
     * Each of the six lifecycle forwarders has this shape: they skip when the SDK is absent or the
     * Activity is Chartboost's own impression Activity, and they swallow any Throwable so the
     * caller's lifecycle callback never fails because of the SDK.
     */
    public static void onPause(Activity activity) {

        try {

            if (!isAvailable()) {
                return;
            }

            // Lifecycle events of Chartboost's own CBImpressionActivity are not forwarded; only
            // the app's activities are.
            if (activity instanceof CBImpressionActivity) {
                return;
            }

            Chartboost.onPause(activity);

        } catch (Throwable t) {

            // pass
        }
    }

    public static void onResume(Activity activity) {

        try {

            if (!isAvailable()) {
                return;
            }

            if (activity instanceof CBImpressionActivity) {
                return;
            }

            Chartboost.onResume(activity);

        } catch (Throwable t) {
            // pass
        }
    }

    public static void onStop(Activity activity) {
        try {

            if (!isAvailable()) {
                return;
            }

            if (activity instanceof CBImpressionActivity) {
                return;
            }

            Chartboost.onStop(activity);

        } catch (Throwable t) {

            // pass
        }
    }

    public static void onStart(Activity activity) {
        try {

            if (!isAvailable()) {
                return;
            }

            if (activity instanceof CBImpressionActivity) {
                return;
            }

            Chartboost.onStart(activity);

        } catch (Throwable t) {

            // pass
        }
    }

    public static void onDestroy(Activity activity) {
        try {

            if (!isAvailable()) {
                return;
            }

            if (activity instanceof CBImpressionActivity) {
                return;
            }

            Chartboost.onDestroy(activity);

        } catch (Throwable t) {

            // pass
        }
    }

    public static void onCreate(Activity activity) {
        try {

            if (!isAvailable()) {
                return;
            }

            if (activity instanceof CBImpressionActivity) {
                return;
            }

            Chartboost.onCreate(activity);

        } catch (Throwable t) {

            // pass
        }
    }

    /**
     * Only an Activity context starts the SDK; any other context returns without touching
     * startedSdk, so a later call with an Activity can still start it. A null cacheConfig throws
     * NullPointerException on the id check, which the catch prints.
     */
    public static void init(Context context, CacheConfig cacheConfig) {

        try {

            if (!isAvailable()) {
                return;
            }

            if (context instanceof Activity) {

                // Example: a first call with an empty app id starts nothing and leaves startedSdk
                // false; a later call with a non-empty id starts the session.
                if (!startedSdk
                        && !TextUtils.isEmpty(cacheConfig.getChartboostAppId())) {
                    // Start the Chartboost session only once
                    Chartboost.startWithAppId((Activity) context, cacheConfig.getChartboostAppId(), cacheConfig.getChartboostAppSignature());
                    // Set delegate for callbacks: each event goes to its location's ad
                    Chartboost.setDelegate(new ChartboostDelegate() {
                        @Override
                        public void didCacheInterstitial(String location) {
                            // Every callback below follows this shape: it resolves the ad for the
                            // reported location, then fires the matching event on that ad's
                            // callback list.
                            ChartboostAd ad = ChartboostInterstitialAd.create(location);
                            ChartboostAd.callbacks(ad).notifyLoaded(ad);
                        }

                        @Override
                        public void didFailToLoadInterstitial(String location, int error) {
                            ChartboostAd ad = ChartboostInterstitialAd.create(location);
                            ChartboostAd.callbacks(ad).onLoadFailed(ad, error);
                        }

                        @Override
                        public void didDisplayInterstitial(String location) {
                            ChartboostAd ad = ChartboostInterstitialAd.create(location);
                            ChartboostAd.callbacks(ad).onImpression(ad);
                        }

                        @Override
                        public void didClickInterstitial(String location) {
                            ChartboostAd ad = ChartboostInterstitialAd.create(location);
                            ChartboostAd.callbacks(ad).onClicked(ad);
                        }

                        @Override
                        public void didDismissInterstitial(String location) {
                            ChartboostAd ad = ChartboostInterstitialAd.create(location);
                            ChartboostAd.callbacks(ad).notifyClosed(ad);
                        }

                        @Override
                        public void didCacheRewardedVideo(String location) {
                            ChartboostAd ad = ChartboostRewardedAd.create(location);
                            ChartboostAd.callbacks(ad).notifyLoaded(ad);
                        }

                        @Override
                        public void didFailToLoadRewardedVideo(String location, int error) {
                            ChartboostAd ad = ChartboostRewardedAd.create(location);
                            ChartboostAd.callbacks(ad).onLoadFailed(ad, error);
                        }

                        @Override
                        public void didDisplayRewardedVideo(String location) {
                            ChartboostAd ad = ChartboostRewardedAd.create(location);
                            ChartboostAd.callbacks(ad).onImpression(ad);
                        }

                        @Override
                        public void didClickRewardedVideo(String location) {
                            ChartboostAd ad = ChartboostRewardedAd.create(location);
                            ChartboostAd.callbacks(ad).onClicked(ad);
                        }

                        @Override
                        public void didCompleteRewardedVideo(String location, int reward) {
                            ChartboostAd ad = ChartboostRewardedAd.create(location);
                            // The SDK's reward amount is carried in the AdReward with an empty
                            // name.
                            ChartboostAd.callbacks(ad).onRewarded(ad, new AdReward("", reward));
                        }

                        @Override
                        public void didDismissRewardedVideo(String location) {
                            ChartboostAd ad = ChartboostRewardedAd.create(location);
                            ChartboostAd.callbacks(ad).notifyClosed(ad);
                        }
                    });
                    startedSdk = true;
                }
            }
        } catch (Exception e) {

            // Only Exception is caught here, so an Error thrown inside the try reaches the caller,
            // unlike in the lifecycle forwarders.
            e.printStackTrace();
        }
    }

    /** Whether init has started the session. */
    static boolean isStarted() {
        // Package-private; reports whether a start in init() has succeeded.
        return startedSdk;
    }

    public static boolean isAvailable() {

        try {

            // 检测Chartboost类是否运行时存在
            Chartboost.class.getSimpleName();
            // init() and each lifecycle forwarder call this first, so it is their gate on SDK
            // presence.
            return true;

        } catch (Throwable e) {
            return false;
        }
    }

    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
}
