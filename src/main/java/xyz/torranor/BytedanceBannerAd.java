/*
 * Loads one Bytedance express ad for use as a banner and puts its view into a caller's container.
 * load() reads the config, checks that the SDK manager exists, builds an AdSlot sized from the
 * extras, and issues either a banner-express or a native-express request depending on the config's
 * tracking id. Both paths keep the first ad returned, attach an interaction listener and render
 * it, and they report loaded only when rendering succeeds. bannerView and rendered together decide
 * isReady(). show() then moves the view into the request's container, honouring its show and clear
 * flags, and registers it with AdUtils.trackView using an auto-refresh flag taken from the request
 * or from the load-time default.
 */
package xyz.torranor;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Map;

public class BytedanceBannerAd implements BannerAdapter {

    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * Created in the constructor and shared by load(), both SDK listeners and show().
     */
    private final CallbackList<AdEvent> eventDispatcher;
    private TTNativeExpressAd bannerView;
    private Context appContext;
    /**
     * Set from the media record's visibility in load(); false until then.
     */
    private boolean defaultAutoRefresh;
    /**
     * Re-decided on every load(); true selects loadNativeExpressAd, false selects
     * loadBannerExpressAd.
     */
    private boolean useNativeExpress;
    /**
     * Set true only in onRenderSuccess and false only in destroy().
     */
    private boolean rendered;
    private AdConfig adConfig;
    private String placementId;

    public BytedanceBannerAd() {
        this.eventDispatcher = new CallbackList<>();
        this.defaultAutoRefresh = false;
        this.useNativeExpress = false;
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed before being dropped, so isReady() turns false.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }

