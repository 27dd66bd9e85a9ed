// Stand-in for the attribution SDK's (Adjust-shaped) tracker (the SDK is not rebuilt): records its
// start, each event and the app's resumes and pauses; once started, the listener hears that the
// install has no tracker (organic).
package xyz.torranor;

public final class AttributionTracker {
    private AttributionTracker() {
    }

    public static void start(AttributionConfig config) {
        SdkCalls.record("AttributionTracker.start", config.appToken, config.environment);
        if (config.listener != null) {
            config.listener.onAttributionChanged(new AttributionData(null));
        }
    }

    public static void trackEvent(AttributionEvent event) {
        SdkCalls.record("AttributionTracker.trackEvent", event.eventToken, event.parameters);
    }

    public static void resume() {
        SdkCalls.record("AttributionTracker.resume");
    }

    public static void pause() {
        SdkCalls.record("AttributionTracker.pause");
    }
}
