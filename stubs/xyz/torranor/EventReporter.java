// Stand-in for the embedded analytics core's event pipeline (not in this repository): records
// each event with a copy of its parameters.
package xyz.torranor;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {
    private EventReporter() {
    }

    public static void report(String event, String category, String label, Map<String, Object> params) {
        SdkCalls.record("EventReporter.report", event, category, label,
                params == null ? null : new HashMap<>(params));
    }
}
