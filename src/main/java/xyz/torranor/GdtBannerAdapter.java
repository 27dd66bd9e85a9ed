/*
 * Wraps a GDT banner ad for the mediation layer. load reads the config and media record from the
 * extras, then builds either a UnifiedBannerView or a NativeExpressAD, depending on whether the
 * tracking id names native-express. SDK callbacks are relayed into a CallbackList that passes them
 * on to the registered callback. The SDK ad object is kept in the untyped adView field, and
 * adLoaded is set from the receive or render-success callback; isReady needs both. show must
 * follow load: it attaches the stored view to the request's container and starts view tracking.
 * destroy releases the SDK view and clears the listeners.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

public class GdtBannerAdapter implements BannerAdapter {
    private static final Logger log = LoggerFactory.getLogger(StringConstants.LOGGER_GDT);

    private Context appContext;
    /**
     * Set true only by onADReceive or onRenderSuccess and reset by destroy; isReady combines it
     * with adView being non-null.
     */
    private boolean adLoaded;
    private AdConfig adConfig;
    /**
     * Holds either a UnifiedBannerView or the first NativeExpressADView of a loaded list; show and
     * destroy branch on its runtime type.
     */
    private Object adView;
    /**
     * Relays SDK events to the load callback and, once show has run, to the show callback; destroy
     * clears it.
     */
    private final CallbackList<AdEvent> adListeners = new CallbackList<>();
    /**
     * Taken from the config's locale rather than the ad unit id, and returned by getExtra under
     * KEY_PLACEMENT_ID.
     */
    private String placementId;

    @Override
    public void load(Context context, AdRequest adRequest, Map<String, Object> extraMap, AdCallback<AdEvent> adCallback) {
        this.appContext = context.getApplicationContext();
        MediaRecord mediaRecord = AdUtils.getMediaRecord(extraMap);
        //广告配置
        this.adConfig = AdUtils.getAdConfig(extraMap);

        // The media record's visibility becomes the default auto refresh flag, which show uses
        // when the request gives none.
        autoRefresh = mediaRecord.isVisible();

        //广告id
        this.placementId = adConfig.getLocale();

        // The listener and extras are set before notifyLoadStarted so that event reaches the callback.
        adListeners.addCallback(adCallback);
        adListeners.setExtras(extraMap);
        adListeners.notifyLoadStarted(this);

        // The context passed in, not the stored application context, must be an Activity;
        // otherwise the load fails with code 100009 right after notifyLoadStarted.
        if (!(context instanceof Activity)) {
            log.debug("GdtMediationBanner onFailed no activity");
            adListeners.onLoadFailed(this, 100009);
            return;
        }
        Activity activity = (Activity) context;

        String adUnitId = adConfig.getAdUnitId();
        // The size spec from the extras becomes a Point whose x and y are the native-express
        // ADSize width and height; only the express branch uses it.
        Point bannerPoint = AdUtils.toPoint(AdUtils.getSizeSpec(extraMap));
        // Native-express is chosen when the tracking id equals TYPE_NATIVE_EXPRESS ignoring case;
        // any other value, null included, takes the unified banner branch.
        isExpress = StringConstants.TYPE_NATIVE_EXPRESS.equalsIgnoreCase(adConfig.getTrackingId());
        if(!isExpress) {
            // Each SDK callback maps to one CallbackList event, except overlay open and close,
            // which are only logged.
            UnifiedBannerView bannerView = new UnifiedBannerView(activity, adUnitId, new UnifiedBannerADListener() {
                @Override
                public void onADReceive() {
                    log.debug("GdtMediationBanner onADReceive");
                    adLoaded = true;
                    adListeners.notifyLoaded(GdtBannerAdapter.this);
                }

                @Override
                public void onADExposure() {
                    log.debug("GdtMediationBanner onADExposure");
                    adListeners.onImpression(GdtBannerAdapter.this);
                }

                @Override
                public void onADClosed() {
                    log.debug("GdtMediationBanner onADClosed");
                    adListeners.notifyClosed(GdtBannerAdapter.this);
                }

                @Override
                public void onADClicked() {
                    log.debug("GdtMediationBanner onADClicked");
                    adListeners.onClicked(GdtBannerAdapter.this);
                }

                @Override
                public void onADLeftApplication() {
                    log.debug("GdtMediationBanner onADLeftApplication");
                    adListeners.onLeftApplication(GdtBannerAdapter.this);
                }

                @Override
                public void onADOpenOverlay() {
                    log.debug("GdtMediationBanner onADOpenOverlay");
                }

                @Override
                public void onADCloseOverlay() {
                    log.debug("GdtMediationBanner onADCloseOverlay");
                }

                @Override
                public void onNoAD(AdError adError) {
                    log.debug("GdtMediationBanner onNoAD code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                    adListeners.onLoadFailed(GdtBannerAdapter.this, adError.getErrorCode());
                }
            });
            // 加载广告
            bannerView.loadAD();

            // adView is stored right after loadAD, before any ad has arrived, so readiness depends
            // on adLoaded, not on adView alone.
            adView = bannerView;
        }else{
            // The express ad is built with the size from bannerPoint, and the view is stored only
            // once onADLoaded delivers a non-empty list.
            NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(bannerPoint.x, bannerPoint.y), adUnitId, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    log.debug("GdtMediationBanner onADLoaded:" + ListUtils.size(adList));
                    // Only the first ad in the list is used. Readiness waits for onRenderSuccess;
                    // onRenderFail fails the load with code -1, so adLoaded stays false.
                    if(ListUtils.size(adList) > 0){
                        adList.get(0).render();
                        adView = adList.get(0);
                    }else{
                        adListeners.onLoadFailed(GdtBannerAdapter.this, -1);
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                    log.debug("GdtMediationBanner onRenderSuccess");
                    adLoaded = true;
                    adListeners.notifyLoaded(GdtBannerAdapter.this);
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                    log.debug("GdtMediationBanner onRenderFail");
                    adListeners.onLoadFailed(GdtBannerAdapter.this, -1);
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                    log.debug("GdtMediationBanner onADExposure");
                    adListeners.onImpression(GdtBannerAdapter.this);
                }

                @Override
                public void onADClicked(NativeExpressADView adView) {
                    log.debug("GdtMediationBanner onADClicked");
                    adListeners.onClicked(GdtBannerAdapter.this);
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    log.debug("GdtMediationBanner onADClosed");
                    adListeners.notifyClosed(GdtBannerAdapter.this);
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                    log.debug("GdtMediationBanner onADLeftApplication");
                    adListeners.onLeftApplication(GdtBannerAdapter.this);
                }

                @Override
                public void onADOpenOverlay(NativeExpressADView adView) {
                    log.debug("GdtMediationBanner onADOpenOverlay");
                }

                @Override
                public void onNoAD(AdError adError) {
                    log.debug("GdtMediationBanner onNoAD code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                    adListeners.onLoadFailed(GdtBannerAdapter.this, adError.getErrorCode());
                }
            }); // 传入ADSize
            // A count of 1 matches onADLoaded, which uses only the first entry of the list.
            nativeExpressAD.loadAD(1);
        }
    }

    /**
     * Default for auto refresh, set from the media record in load; a non-null getAutoRefresh on
     * the show request overrides it.
     */
    private boolean autoRefresh = false;
    /**
     * Records which branch load took; it is set on each load that passes the Activity check.
     */
    private boolean isExpress = false;

    @Override
    public void show(AdRequest adRequest, AdCallback<AdEvent> adCallback) {
        ViewGroup bannerContainer = adRequest.getContainer();
        if (bannerContainer == null) {
            return;
        }
        // The placement and show callback are handed to the listener list before the view is
        // attached.
        adListeners.setPlacement(adRequest != null ? adRequest.getPlacement() : null);
        adListeners.setShowCallback(adCallback);

        View view;
        // Any adView that is not a UnifiedBannerView is cast to NativeExpressADView, so show
        // expects load to have stored one of the two types.
        if(adView instanceof UnifiedBannerView) {
            view = (UnifiedBannerView) adView;
        }else{
            view = (NativeExpressADView) adView;
        }

        if (adRequest.shouldShowContainer()) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        if (adRequest.shouldClearContainer()) {
            ViewUtils.clearContainer(bannerContainer, view);
        }

        if (view.getParent() == bannerContainer) {   // 无需重复添加
            return;
        }

        boolean autoRefresh = adRequest.getAutoRefresh() != null ? adRequest.getAutoRefresh() : this.autoRefresh;
        // 设置自动刷新
        AdUtils.trackView(log, 0, view, this, adListeners, autoRefresh, null);

        // The view is detached from any earlier parent before addView, because Android throws when
        // a view that already has a parent is added.
        ViewUtils.removeFromParent(view);

        bannerContainer.addView(view);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Calls the SDK destroy that matches the stored type, then drops the view and clears the
     * listeners; isReady stays false until a new load succeeds.
     */
    @Override
    public void destroy() {
        if (adView != null) {
            if(adView instanceof UnifiedBannerView) {
                ((UnifiedBannerView) adView).destroy();
            }
            if(adView instanceof NativeExpressADView) {
                ((NativeExpressADView) adView).destroy();
            }
            adView = null;
        }

        this.adLoaded = false;
        adListeners.clear();
    }

    @Override
    public Object getExtra(String key) {
        if (StringConstants.KEY_AD_CONFIG.equals(key)) {
            return adConfig;
        }
        if (StringConstants.KEY_PLACEMENT_ID.equals(key)) {
            return placementId;
        }
        return null;
    }

    @Override
    public boolean isReady() {
        return adView != null && adLoaded;
    }
}
