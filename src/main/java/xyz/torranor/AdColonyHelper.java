/*
 * Guards AdColony setup with a class-presence probe and a static flag. init returns early unless
 * the SDK is present, the flag is false and a config is given. It then calls AdColony.configure
 * with the application context and stores the result in the flag.
 */
package xyz.torranor;

import android.content.Context;

import com.adcolony.sdk.AdColony;

/**
 * Configures AdColony once per process. It does nothing when the SDK classes are absent or no
 * config is given, and swallows every error, so the adapters can call it before each request.
 */
public class AdColonyHelper {
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * The flag is shared by every caller in the process. Once it is true, init always returns
     * early.
     */
    private static boolean configured = false;

    public static void init(Context context, CacheConfig cacheConfig) {
        try {
            // cacheConfig is only checked for null, and none of its contents are read.
            if (!isSdkAvailable() || configured || cacheConfig == null) {
                return;
            }
            // Set only after configure returns true, so a failed attempt is retried on the next call.
            configured = AdColony.configure(context.getApplicationContext());
            LOG.info("AdColonyHelper AdColony.configure:" + configured);
        } catch (Throwable e) {
            LOG.warn("AdColonyHelper init failed", e);
        }
    }

    /**
     * Throwable rather than Exception, because a missing AdColony class surfaces as
     * NoClassDefFoundError.
     */
    public static boolean isSdkAvailable() {
        try {
            // Referencing the class literal makes the class resolve, so a missing SDK throws here
            // and is caught below.
            AdColony.class.getSimpleName();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
