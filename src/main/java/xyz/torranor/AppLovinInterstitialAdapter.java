/*
 * Loads an AppLovin interstitial directly through the AppLovin SDK and shows it in a dialog. load
 * stores the config, expiry and application context, and fails at once when no SDK key is set. It
 * then gets the SDK instance from AppLovinSdkHelper and asks its ad service for the next ad: by
 * zone when the config has an ad unit id, otherwise by interstitial size. The received ad is held
 * in appLovinAd, which isReady checks and show renders. show also relies on the sdk and context
 * saved by load.
 */
package xyz.torranor;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

public class AppLovinInterstitialAdapter implements InterstitialAdapter {
    private final static Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private final CallbackList<AdEvent> listeners = new CallbackList<>();
    private AdConfig adConfig;
    /**
     * Copied from the config on load and returned by getExtra(KEY_EXPIRY_MILLIS).
     */
    private Long expiryTime;
    /**
     * The application context from load, kept because show needs a context to create the dialog.
     */
    private Context context;
    /**
     * Set in adReceived and cleared only by destroy. show does not clear it, so isReady stays true
     * after a show.
     */
    private AppLovinAd appLovinAd;
    private AppLovinSdk sdk;

    public AppLovinInterstitialAdapter() {

    }

    @Override
    public void destroy() {
        // Only the ad and callbacks are dropped. sdk and context stay as they are.
        appLovinAd = null;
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

        // Checked before the callback is registered, so a missing key reports only onFailed to the
        // caller, with no load-started event.
        if (TextUtils.isEmpty(cacheConfig.getAppLovinSdkKey())) {
            callback.onFailed(this, 100001);
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("sdkKey", cacheConfig.getAppLovinSdkKey());
        extras.putString("zone_id", adConfig.getAdUnitId());
        extras.putString("placement", request.getPlacement());

        // The extras bundle is used only to build the SDK here. Of its entries, createSdk reads
        // only "sdkKey".
        this.sdk = AppLovinSdkHelper.createSdk(extras, this.context);
        final String zoneId = adConfig.getAdUnitId();

        listeners.addCallback(callback);
        listeners.setExtras(params);
        listeners.notifyLoadStarted(this);

        final long startTime = SystemClock.elapsedRealtime();
        AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                LOG.debug("AppLovinInterstitialAdapter.adReceived");
                long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                appLovinAd = ad;
                listeners.notifyLoaded(AppLovinInterstitialAdapter.this, elapsedTime);
            }

            @Override
            public void failedToReceiveAd(int error) {
                LOG.debug("AppLovinInterstitialAdapter.failedToReceiveAd %s", error);
                long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                listeners.onLoadFailed(AppLovinInterstitialAdapter.this, error, elapsedTime);
            }
        };
        // For example, an empty ad unit id makes the service load the next ad of size INTERSTITIAL
        // instead of a zone ad.
        if (!TextUtils.isEmpty(zoneId)) {
            sdk.getAdService().loadNextAdForZoneId(zoneId, appLovinAdLoadListener);
        } else {
            sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, appLovinAdLoadListener);
        }
    }

    @Override
    public void show(AdRequest request, AdCallback<AdEvent> callback) {
        listeners.setPlacement(request != null ? request.getPlacement() : null);
        listeners.setShowCallback(callback);
        // With no received ad, a show error is reported and no dialog is made.
        if (appLovinAd == null) {
            listeners.onShowError(this, 100008);
        } else {
            // A new dialog is built for each show with fresh listeners. Display (the impression),
            // hide and click events are forwarded.
            AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(sdk, context);
            dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {
                    listeners.onImpression(AppLovinInterstitialAdapter.this);
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    listeners.notifyClosed(AppLovinInterstitialAdapter.this);
                }
            });
            dialog.setAdClickListener(new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd appLovinAd) {
                    listeners.onClicked(AppLovinInterstitialAdapter.this);
                }
            });
            dialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                    // Ignored
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                    // Ignored
                }
            });
            // onShown is reported after showAndRender returns. The impression itself comes later
            // through adDisplayed.
            dialog.showAndRender(appLovinAd);
            listeners.onShown(this);
        }
    }

    @Override
    public boolean isReady() {
        return appLovinAd != null;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }
}
