// Stand-in for the Facebook SDK's entry class (the SDK is not rebuilt): records the logging
// behaviours it is given.
package com.facebook;

import xyz.torranor.SdkCalls;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        SdkCalls.record("FacebookSdk.addLoggingBehavior", behavior);
    }
}
