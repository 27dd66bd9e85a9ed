/*
 * Wraps Bytedance SDK start-up and presence detection in static methods: init() first checks
 * presence with isSdkAvailable(), then reads the app id from CacheConfig and starts TTAdSdk. The
 * adapters rely on TTAdSdk.getAdManager() afterwards and fail their loads with 100001 when it
 * returns null.
 */
package xyz.torranor;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class BytedanceHelper {

    /**
     * Starts the Bytedance SDK with the app id taken from cacheConfig.getBytedanceAppId(). It returns
     * silently if the SDK is absent, the config is null or the id is empty. Any Throwable is
     * logged, never rethrown.
     */
    public static void init(Context applicationContext, CacheConfig cacheConfig) {

        try {

            if (!isSdkAvailable()) {
                return;
            }

            if (cacheConfig == null) {
                return;
            }

            String appId = cacheConfig.getBytedanceAppId();
            if (StringUtils.isEmpty(appId)) {
                return;
            }

            // The builder values are fixed: texture view off, debug off, multi-process off, and
            // the app name is looked up from the application's own package.
            TTAdSdk.init(applicationContext, new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(false)
                    .appName(AppUtils.getAppName(applicationContext, applicationContext.getPackageName()))
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(false)
                    .directDownloadNetworkType(4, 3, 5)
                    .supportMultiProcess(false)
                    .build());

            LOG.debug("BytedanceHelper init app_id:" + appId);

        } catch (Throwable e) {

            // The failure is logged only when debug logging is enabled; otherwise it is silent.
            if (LOG.isDebugEnabled()) {
                LOG.error("BytedanceHelper init: ", e);
            }
        }
    }

    public static boolean isSdkAvailable() {

        try {

            // Touching the class makes the runtime load it; when the SDK is absent this throws an
            // Error, which is caught as a Throwable and turned into false.
            TTAdSdk.class.getSimpleName();
            return true;

        } catch (Throwable e) {

            return false;
        }
    }

    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
}
