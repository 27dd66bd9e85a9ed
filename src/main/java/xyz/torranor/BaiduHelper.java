/*
 * Passes the Baidu app sid from the cache config to the Baidu SDK, and checks whether that SDK is
 * on the classpath.
 */
package xyz.torranor;

import android.content.Context;

import com.baidu.mobads.AdView;

/**
 * Initializes the Baidu API.
 */
public class BaiduHelper {
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);

    /**
     * Returns without effect when the SDK is missing, the config is null or the sid is empty. Any
     * Throwable is caught and logged only when debug logging is on.
     */
    public static void init(Context applicationContext,CacheConfig config) {
        try {
            if (!isSdkAvailable()) {
                return;
            }

            if (config == null) {
                return;
            }
            if (StringUtils.isEmpty(config.getBaiduAppSid())) {
                return;
            }
            AdView.setAppSid(applicationContext,config.getBaiduAppSid());
            LOG.debug("BaiduHelper init app_sid:" + config.getBaiduAppSid());
        } catch (Throwable e) {
            if (LOG.isDebugEnabled()) {
                LOG.error("BaiduHelper init: ", e);
            }
        }
    }

    /**
     * Indicates whether the Baidu SDK is present.
     *
     * @return true if the Baidu SDK is present.
     */
    public static boolean isSdkAvailable() {
        try {
            // Referencing AdView.class throws NoClassDefFoundError when the SDK is absent, and
            // that error is caught as a Throwable.
            AdView.class.getSimpleName();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
