/*
 * Wraps a BannerView behind the BannerAdapter contract. load builds a new BannerView for the
 * configured ad unit, routes its listener events into a CallbackList and starts the request;
 * loaded becomes true only when onAdLoaded arrives. show moves that view into the request's
 * container and hands it to AdUtils.trackView with an auto-refresh choice. destroy releases the
 * view and clears callbacks, after which isReady is false until the next load.
 */
package xyz.torranor;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class ToponBannerAdapter implements BannerAdapter {
    private static final Logger LOG = xyz.torranor.LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    private BannerView bannerView;
    private AdConfig adConfig;
    private String adSourceId;
    /**
     * Read from the media record's visibility on each load; it is the auto-refresh default when
     * the request gives none.
     */
    private boolean showOnAttach = false;
    /**
     * Reset at the start of each load and set by the listener, so isReady stays false while a new
     * request is in flight.
     */
    private boolean loaded = false;

    @Override
    public boolean isReady() {
        return bannerView != null && loaded;
    }

    @Override
    public void show(AdRequest adRequest, final AdCallback<AdEvent> callback) {
        ViewGroup container = adRequest.getContainer();
        // With no container, show returns before touching callbacks or the view.
        if(container == null) return;
        callbacks.setPlacement(adRequest != null? adRequest.getPlacement(): null);
        callbacks.setShowCallback(callback);
        View adView = this.bannerView;
        if(adRequest.shouldShowContainer())
            container.setVisibility(View.VISIBLE);
        if(adRequest.shouldClearContainer())
            ViewUtils.clearContainer(container, adView);
        // Already in this container: return before trackView runs a second time for the same
        // placement.
        if(adView.getParent() == container) {
            return;
        }
        // The request's value wins. For example, a null getAutoRefresh() with showOnAttach true
        // gives true, while an explicit false gives false.
        boolean autoRefresh = adRequest.getAutoRefresh() != null ? adRequest.getAutoRefresh() : showOnAttach;
        
        AdUtils.trackView(LOG, 0, adView, this, callbacks, autoRefresh, null);
        // Detached first, because Android does not allow a View that still has a parent to be
        // added to another ViewGroup.
        ViewUtils.removeFromParent(adView);
        container.addView(adView);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        callbacks.clear();
    }

    @Override
    public Object getExtra(String key) {
        if(StringConstants.KEY_AD_CONFIG.equals(key))
            return adConfig;
        if(StringConstants.KEY_PLACEMENT_ID.equals(key))
            return adSourceId;
        return null;
    }
    @Override
    public void load(Context context, AdRequest adRequest, Map<String, Object> params, final AdCallback<AdEvent> callback) {
        MediaRecord media = AdUtils.getMediaRecord(params);
        adConfig = AdUtils.getAdConfig(params);
        showOnAttach = media.isVisible();
        // The config's locale is what getExtra hands out under the placement-id key.
        adSourceId = adConfig.getLocale();
        callbacks.addCallback(callback);
        callbacks.setExtras(params);
        callbacks.notifyLoadStarted(this);
        // Cleared before the new request so that readiness reflects this load, not an earlier one.
        loaded = false;
        String adId = adConfig.getAdUnitId();
        Point adSize = AdUtils.toPoint(AdUtils.getSizeSpec(params));
        BannerView bannerView = new BannerView(context);
        bannerView.setUnitId(adId);
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                loaded = true;
                callbacks.notifyLoaded(ToponBannerAdapter.this);
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                // The AdError is not passed on; every load failure is reported with code 0.
                callbacks.onLoadFailed(ToponBannerAdapter.this, 0);
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                callbacks.onClicked(ToponBannerAdapter.this);
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                callbacks.onImpression(ToponBannerAdapter.this);
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                callbacks.notifyClosed(ToponBannerAdapter.this);
            }

            @Override
            public void onAdRefreshed(AdError adError) {

            }

            @Override
            public void onAdCustom(AdInfo adInfo) {

            }
        });
        LOG.info("ToponMediationBanner loadAd adId:" + adId + " adSize:" + adSize);
        bannerView.load();
        // The field is replaced only after load() has been called on the new view.
        this.bannerView = bannerView;
    }
}
