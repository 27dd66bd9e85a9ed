package xyz.torranor;

import android.content.Context;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;

import java.util.Map;

public class MintegralHelper {
	private static final Logger logger = LoggerFactory.getLogger(StringConstants.LOG_TAG);

	/**
	 * Skipped without the SDK, without a config, or when getMintegralAppId() is empty. The
	 * configuration map is built from getMintegralAppId() and getMintegralAppKey(), and failures are
	 * logged at debug level only.
	 */
	public static void init(Context context, CacheConfig config) {
		try {
			if (!MintegralHelper.isSdkAvailable()) {
				return;
			}
			if (config == null) {
				return;
			}
			if (StringUtils.isEmpty(config.getMintegralAppId())) {
				return;
			}

			final MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
			Map<String, String> preloadMap = sdk.getMTGConfigurationMap(config.getMintegralAppId(), config.getMintegralAppKey());
			// The application context is passed, so no activity is held by the SDK through this
			// call.
			sdk.init(preloadMap, context.getApplicationContext());

			logger.info("MintegralHelper init app_id:" + config.getMintegralAppId() + " app_key:" + config.getMintegralAppKey());
		} catch (Throwable e) {
			if (logger.isDebugEnabled()) {
				logger.debug("MintegralHelper init: ", e);
			}
		}
	}

	/**
	 * Resolving the class literal throws when the SDK is missing, and the catch turns that into
	 * false.
	 */
	public static boolean isSdkAvailable() {
		try {
			MIntegralSDK.class.getSimpleName();
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}
