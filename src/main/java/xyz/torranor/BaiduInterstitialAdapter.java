/*
 * Loads a Baidu interstitial for the config's ad unit id and shows it on an Activity. load
 * registers the callback and creates the InterstitialAd with a listener that relays ready,
 * present, click, dismiss and failure events. It then starts loading and keeps the ad. Readiness
 * comes from the ad's own isAdReady. On dismissal the adapter may also report a reward, depending
 * on the config's locale.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

import java.util.Map;

/**
 * Implementation of a Baidu Interstitial ad.
 */
public class BaiduInterstitialAdapter implements InterstitialAdapter {
    private final static Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private Context context;
    private AdConfig adConfig;
    private Long expiryTime;
    /**
     * Held from load until destroy. show does not clear it, so readiness depends on isAdReady.
     */
    private InterstitialAd interstitialAd;
    private final CallbackList<AdEvent> listeners = new CallbackList<>();


    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        this.interstitialAd = null;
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
        this.context = context.getApplicationContext();
        this.adConfig = AdUtils.getAdConfig(params);
        this.expiryTime = adConfig.getExpiryMillis();
        listeners.addCallback(callback);
        listeners.setExtras(params);
        listeners.notifyLoadStarted(this);
        String adId = adConfig.getAdUnitId();
        // A new ad object is made on each load and replaces the held one once loading starts.
        InterstitialAd interstitialAd = new InterstitialAd(context,adId);
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                LOG.debug("BaiduMediationInterstitial onAdReady");
                // Loaded events carry no elapsed time here.
                listeners.notifyLoaded(BaiduInterstitialAdapter.this);
            }

            @Override
            public void onAdPresent() {
                LOG.debug("BaiduMediationInterstitial onAdPresent");
                listeners.onImpression(BaiduInterstitialAdapter.this);
            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {
                LOG.debug("BaiduMediationInterstitial onAdClick");
                listeners.onClicked(BaiduInterstitialAdapter.this);
            }

            @Override
            public void onAdDismissed() {
                LOG.debug("BaiduMediationInterstitial onAdDismissed");
                // When adConfig's locale equals LOCALE_REWARD_ON_CLOSE, ignoring case, a dismissal
                // counts as a reward. The reward is sent before the close event.
                if (null != adConfig) {
                    if (StringConstants.LOCALE_REWARD_ON_CLOSE.equalsIgnoreCase(adConfig.getLocale())) {
                        listeners.onRewarded(BaiduInterstitialAdapter.this, new AdReward());
                    }
                }
                listeners.notifyClosed(BaiduInterstitialAdapter.this);
            }

            @Override
            public void onAdFailed(String reason) {
                LOG.debug("BaiduMediationInterstitial onAdFailed msg:" + reason);
                // The reason is only logged. Listeners get -1 as the error code.
                listeners.onLoadFailed(BaiduInterstitialAdapter.this, -1);
            }
        });


        LOG.debug("BaiduMediationInterstitial loadAd adId:" + adId);
        // The listener is attached before loadAd, so events raised during loading are not missed.
        interstitialAd.loadAd();
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void show(AdRequest request, AdCallback<AdEvent> callback) {
        listeners.setPlacement(request != null ? request.getPlacement() : null);
        listeners.setShowCallback(callback);
        if (interstitialAd == null) {
            listeners.onShowError(this, 100008);
        } else {
            // showAd needs an Activity. The tracker's current one is preferred, and otherwise
            // AdUtils.findActivity is tried on the stored application context.
            Activity activity = ActivityTracker.getInstance(context).getCurrentActivity();
            if (activity != null) {
                interstitialAd.showAd(activity);
            } else {
                interstitialAd.showAd(AdUtils.findActivity(context));
            }
            // onShown follows the showAd call. The impression is reported separately by
            // onAdPresent.
            listeners.onShown(this);
        }
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isAdReady();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }
}
