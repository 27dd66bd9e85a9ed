/*
 * Initializes ATSDK once per process with the app id and key from a CacheConfig, setting the
 * tracked channel first, and reports whether the ATSDK class can be loaded at all.
 */
package xyz.torranor;

import android.content.Context;
import android.text.TextUtils;

public class ToponSdkInitializer {
    private static final Logger LOG = xyz.torranor.LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * Set only after ATSDK.init returns; while the app id is empty, init returns without setting
     * it, so a later call can still initialize.
     */
    private static boolean initialized = false;

    public static void init(Context context, CacheConfig cacheConfig) {
        try {
            // getToponAppId() carries the app id, as the log line shows. Init waits until it
            // is non-empty.
            if (!initialized && !TextUtils.isEmpty(cacheConfig.getToponAppId())) {
                String channel = ActivityTracker.getInstance(context).getChannel();
                // A null channel is passed on as an empty string.
                if (channel == null) {
                    channel = "";
                }

                ATSDK.setChannel(channel);
                ATSDK.init(context, cacheConfig.getToponAppId(), cacheConfig.getToponAppKey());
                LOG.info("ToponHelper ATSDK.init app_id:" + cacheConfig.getToponAppId());
                initialized = true;
            }
        } catch (Exception ignorable) {
            ignorable.printStackTrace();
        }
    }

    public static boolean isSdkAvailable() {
        try {
            // Touching the class makes the JVM load it; a missing SDK throws NoClassDefFoundError,
            // which catching Throwable turns into false.
            ATSDK.class.getSimpleName();
            return true;
        } catch (Throwable ignorable) {
            return false;
        }
    }
}
