// Stand-in for the Facebook SDK's logging behaviours (the SDK is not rebuilt).
package com.facebook;

public enum LoggingBehavior {
    /**
     * The Facebook SDK's enum also has REQUESTS, CACHE and others.
     */
    APP_EVENTS
}
