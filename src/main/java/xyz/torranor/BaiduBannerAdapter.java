/*
 * Builds a Baidu banner AdView for the config's ad unit id and attaches it to a caller's container
 * on show. load registers the callback and creates the AdView with a listener that marks the ad
 * loaded and relays impression, failure, click and close events. It then places the view in a
 * RelativeLayout sized from the params' size spec. show moves that view into the request's
 * container and starts view tracking. isReady needs both the view and a ready event.
 */
package xyz.torranor;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * Mediation adapter for a Baidu banner ad.
 */
public class BaiduBannerAdapter implements BannerAdapter {
    private final static Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private AdView adView;
    private Context context;
    private AdConfig adConfig;
    private String placementId;
    /**
     * Set by onAdReady and cleared by destroy. A failure does not reset it.
     */
    private boolean loaded;
    private final CallbackList<AdEvent> listeners = new CallbackList<>();
    private boolean defaultAutoRefresh = false;

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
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
    public void load(Context context, AdRequest request, final Map<String, Object> params,
                     AdCallback<AdEvent> callback) {
        this.context = context.getApplicationContext();
        MediaRecord mediaRecord = AdUtils.getMediaRecord(params);
        this.adConfig = AdUtils.getAdConfig(params);

        // Used by show when the request leaves autoRefresh unset.
        this.defaultAutoRefresh = mediaRecord.isVisible();


        // The config's locale is what getExtra(KEY_PLACEMENT_ID) returns.
        this.placementId = adConfig.getLocale();

        listeners.addCallback(callback);
        listeners.setExtras(params);
        listeners.notifyLoadStarted(this);

        String adId = adConfig.getAdUnitId();

        // Both dimensions are passed through ViewUtils.toPx before becoming the wrapper's layout
        // size.
        Point optimalAdSize = AdUtils.toPoint(AdUtils.getSizeSpec(params));

        // Built with the context passed to load, not with the application context stored above.
        AdView adView = new AdView(context,adId);
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdSwitch() {
                LOG.debug("BaiduMediationBanner onAdSwitch");
            }

            @Override
            public void onAdShow(JSONObject info) {
                LOG.debug("BaiduMediationBanner onAdShow");
                listeners.onImpression(BaiduBannerAdapter.this);
            }

            @Override
            public void onAdReady(AdView adView) {
                LOG.debug("BaiduMediationBanner onAdReady");
                loaded = true;
                // Reported without an elapsed time, unlike the AppLovin and AdColony adapters.
                listeners.notifyLoaded(BaiduBannerAdapter.this);
            }

            @Override
            public void onAdFailed(String reason) {
                LOG.debug("BaiduMediationBanner onAdFailed msg:" + reason);
                // The reason text is only logged. Listeners always get -1 as the error code.
                listeners.onLoadFailed(BaiduBannerAdapter.this, -1);
            }

            @Override
            public void onAdClick(JSONObject info) {
                LOG.debug("BaiduMediationBanner onAdClick");
                listeners.onClicked(BaiduBannerAdapter.this);
            }

            @Override
            public void onAdClose(JSONObject info) {
                LOG.debug("BaiduMediationBanner onAdClose");
                listeners.notifyClosed(BaiduBannerAdapter.this);
            }
        });

        // The wrapper gives the AdView its sized parent until show calls removeFromParent and
        // moves it into the caller's container.
        RelativeLayout adContainer = new RelativeLayout(context);
        ViewGroup.LayoutParams paramContainer = new ViewGroup.LayoutParams(ViewUtils.toPx(context, optimalAdSize.x), ViewUtils.toPx(context,optimalAdSize.y));
        adContainer.setLayoutParams(paramContainer);
        LOG.debug("BaiduMediationBanner loadAd adId:" + adId + " adSize:" + optimalAdSize);

        adContainer.addView(adView);
        this.adView = adView;
    }

    @Override
    public void show(AdRequest request, AdCallback<AdEvent> callback) {
        ViewGroup container = request.getContainer();
        if (container == null) {
            return;
        }
        listeners.setPlacement(request != null ? request.getPlacement() : null);
        listeners.setShowCallback(callback);
        View view = adView;
        if (request.shouldShowContainer()) {
            container.setVisibility(View.VISIBLE);
        }
        if (request.shouldClearContainer()) {
            ViewUtils.clearContainer(container, view);
        }
        // Returns early when the view is already in this container, so tracking is not set up
        // twice.
        if (view.getParent() == container) {
            return;
        }
        // For example, a null request value with a visible media record on load gives autoRefresh
        // true.
        boolean autoRefresh = request.getAutoRefresh() != null ? request.getAutoRefresh() : defaultAutoRefresh;
        AdUtils.trackView(LOG, 0, view, this, listeners, autoRefresh, null);
        ViewUtils.removeFromParent(view);
        container.addView(view);
    }

    @Override
    public boolean isReady() {
        return adView != null && loaded;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }

}
