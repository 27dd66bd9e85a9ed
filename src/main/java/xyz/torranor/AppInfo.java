/*
 * Reads the first install time from the package manager's record of this app's own package; a
 * NameNotFoundException becomes 0 instead of being thrown.
 */
package xyz.torranor;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppInfo {
    private AppInfo() {
    }

    /** When the app was first installed, in epoch milliseconds; 0 if the package is not found. */
    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
