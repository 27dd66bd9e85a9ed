/*
 * Starts the IronSource SDK and forwards host activity pauses and resumes to it. Every public
 * entry point first checks through isSdkAvailable that the SDK classes are packaged, and it
 * catches any Throwable, so a missing or failing SDK never reaches the caller. init picks full or
 * demand-only mode from the cache config. When only a plain context is at hand, it passes a
 * wrapper activity.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.OpenUrlActivity;

import java.util.ArrayList;
import java.util.List;

public class IronSourceHelper {
    private static final Logger logger = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * Once set to true it is not reset; it is set only after an init call returns.
     */
    private static boolean initialized =  false;

    /**
     * Swallows every Throwable, including any thrown by IronSource.onPause itself.
     */
    public static void onPause(Activity activity) {
        try {
            if (!isSdkAvailable()) {
                return;
            }

            // Ignore the SDK's own activities.
            if (activity instanceof ControllerActivity || activity instanceof OpenUrlActivity) {
                return;
            }

            IronSource.onPause(activity);
        } catch (Throwable e) {
        }
    }

    /**
     * The SDK init calls take an Activity; a real activity is passed through unchanged, and
     * anything else is wrapped.
     */
    private static Activity toActivity(final Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }

        // Wraps a non-activity context so the SDK can be initialised with it.
        return new Activity() {
            {
                // attachBaseContext runs in the instance initializer, so the wrapper has a base
                // context before the SDK uses it.
                attachBaseContext(context);
            }
            // System services and the window manager come from the wrapped context, since the
            // wrapper is never started as a real activity.
            @Override
            public Object getSystemService(String name) {
                return context.getSystemService(name);
            }

            @Override
            public WindowManager getWindowManager() {
                return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }

            @Override
            public void startActivity(Intent intent) {
                // On Android, starting an activity from a non-activity context needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
    }

    public static void onResume(Activity activity) {
        try {
            if (!isSdkAvailable()) {
                return;
            }

            // Ignore the SDK's own activities.
            if (activity instanceof ControllerActivity || activity instanceof OpenUrlActivity) {
                return;
            }

            IronSource.onResume(activity);
        } catch (Throwable e) {
        }
    }

    /**
     * Runs at most once per process. initialized is set only after an init call returns, so a
     * skipped or thrown attempt can be retried on the next call. isIronSourceFullInit() chooses between
     * full init and demand-only init.
     */
    public static void init(Context context,CacheConfig cacheConfig) {
        try {
            if (!isSdkAvailable()) {
                return;
            }

            if (initialized){
                return;
            }

            // An empty getIronSourceAppKey() value skips init without marking it done.
            if (TextUtils.isEmpty(cacheConfig.getIronSourceAppKey())) {
                return;
            }

            if (cacheConfig.isIronSourceFullInit()) {
                // The ad unit tags are converted with toAdUnits; a null or empty tag list gives an
                // empty array.
                IronSource.init(toActivity(context), cacheConfig.getIronSourceAppKey(), toAdUnits(cacheConfig.getIronSourceAdUnits()));
                logger.info("IronsourceHelper IronSource.init app_key:" + cacheConfig.getIronSourceAppKey() + " ad_units:" + cacheConfig.getIronSourceAdUnits());
            }else {
                IronSource.initISDemandOnly(toActivity(context), cacheConfig.getIronSourceAppKey(), toAdUnits(cacheConfig.getIronSourceAdUnits()));
                logger.info("IronsourceHelper IronSource.initISDemandOnly app_key:" + cacheConfig.getIronSourceAppKey() + " ad_units:" + cacheConfig.getIronSourceAdUnits());
            }
            // Set before network tracking, so a throw from shouldTrackNetworkState still leaves
            // init counted as done.
            initialized = true;

            IronSource.shouldTrackNetworkState(context.getApplicationContext(), true);
        } catch (Throwable e) {
            // Failures are only printed; if one came before the flag was set, the next call tries
            // again.
            e.printStackTrace();
        }
    }

    /**
     * Touching IronSource.class fails with a linkage error when the SDK is not packaged; catching
     * Throwable turns that into false.
     */
    public static boolean isSdkAvailable() {
        try {
            IronSource.class.getSimpleName();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Maps each tag to the AD_UNIT whose toString() equals it, using case-sensitive equals.
     * Unknown tags are dropped and repeats are kept. For example, tags equal to
     * INTERSTITIAL.toString(), then an unknown string, then INTERSTITIAL.toString() again give
     * [INTERSTITIAL, INTERSTITIAL].
     */
    private static IronSource.AD_UNIT[] toAdUnits(List<String> tags) {
        if (tags == null || tags.size() <= 0) {
            return new IronSource.AD_UNIT[0];
        }
        List<IronSource.AD_UNIT> adUnits = new ArrayList<>();
        for (String tag : tags) {
            if (IronSource.AD_UNIT.REWARDED_VIDEO.toString().equals(tag)) {
                adUnits.add(IronSource.AD_UNIT.REWARDED_VIDEO);
            }
            if (IronSource.AD_UNIT.INTERSTITIAL.toString().equals(tag)) {
                adUnits.add(IronSource.AD_UNIT.INTERSTITIAL);
            }
            if (IronSource.AD_UNIT.OFFERWALL.toString().equals(tag)) {
                adUnits.add(IronSource.AD_UNIT.OFFERWALL);
            }
            if (IronSource.AD_UNIT.BANNER.toString().equals(tag)) {
                adUnits.add(IronSource.AD_UNIT.BANNER);
            }
        }

        // toArray fills the presized array in list order.
        IronSource.AD_UNIT[] res = new IronSource.AD_UNIT[adUnits.size()];
        adUnits.toArray(res);
        return res;
    }
}
