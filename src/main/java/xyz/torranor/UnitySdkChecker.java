/*
 * Reports whether the UnityAds class can be loaded, and returns false when touching it throws any
 * Throwable, such as NoClassDefFoundError.
 */
package xyz.torranor;

import com.unity3d.ads.UnityAds;

public class UnitySdkChecker {
    public static boolean isSdkAvailable() {
        try {
            UnityAds.class.getSimpleName();
            return true;
        } catch (Throwable ignorable) {
            return false;
        }
    }
}
