// Stand-in for the attribution SDK's (Adjust-shaped) settings (the SDK is not rebuilt): holds the
// app token, the environment and the listener.
package xyz.torranor;

import android.content.Context;

public class AttributionConfig {
    final String appToken;
    final String environment;
    AttributionListener listener;

    public AttributionConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setAttributionListener(AttributionListener listener) {
        this.listener = listener;
    }
}
