/*
 * Parses numeric Kuaishou ad ids, starts the SDK from the cache config, and checks whether the SDK
 * classes are packaged.
 */
package xyz.torranor;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public class KuaishouHelper {
	private static final Logger logger = LoggerFactory.getLogger(StringConstants.LOG_TAG);

	/**
	 * Returns -1 for null, empty or non-numeric input: "12345" gives 12345 and "12a" gives -1. An
	 * id of "-1" cannot be told apart from a failure.
	 */
	public static long parseAdId(String adUnitId) {
		try {
			return Long.parseLong(adUnitId);
		} catch (Exception e) {

		}

		return -1;
	}

	/**
	 * Skipped without the SDK, without a config, or when getKuaishouAppId() is empty. Any failure is
	 * logged only at debug level.
	 */
	public static void init(Context context, CacheConfig config) {
		try {
			if (!KuaishouHelper.isSdkAvailable()) {
				return;
			}
			if (config == null) {
				return;
			}
			if (StringUtils.isEmpty(config.getKuaishouAppId())) {
				return;
			}

			// Debug mode is switched on in the built config.
			KsAdSDK.init(context, new SdkConfig.Builder().appId(config.getKuaishouAppId()).debug(true)
					.build());

			logger.info("KuaishouHelper init app_id:" + config.getKuaishouAppId());
		} catch (Throwable e) {
			if (logger.isDebugEnabled()) {
				logger.debug("KuaishouHelper init: ", e);
			}
		}
	}

	public static boolean isSdkAvailable() {
		try {
			// Touching KsAdSDK.class fails when the SDK is absent; the Throwable is caught and
			// turned into false.
			KsAdSDK.class.getSimpleName();
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}
