// Stand-in for Firebase Analytics (the SDK is not rebuilt): one instance per process that
// records each event.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import xyz.torranor.SdkCalls;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        SdkCalls.record("FirebaseAnalytics.getInstance", context.getPackageName());
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        SdkCalls.record("FirebaseAnalytics.logEvent", name, params);
    }
}
