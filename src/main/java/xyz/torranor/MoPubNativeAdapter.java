/*
 * Loads a MoPub native ad through Google's mediation adapter interface and draws it into a
 * container on show. load keeps the config, the size and the media record's visibility, then
 * requests an ad. The listener stores the mapper it receives. show builds a view from that mapper,
 * prepares the container, starts view tracking and adds the view. pause, resume and destroy pass
 * straight to the mediation adapter.
 */
package xyz.torranor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import java.util.Map;

/**
 * MoPub's native adapter. It loads through MoPub's mediation adapter, which hands over a native ad
 * mapper; show renders the mapper with NativeViewRenderer into the request's native layout and
 * attaches it to the container.
 */
public class MoPubNativeAdapter implements NativeAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    /**
     * One mediation adapter for this object's whole life; every load reuses it.
     */
    private final MediationNativeAdapter adapter = new MoPubAdapter();
    private AdConfig adConfig;
    private AdSize adSize;
    /**
     * Fallback for auto refresh in show when the request gives none; taken from the media record's
     * visibility at load.
     */
    private boolean showOnAttach = false;
    private NativeAdMapper adMapper;

    @Override
    public void load(Context context, AdRequest adRequest, Map<String, Object> params, final AdCallback<AdEvent> callback) {
        MediaRecord media = AdUtils.getMediaRecord(params);
        adConfig = AdUtils.getAdConfig(params);
        adSize = AdUtils.getSizeSpec(params);
        showOnAttach = media.isVisible();
        callbacks.addCallback(callback);
        callbacks.setExtras(params);
        callbacks.notifyLoadStarted(this);
        Bundle serverParameters = new Bundle();
        // The unit id travels in the server-parameters Bundle, not in the extras.
        serverParameters.putString("adUnitId", adConfig.getAdUnitId());
        LOG.info("MoPubNative loadAd adId:" + adConfig.getAdUnitId());
        adapter.requestNativeAd(context, new MediationNativeListener() {
            @Override
            public void onAdLoaded(MediationNativeAdapter mediationAdapter, NativeAdMapper mapper) {
                // Kept until destroy; a later load's result replaces it.
                adMapper = mapper;
                callbacks.notifyLoaded(MoPubNativeAdapter.this);
            }

            @Override
            public void onAdFailedToLoad(MediationNativeAdapter mediationAdapter, int errorCode) {
                callbacks.onLoadFailed(MoPubNativeAdapter.this, errorCode);
            }

            @Override
            public void onAdClicked(MediationNativeAdapter mediationAdapter) {
                callbacks.onClicked(MoPubNativeAdapter.this);
            }
        }, serverParameters, AdUtils.createExtras(AdUtils.getTargeting(params)));
    }

    /**
     * With no container, or a mapper the renderer does not draw, it returns before any callback
     * is set. The campaign value names the asset views that take clicks.
     */
    @Override
    public void show(AdRequest adRequest, final AdCallback<AdEvent> callback) {
        ViewGroup container = adRequest.getContainer();
        if (container == null || adMapper == null) return;
        NativeRenderer renderer = adRequest.getRenderer() != null ? adRequest.getRenderer()
                : AdRequest.createRenderer(container.getContext(), adSize);
        View adView = new NativeViewRenderer(adConfig.getCampaign()).renderAd(renderer, container, adMapper);
        if (adView == null) return;
        // Placement and show callback are set only once a view exists, so a failed render leaves
        // the previous ones in place.
        callbacks.setPlacement(adRequest.getPlacement());
        callbacks.setShowCallback(callback);
        if (adRequest.shouldShowContainer())
            container.setVisibility(View.VISIBLE);
        if (adRequest.shouldClearContainer())
            ViewUtils.clearContainer(container, adView);
        // A request value of true or false wins; null falls back to the visibility seen at load,
        // so a visible media record gives true.
        boolean autoRefresh = adRequest.getAutoRefresh() != null ? adRequest.getAutoRefresh() : showOnAttach;
        AdUtils.trackView(LOG, 0, adView, this, callbacks, autoRefresh, null);
        container.addView(adView);
    }

    @Override
    public boolean isReady() {
        // True from the first successful load until destroy, whether or not the ad was shown.
        return adMapper != null;
    }

    @Override
    public Object getExtra(String key) {
        if (StringConstants.KEY_AD_CONFIG.equals(key))
            return adConfig;
        if (StringConstants.KEY_PLACEMENT_ID.equals(key))
            return adConfig != null ? adConfig.getLocale() : null;
        return null;
    }

    @Override
    public void destroy() {
        adapter.onDestroy();
        // With the mapper gone, isReady turns false and show returns at once.
        adMapper = null;
        callbacks.clear();
    }

    @Override
    public void pause() {
        adapter.onPause();
    }

    @Override
    public void resume() {
        adapter.onResume();
    }
}
