package xyz.torranor;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinAvailability {

    /**
     * Indicates whether the AppLovin SDK is present.
     *
     * @return true if the AppLovin SDK is present.
     */
    public static boolean isSdkAvailable() {
        try {
            // When the SDK is not on the classpath, touching the class throws
            // NoClassDefFoundError. That is an Error, so Throwable is caught.
            AppLovinSdk.class.getSimpleName();
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

}
