package xyz.torranor;

import com.mopub.common.MoPub;

public class MoPubAvailability {
	/**
	 * Catching Throwable also covers NoClassDefFoundError, which is an Error rather than an
	 * Exception.
	 */
	public static boolean isAvailable() {
		boolean result = false;
		try {
			// fails when the MoPub SDK is not on the classpath
			result = MoPub.class.getSimpleName() != null;
		} catch (Throwable ex) {
		}
		return result;
	}
	public MoPubAvailability() {
		super();
	}
}
