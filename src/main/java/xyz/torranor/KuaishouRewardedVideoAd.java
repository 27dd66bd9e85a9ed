/*
 * Adapts Kuaishou rewarded video to the app's rewarded video adapter. load parses the numeric ad
 * unit id from the config, requests one video and keeps it in rewardVideoAd. show attaches an
 * interaction listener and plays the video in the activity that ActivityTracker reports as
 * current. Every result, including rewards, goes through the adapter's own callback list, to which
 * load adds the caller first.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;

public class KuaishouRewardedVideoAd implements RewardedVideoAdapter {
    private static final Logger logger = LoggerFactory.getLogger(StringConstants.LOG_TAG);

    /**
     * Holds the load caller and, from show, the show callback; destroy empties it.
     */
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    private Context context;
    private AdConfig config;
    private Long expiryMillis;
    /**
     * Set only by a successful load and cleared by destroy.
     */
    private KsRewardVideoAd rewardVideoAd;
    private String adType;

    @Override
    public void destroy() {
        rewardVideoAd = null;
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
        // Added before any check, so the bad-id failure below reaches the caller through the list.
        callbacks.addCallback(callback);
        callbacks.setExtras(extra);
        callbacks.notifyLoadStarted(this);

        final String adId = this.config.getAdUnitId();
        this.adType = config.getTrackingId();
        if (TextUtils.isEmpty(adType) || "null".equalsIgnoreCase(adType)) {
            adType = StringConstants.TYPE_FULL_SCREEN_VIDEO;
        }

        // "123" gives 123, while a non-numeric or empty id gives -1 and fails the load with
        // 100001.
        long kwaiAdId = KuaishouHelper.parseAdId(adId);
        if (kwaiAdId == -1) {
            logger.info("HyMediationRewardedVideoAd onFailed adId must be number:" + adId);
            callbacks.onLoadFailed(this, 100001);
            return;
        }
        // One ad per request; the load handler keeps the first element.
        KsScene scene = new KsScene.Builder(kwaiAdId).adNum(1).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Codes 0 and 40027 map to 100004 and every other code maps to 100001; the mapped
                // value is what gets logged.
                if (code == 0 || code == 40027) {
                    code = 100004;
                } else {
                    code = 100001;
                }
                logger.info("KuaishouRewardedVideoAd onError adId:" + adId + " errorCode:" + code + "/" + message);
                callbacks.onLoadFailed(KuaishouRewardedVideoAd.this, code);
                // Also sent as a show error, so a show callback already set by show() hears it.
                callbacks.onShowError(KuaishouRewardedVideoAd.this, code);
            }

            // Only onRewardVideoAdLoad reports a load; this result event is ignored.
            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
               
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                logger.info("KuaishouRewardedVideoAd onAdLoaded:" + adId + " " + request);
                // Stored before notifyLoaded, so listeners find the ad ready.
                rewardVideoAd = list.get(0);
                // A finished load is reported through notifyLoaded.
                callbacks.notifyLoaded(KuaishouRewardedVideoAd.this);
            }
        });

    }

    @Override
    public void show(final AdRequest request, AdCallback<AdEvent> callback) {
        callbacks.setPlacement(request != null ? request.getPlacement() : null);
        // Set first, so each error below reaches it.
        callbacks.setShowCallback(callback);

        if (rewardVideoAd == null) {
            // Fails with 100008 when nothing is loaded or destroy has cleared the ad.
            callbacks.onShowError(this, 100008);
            return;
        }

        // Uses the activity that ActivityTracker reports as current; if there is none, the show
        // fails with 100009.
        Activity activity = ActivityTracker.getInstance(context).getCurrentActivity();
        if (activity == null) {
            callbacks.onShowError(KuaishouRewardedVideoAd.this, 100009);
            return;
        }

        // Attached before showRewardVideoAd, so all playback events reach the list.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                callbacks.onClicked(KuaishouRewardedVideoAd.this);
            }

            @Override
            public void onPageDismiss() {
                callbacks.notifyClosed(KuaishouRewardedVideoAd.this);
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                callbacks.onShowError(KuaishouRewardedVideoAd.this, code);
            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onVideoPlayStart() {
                callbacks.onShown(KuaishouRewardedVideoAd.this);
            }

            @Override
            public void onRewardVerify() {
                // Reward verification is reported with a new default AdReward; the step-based
                // verification callback is ignored.
                callbacks.onRewarded(KuaishouRewardedVideoAd.this, new AdReward());
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {

            }
        });
        // Sound is off only when the config is in test mode.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(this.config == null || !this.config.isTestMode()).build();
        rewardVideoAd.showRewardVideoAd(activity, config);
        // Reported right after the show call, and again by onVideoPlayStart.
        callbacks.onShown(this);
    }

    @Override
    public boolean isReady() {
        // Ready only while a video is held and the SDK still reports it usable through isAdEnable.
        return rewardVideoAd != null && rewardVideoAd.isAdEnable();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
