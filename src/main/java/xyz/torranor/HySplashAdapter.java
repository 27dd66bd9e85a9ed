/*
 * Runs a full-screen splash ad from the SDK under the InterstitialAdapter contract. load resolves
 * the splash type from the config's tracking id and creates a HyAdXOpenSplashAd only for
 * TYPE_SPLASH, failing with 100001 for any other type. The splash listener sets loaded and routes
 * failure, impression, click and close events to callbacks. show adds the splash view to the
 * request's container and starts it.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenSplashAd;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenSplashListener;

import java.util.Map;

public class HySplashAdapter implements InterstitialAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    private final CallbackList<AdEvent> callbacks = new CallbackList<>();
    private boolean loaded;
    private AdConfig adConfig;
    private Long expiryMillis;
    private Context appContext;
    /**
     * Declared as Object but load only ever stores a HyAdXOpenSplashAd here.
     */
    private Object splashAd;
    /**
     * The config's tracking id, with an empty id or the text null replaced by DEFAULT_SPLASH_TYPE.
     */
    private String splashType;

    @Override
    public void destroy() {
        splashAd = null;
        callbacks.clear();
    }

    @Override
    public Object getExtra(String name) {
        if (StringConstants.KEY_AD_CONFIG.equals(name)) {
            return adConfig;
        }
        else if (StringConstants.KEY_EXPIRY_MILLIS.equals(name)) {
            return expiryMillis;
        }
        return null;
    }

    @Override
    public void load(final Context context,
                       final AdRequest adRequest,
                       final Map<String, Object> loadParams,
                       final AdCallback<AdEvent> callback) {
        appContext = context.getApplicationContext();
        adConfig = AdUtils.getAdConfig(loadParams);
        expiryMillis = adConfig.getExpiryMillis();
        callbacks.addCallback(callback);
        callbacks.setExtras(loadParams);
        callbacks.notifyLoadStarted(this);

        // The Activity check comes before type resolution, so a non-Activity context fails with
        // 100009 whatever the type.
        if (!(context instanceof Activity)) {
            LOG.info("HyMediationInterstitial onFailed no activity");
            callbacks.onLoadFailed(this, 100009);
            return;
        }
        Activity activity = (Activity) context;
        String adUnitId = adConfig.getAdUnitId();
        splashType = adConfig.getTrackingId();
        // Case is ignored both for the null text here and for the TYPE_SPLASH comparison below.
        if(TextUtils.isEmpty(splashType)|| "null".equalsIgnoreCase(splashType)){
            splashType = StringConstants.DEFAULT_SPLASH_TYPE;
        }
        if (StringConstants.TYPE_SPLASH.equalsIgnoreCase(this.splashType)) {
            // The splash is sized to the full display in pixels.
            HyAdXOpenSplashAd openSplashAd = new HyAdXOpenSplashAd(activity,
                    adUnitId,
                    context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels, new HyAdXOpenSplashListener() {
                // fired belongs to this listener, so only the first failure of a given load is
                // reported; success does not set it.
                boolean fired = false;

                @Override
                public void onHyAdOpenSplashJsonError(String error) {

                }

                @Override
                public void onHyAdOpenSplashLoadSuccess() {
                    loaded = true;
                    callbacks.notifyLoaded(HySplashAdapter.this);
                }

                @Override
                public void onHyAdOpenSplashLoadFailure(int failCode) {
                    if (!fired) {
                        fired = true;
                        LOG.info("HyMediationInterstitial onAdFailedToLoad code:" + failCode);
                        callbacks.onLoadFailed(HySplashAdapter.this, failCode);
                    }
                }

                @Override
                public void onHyAdOpenSplashShow() {
                    callbacks.onImpression(HySplashAdapter.this);
                }

                @Override
                public void onHyAdOpenSplashJump() {
                    // Both this jump event and countdown completion send notifyClosed.
                    callbacks.notifyClosed(HySplashAdapter.this);
                }

                @Override
                public void onHyAdOpenSplashClick() {
                    callbacks.onClicked(HySplashAdapter.this);
                }

                @Override
                public void onHyAdOpenSplashCountDown(int time) {

                }

                @Override
                public void onHyAdOpenSplashCountDownComplete() {
                    callbacks.notifyClosed(HySplashAdapter.this);
                }
            });
            // The ad is stored after load() and the method returns, so the 100001 failure below is
            // reached only for other types.
            openSplashAd.load();
            splashAd = openSplashAd;
            return;
        }

        LOG.info("HyMediationInterstitial onFailed only splash");
        callbacks.onLoadFailed(this, 100001);
    }

    @Override
    public void show(final AdRequest adRequest,
                       final AdCallback<AdEvent> callback) {
        callbacks.setPlacement(adRequest != null ? adRequest.getPlacement() : null);
        callbacks.setShowCallback(callback);
        if (splashAd == null) {
            callbacks.onShowError(this, 100008);
            return;
        }
        // The splash goes into the request's container. Without one, show fails with 100009.
        if (adRequest == null || adRequest.getContainer() == null) {
            callbacks.onShowError(this, 100009);
            return;
        }

        // Because load stores only a HyAdXOpenSplashAd, this branch is taken whenever splashAd is
        // set.
        if (splashAd instanceof HyAdXOpenSplashAd) {
            HyAdXOpenSplashAd hySplashAd = ((HyAdXOpenSplashAd) splashAd);
            adRequest.getContainer().addView(hySplashAd.getView());
            // show() runs once the view is in the container; loaded is not consulted here, only by
            // isReady.
            hySplashAd.show();
            callbacks.onShown(this);
        }
    }

    @Override
    public boolean isReady() {
        return splashAd != null && loaded;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

}
