/*
 * Loads an AppLovin banner through Google's mediation ApplovinAdapter and places its view in the
 * caller's container. load checks for an AppLovin SDK key in the cache config and builds server
 * extras with the key, zone and placement. It picks a size from params, with medium rectangle as
 * the fallback, and calls requestBannerAd with a listener that sets the loaded flag and relays
 * load, failure, click, leave-application and close events. show attaches the banner view to the
 * request's container and starts view tracking. resume, pause and destroy are forwarded to the
 * mediation adapter.
 */
package xyz.torranor;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ApplovinAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;

import java.util.Map;

/**
 * AppLovin implementation of the banner adapter, using the Google AppLovin adapter.
 */
public class AppLovinBannerAdapter implements BannerAdapter {
    private final static Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * Created once in the constructor and reused for every load and show of this instance.
     */
    private final MediationBannerAdapter bannerAdapter;
    private final CallbackList<AdEvent> listeners = new CallbackList<>();
    private AdConfig adConfig;
    private String placementId;
    /**
     * Set true only by onAdLoaded and cleared by destroy. A later load failure leaves it
     * unchanged.
     */
    private boolean loaded = false;
    /**
     * Taken from the media record's visibility on load. show uses it only when the request gives
     * no autoRefresh.
     */
    private boolean defaultAutoRefresh = false;

    public AppLovinBannerAdapter() {
        bannerAdapter = new ApplovinAdapter();
    }

    @Override
    public void destroy() {
        bannerAdapter.onDestroy();
        loaded = false;
        listeners.clear();
    }

    @Override
    public Object getExtra(String key) {
        if (StringConstants.KEY_AD_CONFIG.equals(key)) {
            return adConfig;
        } else if (StringConstants.KEY_PLACEMENT_ID.equals(key)) {
            return placementId;
        }
        return null;
    }

    @Override
    public void load(Context context, AdRequest request, Map<String, Object> params,
                     AdCallback<AdEvent> callback) {
        CacheConfig cacheConfig = AdUtils.getCacheConfig(params);
        MediaRecord mediaRecord = AdUtils.getMediaRecord(params);
        adConfig = AdUtils.getAdConfig(params);
        // Without an SDK key, the failure goes straight to the given callback before it is added
        // to listeners, so no load-started event is sent.
        if (TextUtils.isEmpty(cacheConfig.getAppLovinSdkKey())) {
            callback.onFailed(this, 100001);
            return;
        }
        Bundle extras = new Bundle();
        // "sdkKey" is the key that AppLovinSdkHelper.createSdk reads in the sibling AppLovin
        // adapters.
        extras.putString("sdkKey", cacheConfig.getAppLovinSdkKey());
        extras.putString("zone_id", adConfig.getAdUnitId());
        extras.putString("placement", request.getPlacement());

        // If the params' size spec does not yield an AdSize, AdSize.MEDIUM_RECTANGLE is used.
        AdSize adSize = AdUtils.toAdSize(AdUtils.getSizeSpec(params), AdSize.MEDIUM_RECTANGLE);
        defaultAutoRefresh = mediaRecord.isVisible();
        // The config's locale becomes the placement id returned by getExtra(KEY_PLACEMENT_ID).
        placementId = adConfig.getLocale();

        listeners.addCallback(callback);
        listeners.setExtras(params);
        listeners.notifyLoadStarted(this);

        final long startTime = SystemClock.elapsedRealtime();
        // Mediation extras come from AdUtils.createExtras(false), and network extras are left
        // empty.
        Bundle mediationExtras = AdUtils.createExtras(false);
        Bundle networkExtras = new Bundle();

        bannerAdapter.requestBannerAd(context, new MediationBannerListener() {
            @Override
            public void zza(MediationBannerAdapter adapter, String name, String info) {
                // Ignored
            }

            @Override
            public void onAdLoaded(MediationBannerAdapter adapter) {
                loaded = true;
                long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                listeners.notifyLoaded(AppLovinBannerAdapter.this, elapsedTime);
            }

            @Override
            public void onAdFailedToLoad(MediationBannerAdapter adapter, int error) {
                long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                // The mediation adapter's error code is passed on unchanged, with the elapsed
                // time.
                listeners.onLoadFailed(AppLovinBannerAdapter.this, error, elapsedTime);
            }

            @Override
            public void onAdOpened(MediationBannerAdapter adapter) {
            }

            @Override
            public void onAdClicked(MediationBannerAdapter adapter) {
                listeners.onClicked(AppLovinBannerAdapter.this);
            }

            @Override
            public void onAdLeftApplication(MediationBannerAdapter adapter) {
                listeners.onLeftApplication(AppLovinBannerAdapter.this);
            }

            @Override
            public void onAdClosed(MediationBannerAdapter adapter) {
                listeners.notifyClosed(AppLovinBannerAdapter.this);
            }
        }, extras, adSize, mediationExtras, networkExtras);
    }

    @Override
    public void show(AdRequest request, AdCallback<AdEvent> callback) {
        ViewGroup container = request.getContainer();
        if (container == null) {
            return;
        }
        listeners.setPlacement(request != null ? request.getPlacement() : null);
        listeners.setShowCallback(callback);
        View view = bannerAdapter.getBannerView();
        if (request.shouldShowContainer()) {
            container.setVisibility(View.VISIBLE);
        }
        if (request.shouldClearContainer()) {
            ViewUtils.clearContainer(container, view);
        }
        // If the view is already in this container, show returns before tracking, so repeated
        // shows do not register tracking again.
        if (view.getParent() == container) {
            return;
        }
        // The request's value wins when set. For example, a null request value and a visible media
        // record give true.
        boolean autoRefresh = request.getAutoRefresh() != null ? request.getAutoRefresh() : defaultAutoRefresh;
        AdUtils.trackView(LOG, 0, view, this, listeners, autoRefresh, null);
        // An Android View can have only one parent, so it is detached from any earlier container
        // before being added here.
        ViewUtils.removeFromParent(view);
        container.addView(view);
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public void resume() {
        bannerAdapter.onResume();
    }

    @Override
    public void pause() {
        bannerAdapter.onPause();
    }
}
