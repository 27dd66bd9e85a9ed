/*
 * Loads and shows a banner from the SDK in one of two forms chosen per load by the config's
 * tracking id: a HyAdXOpenBannerAd, or a HyAdXOpenImageAd with a random style. Either object is
 * kept in adView, and show and destroy branch on its runtime type. The listener of each form sets
 * loaded and reports through callbacks. show takes the SDK's view, attaches it to the request's
 * container, tracks it for auto-refresh and then calls the SDK's show.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenBannerAd;
import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenImageAd;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenBannerListener;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;

import java.util.Map;
import java.util.Random;

public class HyBannerAdapter implements BannerAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    /**
     * Taken from MediaRecord.isVisible() on each load; show uses it as the auto-refresh default.
     */
    private boolean showOnAttach = false;
    private AdConfig adConfig;
    /**
     * Holds a HyAdXOpenBannerAd or a HyAdXOpenImageAd once load has reached an Activity, and null
     * before that.
     */
    private Object adView;
    private String slotId;
    private Context appContext;
    /**
     * Set by the success event of whichever form was created; only destroy clears it.
     */
    private boolean loaded;

    /**
     * True when the config's tracking id equals TYPE_IMAGE, ignoring case; it selects the image
     * form in load.
     */
    private boolean isImageAd = false;

    @Override
    public void destroy() {
        // destroy keeps the adView reference, so isReady turns false through loaded alone.
        if (adView != null) {
            if (adView instanceof HyAdXOpenBannerAd) {
                ((HyAdXOpenBannerAd) adView).destroy();
            }
            if (adView instanceof HyAdXOpenImageAd) {
                ((HyAdXOpenImageAd) adView).destroy();
            }
        }
        loaded = false;
        callbacks.clear();
    }

    @Override
    public Object getExtra(String name) {
        if (StringConstants.KEY_AD_CONFIG.equals(name)) {
            return adConfig;
        }
        else if (StringConstants.KEY_PLACEMENT_ID.equals(name)) {
            // The config's locale, stored as slotId, answers KEY_PLACEMENT_ID.
            return slotId;
        }
        return null;
    }

    @Override
    public void load(final Context context,
                       final AdRequest adRequest,
                       final Map<String, Object> loadParams,
                       final AdCallback<AdEvent> callback) {
        appContext = context.getApplicationContext();
        MediaRecord mediaRecord = AdUtils.getMediaRecord(loadParams);
        adConfig = AdUtils.getAdConfig(loadParams);
        showOnAttach = mediaRecord.isVisible();
        slotId = adConfig.getLocale();
        callbacks.addCallback(callback);
        callbacks.setExtras(loadParams);
        callbacks.notifyLoadStarted(this);

        if (!(context instanceof Activity)) {
            LOG.info("HyMediationBanner onFailed no activity");
            callbacks.onLoadFailed(this, 100009);
            return;
        }
        Activity activity = (Activity) context;
        String adUnitId = adConfig.getAdUnitId();
        // The size spec goes through the single-argument toPoint, and each side then through
        // ViewUtils.toPx with the context before reaching the SDK.
        Point containerSize = AdUtils.toPoint(AdUtils.getSizeSpec(loadParams));
        isImageAd = StringConstants.TYPE_IMAGE.equalsIgnoreCase(adConfig.getTrackingId());
        if (!isImageAd) {
            // The banner form is ready on onHyAdOpenLoadSuccess; its image-complete, show,
            // render-fail and close events are ignored.
            final HyAdXOpenBannerAd bannerAd = new HyAdXOpenBannerAd(activity, adUnitId, ViewUtils.toPx(context, containerSize.x), ViewUtils.toPx(context, containerSize.y), new HyAdXOpenBannerListener() {
                @Override
                public void onHyAdOpenImageJsonError(String error) {

                }

                @Override
                public void onHyAdOpenImageLoadComplete() {

                }

                @Override
                public void onHyAdOpenLoadSuccess() {
                    LOG.info("HyMediationBanner onAdLoaded");
                    loaded = true;
                    callbacks.notifyLoaded(HyBannerAdapter.this);
                }

                @Override
                public void onHyAdOpenLoadError(int errCode) {
                    LOG.info("HyMediationBanner onAdFailedToLoad code:" + errCode);
                    callbacks.onLoadFailed(HyBannerAdapter.this, errCode);
                }

                @Override
                public void onHyAdOpenLoadShow() {

                }

                @Override
                public void onHyAdOpenClick() {
                    LOG.info("HyMediationBanner onAdClicked");
                    callbacks.onClicked(HyBannerAdapter.this);
                }

                @Override
                public void onHyAdOpenRenderedFail(int failCode, String failMsg) {

                }

                @Override
                public void onHyAdOpenClose() {

                }
            });
            bannerAd.load();
            // adView is set after load() is called, so it points at the ad while loading and after
            // a failure; isReady also needs loaded.
            adView = bannerAd;
        } else {
            // random image style between 1 and 4
            int style = new Random().nextInt(5) % 4 + 1;
            int widthPx = ViewUtils.toPx(context, containerSize.x);
            int heightPx = ViewUtils.toPx(context, containerSize.y);
            // style comes from nextInt(5) % 4 + 1: draws 0, 1, 2, 3, 4 map to 1, 2, 3, 4, 1, so
            // style 1 comes up twice as often as each other style. The last two size arguments
            // repeat the pixel width and take 80 from the pixel height, so a height of 300 gives
            // 220.
            final HyAdXOpenImageAd imageAd = new HyAdXOpenImageAd(activity, adUnitId, style, widthPx, heightPx, widthPx,heightPx-80, new HyAdXOpenListener() {
                @Override
                public void onHyAdOpenImageJsonError(String error) {

                }

                @Override
                public void onHyAdOpenImageLoadComplete() {
                    // The image form is ready on onHyAdOpenImageLoadComplete, while its
                    // onHyAdOpenLoadSuccess is ignored, the reverse of the banner form.
                    LOG.info("HyMediationBanner onAdLoaded");
                    loaded = true;
                    callbacks.notifyLoaded(HyBannerAdapter.this);
                }

                @Override
                public void onHyAdOpenLoadSuccess() {

                }

                @Override
                public void onHyAdOpenLoadError(int errCode) {
                    LOG.info("HyMediationBanner onAdFailedToLoad code:" + errCode);
                    callbacks.onLoadFailed(HyBannerAdapter.this, errCode);
                }

                @Override
                public void onHyAdOpenLoadShow() {

                }

                @Override
                public void onHyAdOpenClick() {
                    LOG.info("HyMediationBanner onAdClicked");
                    callbacks.onClicked(HyBannerAdapter.this);
                }
            });
            imageAd.load();
            adView = imageAd;
        }
    }

    /**
     * Attaches the view of whichever ad was loaded. With no request or no group on it, it returns
     * before any callback is set.
     */
    @Override
    public void show(final AdRequest adRequest,
                       final AdCallback<AdEvent> callback) {
        ViewGroup container = adRequest != null ? adRequest.getContainer() : null;
        if (container == null) {
            return;
        }
        callbacks.setPlacement(adRequest != null ? adRequest.getPlacement() : null);
        callbacks.setShowCallback(callback);

        // The view comes from whichever form adView holds; an adView that is null or of neither
        // type leaves aView null and ends in the 100008 show error.
        View aView = null;
        if (adView instanceof HyAdXOpenBannerAd) {
            aView = ((HyAdXOpenBannerAd) adView).getView();
        } else if (adView instanceof HyAdXOpenImageAd) {
            aView = ((HyAdXOpenImageAd) adView).getView();
        }
        if (aView == null) {
            callbacks.onShowError(this, 100008);
            return;
        }

        if (adRequest.shouldShowContainer()) {
            container.setVisibility(View.VISIBLE);
        }

        if (adRequest.shouldClearContainer()) {
            ViewUtils.clearContainer(container, aView);
        }
        // If the view already sits the view under container, tracking, re-adding and show
        // are all skipped.
        if (aView.getParent() == container) {
            return;
        }
        // The request's auto-refresh setting wins over the visibility taken at load time.
        boolean autoRefresh = adRequest.getAutoRefresh() != null ? adRequest.getAutoRefresh() : showOnAttach;
        // Tracking starts before the view is added to the container and is given no attach
        // listener.
        AdUtils.trackView(LOG, 0, aView, this, callbacks, autoRefresh, null);

        // The view leaves any old parent first, because addView needs a view without a parent.
        ViewUtils.removeFromParent(aView);
        container.addView(aView);

        // The SDK's show() runs last, once its view sits in the container; this method sends no
        // onShown.
        if (adView instanceof HyAdXOpenBannerAd) {
            ((HyAdXOpenBannerAd) adView).show();
        } else if (adView instanceof HyAdXOpenImageAd) {
            ((HyAdXOpenImageAd) adView).show();
        }
    }

    @Override
    public boolean isReady() {
        // True only after a success event and before destroy.
        return adView != null && loaded;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

}
