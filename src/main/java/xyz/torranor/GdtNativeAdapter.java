/*
 * Loads one unified native ad and renders it into a caller's view hierarchy. load copies config
 * from the load params, starts a NativeUnifiedAD request and, through its listener, stores the
 * first returned item in nativeAd once it is usable, reporting start, success or failure through
 * callbacks. show needs that item: it picks or creates a renderer, fills the holder's views, wraps
 * the root view in a NativeAdContainer, binds clicks, exposure and any video, and attaches the
 * wrapper to the request's container. isReady, resume and destroy each key off nativeAd.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sadads.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapts one unified native ad from the SDK to NativeAdapter. load fetches the ad and keeps it
 * in nativeAd. show renders it into the request's container and binds click, exposure and video
 * handling.
 */
public class GdtNativeAdapter implements NativeAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * Holds the load callback and, once show runs, the show callback; the SDK listeners below
     * report their events through it.
     */
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    /**
     * Set on each load from MediaRecord.isVisible() and false before the first load; show falls
     * back to it when the request has no auto-refresh value.
     */
    private boolean defaultAutoRefresh = false;
    private AdConfig adConfig;
    /**
     * The config's locale, returned by getExtra under KEY_PLACEMENT_ID.
     */
    private String placementId;
    /**
     * Null until a load succeeds, and for a video item until its video is cached; show reads it
     * without a null check, so show must follow a successful load.
     */
    private NativeUnifiedADData nativeAd;
    /**
     * The config's campaign string; show splits it into tokens to decide whether the root view is
     * clickable.
     */
    private String extraConfig;
    /**
     * Size spec from the load params, used only to create a renderer when the request brings none.
     */
    private AdSize adSize;
    /**
     * In show, x becomes the root view's layout width and y its layout height.
     */
    private Point containerSize;

    /**
     * Releases the loaded item and drops all callbacks. isReady is false afterwards, and show
     * needs a new load before it can run again.
     */
    @Override
    public void destroy() {
        // The null check lets destroy run before any load or more than once; the SDK item is
        // destroyed before the reference is dropped.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        // After this clear, a later load registers its callback again before sending any
        // notification.
        callbacks.clear();
    }

    /**
     * Only the two keys below are answered; any other name, null included, gives null.
     */
    @Override
    public Object getExtra(String name) {
        if (StringConstants.KEY_AD_CONFIG.equals(name)) {
            return adConfig;
        }
        else if (StringConstants.KEY_PLACEMENT_ID.equals(name)) {
            return placementId;
        }
        return null;
    }

    /**
     * Config, the auto-refresh default and the container size are stored before the request starts
     * because show reads them later. The listener methods below may run after this method has
     * returned.
     */
    @Override
    public void load(final Context context,
                       final AdRequest adRequest,
                       final Map<String, Object> loadParams,
                       final AdCallback<AdEvent> callback) {
        MediaRecord mediaRecord = AdUtils.getMediaRecord(loadParams);
        adConfig = AdUtils.getAdConfig(loadParams);
        // The media record's visibility becomes the auto-refresh default that show uses.
        defaultAutoRefresh = mediaRecord.isVisible();
        placementId = adConfig.getLocale();
        extraConfig = adConfig.getCampaign();
        // The caller's callback is added before notifyLoadStarted, so the start event is sent
        // after it is registered.
        callbacks.addCallback(callback);
        callbacks.setExtras(loadParams);
        callbacks.notifyLoadStarted(this);
        String adUnitId = adConfig.getAdUnitId();
        // containerSize is applied to the rendered root view in show. When it is null, the
        // renderer's own layout size stays.
        containerSize = AdUtils.toPoint(context, AdUtils.getSizeSpec(loadParams));
        // The same size spec is read a second time, here kept for renderer creation rather than
        // view sizing.
        adSize = AdUtils.getSizeSpec(loadParams);

        // Each listener path ends in notifyLoaded or onLoadFailed, with a video item first waiting
        // for the preloadVideo result.
        final NativeUnifiedAD adManager = new NativeUnifiedAD(context,
                adUnitId,
                new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> nativeUnifiedADData) {
                        LOG.info("GdtMediationNative onADLoaded size:" + ListUtils.size(nativeUnifiedADData));
                        // An empty result is reported as a load failure with code 3.
                        if (ListUtils.size(nativeUnifiedADData) <= 0) {
                            callbacks.onLoadFailed(GdtNativeAdapter.this, 3);
                            return;
                        }
                        // Only the first item is kept; any further items in the list are dropped.
                        final NativeUnifiedADData data = nativeUnifiedADData.get(0);
                        LOG.info("GdtMediationNative AdPatternType:" + data.getAdPatternType());
                        // video ads are only reported as loaded once the video is cached
                        if (data.getAdPatternType() == 2) {
                            // Until the cache result arrives nativeAd keeps whatever value it had
                            // before, so isReady still reflects an earlier item.
                            data.preloadVideo(new VideoPreloadListener() {
                                @Override
                                public void onVideoCacheFailed(int code, String message) {
                                    LOG.info("GdtMediationNative onVideoCacheFailed code:" + code + " msg:" + message);
                                    // The cache failure code is passed on as the load failure
                                    // code.
                                    callbacks.onLoadFailed(GdtNativeAdapter.this, code);
                                }

                                @Override
                                public void onVideoCached() {
                                    LOG.info("GdtMediationNative onVideoCached");
                                    nativeAd = data;
                                    callbacks.notifyLoaded(GdtNativeAdapter.this);
                                }
                            });
                        } else {
                            // Items that are not type 2 are ready at once and stored without any
                            // preload.
                            nativeAd = data;
                            callbacks.notifyLoaded(GdtNativeAdapter.this);
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        LOG.info("GdtMediationNative onNoAD code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                        // The SDK's error code is forwarded unchanged as the load failure code.
                        callbacks.onLoadFailed(GdtNativeAdapter.this, adError.getErrorCode());
                    }
                });
        adManager.setVideoPlayPolicy(1);
        adManager.setVideoADContainerRender(1);
        // The request is started only after the two policy setters above, so they apply to this
        // load.
        adManager.loadData(1);
    }

    /**
     * Builds the ad view from the renderer's holder, fills it from nativeAd and binds it. Expects
     * a completed load. With no container, or when no renderer can be made, it returns without
     * touching the callbacks.
     */
    @Override
    public void show(final AdRequest adRequest,
                       final AdCallback<AdEvent> callback) {
        ViewGroup container = adRequest.getContainer();
        if (container == null) {
            return;
        }
        NativeRenderer nativeRenderer;
        // A renderer on the request takes precedence; otherwise one is built from the container's
        // context and the adSize kept at load.
        if (adRequest.getRenderer() != null) {
            nativeRenderer = adRequest.getRenderer();
        } else {
            nativeRenderer = AdRequest.createRenderer(container.getContext(), adSize);
        }
        // A null renderer, whether from the request or from createRenderer, also returns before
        // any callback is set.
        if (nativeRenderer == null) {
            return;
        }
        callbacks.setPlacement(adRequest != null ? adRequest.getPlacement() : null);
        // The show callback is set before any binding, so click and exposure events from the SDK
        // can reach it.
        callbacks.setShowCallback(callback);
        final NativeViewHolder holder = nativeRenderer.createViewHolder(container);

        // The root view is wrapped in a NativeAdContainer; the SDK binds to this wrapper, and the
        // wrapper is the view that gets tracked and attached.
        NativeAdContainer adContainer = new NativeAdContainer(container.getContext());
        View itemView = holder.getRootView();
        // The size is applied only when the root view already has LayoutParams; with null
        // LayoutParams nothing is changed.
        if (containerSize != null) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = containerSize.x;
                layoutParams.height = containerSize.y;
            }
        }
        adContainer.addView(itemView);

        // The pattern type decides which images load: types 1, 2 and 4 use getImgUrl, type 3 uses
        // the first entry of getImgList, and any other type loads no image.
        int adType = nativeAd.getAdPatternType();
        if (adType == 4 || adType == 1 || adType == 2) {
            ImageLoader.load(nativeAd.getIconUrl(), holder.getIconView());
            ImageLoader.load(nativeAd.getImgUrl(), holder.getImageView());
        }
        if (adType == 3) {
            ImageLoader.load(nativeAd.getIconUrl(), holder.getIconView());
            // For type 3 the image list needs at least one entry.
            ImageLoader.load(nativeAd.getImgList().get(0), holder.getImageView());
        }

        AdUtils.setText(holder.getTitleView(), nativeAd.getTitle());
        AdUtils.setText(holder.getDescView(), nativeAd.getDesc());

        String ctaText;
        // CTA text falls back in two steps: an app ad with empty SDK text gets ad_cta_download,
        // any other ad keeps the SDK text, and text still empty becomes ad_cta_go. For example a
        // non-app ad with empty text shows ad_cta_go, while an app ad with its own text keeps it.
        if (nativeAd.isAppAd() && TextUtils.isEmpty(nativeAd.getCTAText())) {
            ctaText = container.getContext().getString(R.string.ad_cta_download);
        } else {
            ctaText = nativeAd.getCTAText();
        }

        if (TextUtils.isEmpty(ctaText)) {
            ctaText = container.getContext().getString(R.string.ad_cta_go);
        }
        AdUtils.setText(holder.getCtaView(), ctaText);

        // The campaign string is split into tokens. If one of them is KEYWORD_CLICK_MAIN_VIEW, the
        // whole root view becomes clickable, in addition to the title, description, icon, image
        // and CTA.
        String[] configTokens = StringUtils.split(extraConfig, new String[]{StringConstants.KEYWORD_SEPARATOR});
        // The title, description, icon, image and CTA views are always clickable; they are copied
        // into a new ArrayList so the root view can be appended.
        List<View> clickableViews = new ArrayList<>(AdUtils.collectViews(holder.getTitleView(), holder.getDescView(),
                holder.getIconView(),
                holder.getImageView(),
                holder.getCtaView()));
        if (ListUtils.contains(configTokens, StringConstants.KEYWORD_CLICK_MAIN_VIEW)) {
            clickableViews.add(itemView);
        }
        nativeAd.bindAdToView(container.getContext(), adContainer, null, clickableViews);
        // bindCTAViews runs only when the SDK itself supplied CTA text; when the text came from
        // string resources the CTA view is bound only as an ordinary clickable view.
        if (!TextUtils.isEmpty(nativeAd.getCTAText())) {
            List<View> ctaViews = AdUtils.collectViews(new View[]{holder.getCtaView()});
            nativeAd.bindCTAViews(ctaViews);
        }
        // Clicks and exposures are forwarded to callbacks; errors and status changes are only
        // logged.
        nativeAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                LOG.info("GdtMediationNative onADClicked");
                callbacks.onClicked(GdtNativeAdapter.this);
            }

            @Override
            public void onADError(AdError adError) {
                LOG.info("GdtMediationNative onADError code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
            }

            @Override
            public void onADExposed() {
                LOG.info("GdtMediationNative onADExposed");
                // The impression comes from the SDK's exposure event, not from the onShown call
                // below.
                callbacks.onImpression(GdtNativeAdapter.this);
            }

            @Override
            public void onADStatusChanged() {
                LOG.info("GdtMediationNative onADStatusChanged");
            }
        });

        ViewGroup mediaContainer = holder.getMediaContainer();
        // Video binding needs both a type 2 item and a media container from the holder; without
        // the container a video item shows only its icon and image.
        final boolean withVideo = adType == 2 && mediaContainer != null;
        if (withVideo) {
            // A new MediaView is created and added to the holder's media container on each show.
            MediaView mediaView = new MediaView(container.getContext());
            mediaContainer.addView(mediaView);
            // Autoplay is muted only when adConfig exists and is in test mode; the detail page
            // always plays with sound.
            nativeAd.bindMediaView(mediaView,
                    new VideoOption.Builder()
                            .setAutoPlayMuted(adConfig != null && adConfig.isTestMode())
                            .setDetailPageMuted(false)
                            .build(),
                    new NativeADMediaListener() {
                        // Every media event below is only logged; none reaches callbacks.
                        @Override
                        public void onVideoClicked() {
                            LOG.info("GdtMediationNative onVideoClicked");
                        }

                        @Override
                        public void onVideoCompleted() {
                            LOG.info("GdtMediationNative onVideoCompleted");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            LOG.info("GdtMediationNative onVideoError code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                        }

                        @Override
                        public void onVideoInit() {
                            LOG.info("GdtMediationNative onVideoInit");
                        }

                        @Override
                        public void onVideoLoaded(int duration) {
                            LOG.info("GdtMediationNative onVideoLoaded:" + duration);
                        }

                        @Override
                        public void onVideoLoading() {
                            LOG.info("GdtMediationNative onVideoLoading");
                        }

                        @Override
                        public void onVideoPause() {
                            LOG.info("GdtMediationNative onVideoPause");
                        }

                        @Override
                        public void onVideoReady() {
                            LOG.info("GdtMediationNative onVideoReady");
                        }

                        @Override
                        public void onVideoResume() {
                            LOG.info("GdtMediationNative onVideoResume");
                        }

                        @Override
                        public void onVideoStart() {
                            LOG.info("GdtMediationNative onVideoStart");
                        }

                        @Override
                        public void onVideoStop() {
                            LOG.info("GdtMediationNative onVideoStop");
                        }
                    });
        }
        // Shown is reported before the view is attached or made visible.
        callbacks.onShown(this);
        if (adRequest.shouldShowContainer()) {
            container.setVisibility(View.VISIBLE);
        }
        if (adRequest.shouldClearContainer()) {
            ViewUtils.clearContainer(container, adContainer);
        }
        if (adContainer.getParent() == container) {
            return;
        }
        // An auto-refresh value on the request wins over the default taken from the media record at
        // load time.
        boolean autoRefresh = adRequest.getAutoRefresh() != null ? adRequest.getAutoRefresh() : defaultAutoRefresh;
        // trackView is given the wrapper. Its attach listener registers this adapter with
        // ActivityTracker for the request's Activity and unregisters it on detach; for a
        // non-Activity context it does nothing.
        AdUtils.trackView(LOG, 0, adContainer, this, callbacks, autoRefresh, new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                Context context = adRequest.getContext();
                if (context instanceof Activity) {
                    ActivityTracker.getInstance(context).register((Activity) context, GdtNativeAdapter.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                Context context = adRequest.getContext();
                if (context instanceof Activity) {
                    ActivityTracker.getInstance(context).unregister((Activity) context, GdtNativeAdapter.this);
                }
            }
        });
        // A view cannot have two parents, so the wrapper leaves any old parent first; it is added
        // only after trackView so the attach listener sees the attachment.
        ViewUtils.removeFromParent(adContainer);
        container.addView(adContainer);
    }

    @Override
    public boolean isReady() {
        // True from a successful load until destroy; showing the item does not clear it.
        return nativeAd != null;
    }

    @Override
    public void resume() {
        // Forwarded to the SDK item only once one is loaded; pause below does nothing.
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    @Override
    public void pause() {
    }

}
