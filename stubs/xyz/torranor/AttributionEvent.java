// Stand-in for the attribution SDK's (Adjust-shaped) event (the SDK is not rebuilt): an event
// token and its parameters.
package xyz.torranor;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributionEvent {
    public final String eventToken;
    public final Map<String, String> parameters = new LinkedHashMap<>();

    public AttributionEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void addParameter(String key, String value) {
        parameters.put(key, value);
    }
}
