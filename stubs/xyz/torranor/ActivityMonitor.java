// Stand-in for the embedded analytics core's activity monitor (not in this repository): it
// watches every activity and records each lifecycle step and report it gets.
package xyz.torranor;

import android.app.Activity;

public final class ActivityMonitor {
    private ActivityMonitor() {
    }

    public static boolean isMonitored(Activity activity) {
        return activity != null;
    }

    public static void onCreated(Activity activity) {
        SdkCalls.record("ActivityMonitor.onCreated", activity.getLocalClassName());
    }

    public static void onResumed(Activity activity) {
        SdkCalls.record("ActivityMonitor.onResumed", activity.getLocalClassName());
    }

    public static void onPaused(Activity activity) {
        SdkCalls.record("ActivityMonitor.onPaused", activity.getLocalClassName());
    }

    public static void onDestroyed(Activity activity) {
        SdkCalls.record("ActivityMonitor.onDestroyed", activity.getLocalClassName());
    }

    public static void report(String tag, String action, String json) {
        SdkCalls.record("ActivityMonitor.report", tag, action, json);
    }
}
