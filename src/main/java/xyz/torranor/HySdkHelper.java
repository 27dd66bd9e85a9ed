/*
 * Checks whether the SDK's classes are on the classpath and initializes the SDK with the app id
 * from CacheConfig.
 */
package xyz.torranor;

import android.content.Context;

import com.hytt.hyadxopensdk.HyAdXOpenSdk;

public class HySdkHelper {
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);

    /**
     * Returns quietly without the SDK, a config or an app id; any Throwable is swallowed and
     * logged only when debug is on.
     */
    public static void init(Context context, CacheConfig cacheConfig) {
        try {
            if (!isSdkAvailable()) {
                return;
            }
            if (cacheConfig == null || StringUtils.isEmpty(cacheConfig.getHyAppId())) {
                return;
            }
            HyAdXOpenSdk.getInstance().init(context, cacheConfig.getHyAppId());
            LOG.info("HyHelper init app_id:" + cacheConfig.getHyAppId());
        } catch (Throwable e) {
            if (LOG.isDebugEnabled()) {
                LOG.error("HyHelper init: ", e);
            }
        }
    }

    public static boolean isSdkAvailable() {
        try {
            // The class literal forces the class to resolve; a missing SDK throws
            // NoClassDefFoundError, which is caught here.
            HyAdXOpenSdk.class.getSimpleName();
        } catch (Throwable throwable) {
            return false;
        }
        return true;
    }

}
