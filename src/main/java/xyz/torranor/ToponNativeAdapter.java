/*
 * Loads a native ad and renders it into a caller's container. load saves the config, the size spec
 * and the keywords, builds a NativeAd whose listener reports load success or failure, passes the
 * size as local extras and starts the request. show takes the loaded NativeAdResult and wraps a
 * view holder in a new ATNativeAdView. A NativeAdRenderer fills that holder from the ad data, and
 * the chosen click views are registered. It then places the view in the container and tracks its
 * attachment, registering the adapter with ActivityTracker while attached when the request's
 * context is an Activity. pause, resume and destroy forward to the current ad result when there is
 * one.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.anythink.nativead.api.ATNativeAdView;
import com.google.android.gms.ads.AdSize;
import com.sadads.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToponNativeAdapter implements NativeAdapter {
    private static final Logger LOG = xyz.torranor.LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    /**
     * The campaign string from the config; show splits it on KEYWORD_SEPARATOR and looks only for
     * the click-main-view keyword.
     */
    private String keywords;
    private NativeAd nativeAd;
    private AdConfig adConfig;
    /**
     * The size spec from params; load converts it into adSize, and show uses it to build a default
     * renderer.
     */
    private AdSize adSizeConfig;
    private Point adSize;
    private String adSourceId;
    private boolean showOnAttach = false;

    @Override
    public boolean isReady() {
        // Ready only once the SDK holds a result; a NativeAd that is still loading gives false.
        return nativeAd != null && nativeAd.getAdResult() != null;
    }

    @Override
    public void show(AdRequest adRequest, final AdCallback<AdEvent> callback) {
        ViewGroup container = adRequest.getContainer();
        // With no container, show returns before any callback or view is set up.
        if(container == null) return;
        NativeRenderer renderer;
        if (adRequest.getRenderer() != null) {
            renderer = adRequest.getRenderer();
        } else {
            // Without a renderer on the request, one is built from the container's context and the
            // stored size spec; a null renderer stops show.
            renderer = AdRequest.createRenderer(container.getContext(), adSizeConfig);
        }
        if(renderer == null) return;
        // Expects load to have run, since nativeAd is read here without a null check; a missing
        // result ends show before any callback is stored.
        NativeAdResult adResult = nativeAd.getAdResult();
        if(adResult == null) return;
        callbacks.setPlacement(adRequest != null? adRequest.getPlacement(): null);
        callbacks.setShowCallback(callback);
        // A new ATNativeAdView is made on every show, and the holder's root view is rendered into
        // it through nativeRenderer.
        ATNativeAdView adView = new ATNativeAdView(container.getContext());
        adResult.setListener(new NativeAdViewListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, AdInfo adInfo) {
                callbacks.onImpression(ToponNativeAdapter.this);
            }

            @Override
            public void onAdClicked(ATNativeAdView view, AdInfo adInfo) {
                callbacks.onClicked(ToponNativeAdapter.this);
            }

            @Override
            public void onAdShown(ATNativeAdView view) {

            }

            @Override
            public void onAdClosed(ATNativeAdView view) {

            }

            @Override
            public void onAdShowFailed(ATNativeAdView view, int code) {

            }
        });
        NativeViewHolder holder = renderer.createViewHolder(container);
        final View nativeView = holder.getRootView();
        List<View> clickViews = new ArrayList<>();
        // createView returns the holder's root view every time, so the SDK renders into the view
        // that the caller's renderer built.
        NativeAdRenderer<NativeAdData> nativeRenderer = new NativeAdRenderer<NativeAdData>() {
            @Override
            public View createView(Context context, int networkType) {
                return nativeView;
            }

            @Override
            public void render(View view, NativeAdData nativeAdData) {
                // Cleared at each render so that a media view from an earlier render is not kept
                // as a click target.
                clickViews.clear();
                boolean isNativeExpress = nativeAdData.isNativeExpress();
                String adType = nativeAdData.getAdType();
                View video = nativeAdData.getAdMediaView(holder.getMediaContainer(), null);
                LOG.info("ToponMediationNative renderAdView isNativeExpress:" + isNativeExpress + " adType:" + adType + " mediaView:" + video);
                // Express ads bring a complete view: the root is emptied and the media view fills
                // its width, and the holder's title, icon and text views go unused.
                if (isNativeExpress) {
                    ((ViewGroup) nativeView).removeAllViews();
                    ((ViewGroup) nativeView).addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    ImageLoader.load(nativeAdData.getIconImageUrl(), holder.getIconView());
                    if (video != null) {
                        // The media view may still be attached elsewhere, and Android refuses to
                        // add a View that has a parent, so it is detached first.
                        if(video.getParent() != null) {
                            ((ViewGroup)video.getParent()).removeView(video);
                        }
                        holder.getMediaContainer().addView(video);
                        // A video view also takes clicks; when there is no video, the main image
                        // is loaded into the image view instead.
                        clickViews.add(video);
                    } else {
                        ImageLoader.load(nativeAdData.getMainImageUrl(), holder.getImageView());
                    }
                    AdUtils.setText(holder.getTitleView(), nativeAdData.getTitle());
                    AdUtils.setText(holder.getDescView(), nativeAdData.getDescriptionText());
                    // The CTA text falls back in two steps: the ad's own text, then the download
                    // string resource, then the go string if that resource is empty.
                    String cta = !TextUtils.isEmpty(nativeAdData.getCallToActionText()) ? nativeAdData.getCallToActionText() : container.getContext().getString(R.string.ad_cta_download);
                    if(TextUtils.isEmpty(cta)) {
                        cta = container.getContext().getString(R.string.ad_cta_go);
                    }
                    AdUtils.setText(holder.getCtaView(), cta);


                    ViewGroup adChoice = holder.getAdChoicesContainer();
                    if(adChoice != null) {
                        // An ad-choice icon URL is preferred over the logo bitmap; with neither,
                        // the container is left unchanged.
                        if(!TextUtils.isEmpty(nativeAdData.getAdChoiceIconUrl())) {
                            ImageView adChoiceImage = new ImageView(view.getContext());
                            adChoice.addView(adChoiceImage);
                            ImageLoader.load(nativeAdData.getAdChoiceIconUrl(), adChoiceImage);
                        } else if(nativeAdData.getAdLogo() != null) {
                            ImageView adChoiceImage = new ImageView(view.getContext());
                            adChoice.addView(adChoiceImage);
                            adChoiceImage.setImageBitmap(nativeAdData.getAdLogo());
                        }
                    }
                }
            }
        };
        
        // prepare is first given the renderer, then called again below with the collected click
        // views.
        adResult.prepare(adView, nativeRenderer);
        String[] array = StringUtils.split(keywords, new String[]{StringConstants.KEYWORD_SEPARATOR});
        // The holder's title, description, icon, image and CTA views join any media view already
        // collected as click targets.
        clickViews.addAll(AdUtils.collectViews(holder.getTitleView(), holder.getDescView(), holder.getIconView(), holder.getImageView(), holder.getCtaView()));
        // The whole ad view becomes clickable when the keywords ask for it
        if (ListUtils.contains(array, StringConstants.KEYWORD_CLICK_MAIN_VIEW)) {
            clickViews.add(nativeView);
        }

        // Registers the final click view list on the same ad view.
        adResult.prepare(adView, clickViews, null);
        // Reported before the view is placed in the container.
        callbacks.onShown(this);

        if(adRequest.shouldShowContainer())
            container.setVisibility(View.VISIBLE);
        if(adRequest.shouldClearContainer())
            ViewUtils.clearContainer(container, adView);
        if(adView.getParent() == container) {
            return;
        }

        boolean autoRefresh = adRequest.getAutoRefresh() != null ? adRequest.getAutoRefresh() : showOnAttach;
        
        // On attach, the adapter is registered with ActivityTracker for the request's Activity,
        // and on detach it is unregistered; a context that is not an Activity is skipped both
        // times.
        AdUtils.trackView(LOG, 0, adView, this, callbacks, autoRefresh, new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Context context = adRequest.getContext();
                if(context instanceof Activity) {
                    ActivityTracker.getInstance(context).register((Activity) context, ToponNativeAdapter.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Context context = adRequest.getContext();
                if(context instanceof Activity) {
                    ActivityTracker.getInstance(context).unregister((Activity) context, ToponNativeAdapter.this);
                }
            }
        });

        ViewUtils.removeFromParent(adView);
        container.addView(adView);
    }

    @Override
    public void pause() {
        // Both levels are checked because nativeAd is null before load and after destroy, and its
        // result is null until the ad has loaded.
        if(nativeAd != null) {
            NativeAdResult adResult = nativeAd.getAdResult();
            if(adResult != null)
                adResult.onPause();
        }
    }

    @Override
    public void resume() {
        if(nativeAd != null) {
            NativeAdResult adResult = nativeAd.getAdResult();
            if(adResult != null)
                adResult.onResume();
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            NativeAdResult adResult = nativeAd.getAdResult();
            if (adResult != null) {
                adResult.destroy();
            }
            // Set to null so isReady returns false and pause or resume do nothing until the next
            // load.
            nativeAd = null;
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
        // The config's locale is what getExtra returns under the placement-id key.
        adSourceId = adConfig.getLocale();
        keywords = adConfig.getCampaign();
        callbacks.addCallback(callback);
        callbacks.setExtras(params);
        callbacks.notifyLoadStarted(this);
        String adId = adConfig.getAdUnitId();
        adSizeConfig = AdUtils.getSizeSpec(params);
        // If the conversion gives null, the local extra map stays empty and the SDK receives no
        // width or height.
        adSize = AdUtils.toPoint(context, adSizeConfig);
        NativeAd nativeAd = new NativeAd(context, adId, new NativeAdListener() {
            @Override
            public void onAdLoaded() {
                callbacks.notifyLoaded(ToponNativeAdapter.this);
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                callbacks.onLoadFailed(ToponNativeAdapter.this, 0);
            }
        });
        Map<String, Object> mapLocalExtra = new HashMap<>();
        if(adSize != null) {
            // The converted point's x and y are passed as the requested width and height.
            mapLocalExtra.put("key_width", adSize.x);
            mapLocalExtra.put("key_height", adSize.y);
        }
        nativeAd.setLocalExtra(mapLocalExtra);
        nativeAd.load();
        // The field is replaced only after load() has been called on the new ad.
        this.nativeAd = nativeAd;
    }

}
