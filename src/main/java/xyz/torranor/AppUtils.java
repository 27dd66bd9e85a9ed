/*
 * Resolves another package's display label through PackageManager. A NameNotFoundException becomes
 * null, so callers test for null instead of catching. The CharSequence label is flattened to a
 * String with String.valueOf.
 */
package xyz.torranor;

import android.content.Context;
import android.content.pm.PackageManager;

/** Facts about installed apps. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The label of the app with package name pkg, or null when it is not installed. */
    public static String getAppName(Context context, String pkg) {
        PackageManager manager = context.getPackageManager();
        try {
            return String.valueOf(manager.getApplicationLabel(manager.getApplicationInfo(pkg, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