        this.rendered = false;
        this.eventDispatcher.clear();
    }

    @Override
    public Object getExtra(String key) {

        if (StringConstants.KEY_AD_CONFIG.equals(key)) {
            return adConfig;
        }

        // placementId is filled from adConfig.getLocale() in load(), so this key returns that value.
        if (StringConstants.KEY_PLACEMENT_ID.equals(key)) {
            return placementId;
        }

        return null;
    }

    @Override
    public void load(Context context, AdRequest request, Map<String, Object> extra, AdCallback<AdEvent> callback) {

        appContext = context.getApplicationContext();
        MediaRecord mediaRecord = AdUtils.getMediaRecord(extra);
        adConfig = AdUtils.getAdConfig(extra);
        // This visibility flag becomes the auto-refresh default when the show request leaves it
        // null.
        defaultAutoRefresh = mediaRecord.isVisible();
        placementId = adConfig.getLocale();

        eventDispatcher.addCallback(callback);
        eventDispatcher.setExtras(extra);
        eventDispatcher.notifyLoadStarted(this);

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // A null manager is treated as an uninitialised SDK: the load fails at once with 100001
        // and no request is sent.
        if (ttAdManager == null) {

            LOG.debug("BytedanceMediationBanner onFailed not inited");

            eventDispatcher.onLoadFailed(this, 100001);
            return;
        }

        String adId = adConfig.getAdUnitId();
        // The size spec from the extras becomes a Point whose x and y are passed as the accepted
        // express view width and height.
        Point adSize = AdUtils.toPoint(AdUtils.getSizeSpec(extra));
        // The check ignores case, and any other tracking id, including null, falls to the
        // banner-express request.
        useNativeExpress = StringConstants.TYPE_NATIVE_EXPRESS.equalsIgnoreCase(adConfig.getTrackingId());

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adSize.x, adSize.y)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // The ad native is created from the context passed in, not from the stored application
        // context.
        TTAdNative ttAdNative = ttAdManager.createAdNative(context);

        // The two branches differ only in the SDK load method, and their listeners are identical,
        // so a change to one must be copied to the other.
        if (!useNativeExpress) {
            ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                    LOG.debug("BytedanceMediationBanner onNativeExpressAdLoad:" + ListUtils.describe(ads));

                    // A null or empty result fails the load with code 3.
                    if (ads == null || ads.size() <= 0) {
                        eventDispatcher.onLoadFailed(BytedanceBannerAd.this, 3);
                        return;
                    }

                    // Only the first ad is kept and rendered; any further ads in the list are
                    // ignored.
                    bannerView = ads.get(0);
                    bannerView.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                        @Override
                        public void onAdClicked(View view, int type) {

                            LOG.debug("BytedanceMediationBanner onAdClicked");

                            eventDispatcher.onClicked(BytedanceBannerAd.this);
                        }

                        @Override
                        public void onAdShow(View view, int type) {

                            // Only logged; no event is dispatched from here.
                            LOG.debug("BytedanceMediationBanner onAdShow");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {

                            LOG.debug("BytedanceMediationBanner onRenderFail");

                            // The SDK's render code and message are dropped, and the failure is
                            // reported with code 0.
                            eventDispatcher.onLoadFailed(BytedanceBannerAd.this, 0);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {

                            LOG.debug("BytedanceMediationBanner onRenderSuccess");

                            // The flag is set before notifyLoaded so that a listener calling
                            // isReady() already gets true.
                            rendered = true;
                            eventDispatcher.notifyLoaded(BytedanceBannerAd.this);
                        }
                    });

                    // Loaded is not reported here; it arrives only through onRenderSuccess, or a
                    // failure through onRenderFail.
                    bannerView.render();
                }

                @Override
                public void onError(int code, String msg) {

                    LOG.debug("BytedanceMediationBanner onError:" + code + ":" + msg);

                    // The SDK's error code is passed through unchanged.
                    eventDispatcher.onLoadFailed(BytedanceBannerAd.this, code);
                }
            });
        } else {
            ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                    LOG.debug("BytedanceMediationBanner onNativeExpressAdLoad:" + ListUtils.describe(ads));

                    if (ads == null || ads.size() <= 0) {
                        eventDispatcher.onLoadFailed(BytedanceBannerAd.this, 3);
                        return;
                    }

                    bannerView = ads.get(0);
                    bannerView.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                        @Override
                        public void onAdClicked(View view, int type) {

                            LOG.debug("BytedanceMediationBanner onAdClicked");

                            eventDispatcher.onClicked(BytedanceBannerAd.this);
                        }

                        @Override
                        public void onAdShow(View view, int type) {

                            LOG.debug("BytedanceMediationBanner onAdShow");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {

                            LOG.debug("BytedanceMediationBanner onRenderFail");

                            eventDispatcher.onLoadFailed(BytedanceBannerAd.this, 0);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {

                            LOG.debug("BytedanceMediationBanner onRenderSuccess");

                            rendered = true;
                            eventDispatcher.notifyLoaded(BytedanceBannerAd.this);
                        }
                    });

                    bannerView.render();
                }

                @Override
                public void onError(int code, String msg) {

                    LOG.debug("BytedanceMediationBanner onError:" + code + ":" + msg);

                    eventDispatcher.onLoadFailed(BytedanceBannerAd.this, code);
                }
            });
        }
    }

    @Override
    public boolean isReady() {
        // A fetched ad is not enough; its render must also have succeeded.
        return bannerView != null && rendered;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show(AdRequest adRequest, AdCallback<AdEvent> callback) {

        ViewGroup vgContainer = adRequest.getContainer();
        if (vgContainer == null) {
            // A request without a container returns silently, before placement or show callback
            // are recorded.
            return;
        }

        eventDispatcher.setPlacement(adRequest != null ? adRequest.getPlacement() : null);
        eventDispatcher.setShowCallback(callback);

        View vBannerView = bannerView.getExpressAdView();

        // The container is made visible only when the request asks for it.
        if (adRequest.shouldShowContainer()) {
            vgContainer.setVisibility(ViewGroup.VISIBLE);
        }

        if (adRequest.shouldClearContainer()) {
            ViewUtils.clearContainer(vgContainer, vBannerView);
        }

        // If the view already sits in this container, show() stops here, so trackView is not
        // called again and the view is not re-added.
        if (vBannerView.getParent() == vgContainer) {
            return;
        }

        // Example: with getAutoRefresh() null and a media record that was visible at load,
        // autoRefresh is true; an explicit false from the request overrides that default.
        boolean autoRefresh = adRequest.getAutoRefresh() != null ? adRequest.getAutoRefresh() : defaultAutoRefresh;
        AdUtils.trackView(LOG, 0, vBannerView, this, eventDispatcher, autoRefresh, null);

        // The view must leave any previous parent first, because Android's addView throws
        // IllegalStateException for a view that still has a parent.
        ViewUtils.removeFromParent(vBannerView);

        vgContainer.addView(vBannerView);
    }
}
