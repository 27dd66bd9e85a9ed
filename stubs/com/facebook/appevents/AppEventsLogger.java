// Stand-in for the Facebook SDK's app events logger (the SDK is not rebuilt): records each event.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import xyz.torranor.SdkCalls;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        SdkCalls.record("AppEventsLogger.newLogger", context.getPackageName());
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        SdkCalls.record("AppEventsLogger.logEvent", eventName, parameters);
    }
}
