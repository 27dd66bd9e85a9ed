/*
 * Wraps org.json calls so callers need no try/catch; every failure goes to the warning log under
 * the JsonHelper tag.
 */
package xyz.torranor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON building without checked exceptions: a put that fails is logged and skipped, and text that
 * does not parse gives null.
 */
public final class JsonHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger("JsonHelper");

    private JsonHelper() {
    }

    public static void put(JSONObject object, String key, Object value) {
        try {
            // JSONObject.put throws for a non-finite number such as NaN, and then the key is not
            // written.
            object.put(key, value);
        } catch (JSONException e) {
            LOGGER.warn("put failed: " + key, e);
        }
    }

    public static void put(JSONArray array, Object value) {
        // JSONArray.put(Object) declares no checked exception, so nothing is caught here.
        array.put(value);
    }

    public static JSONObject parseJson(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            LOGGER.warn("not a JSON object: " + json, e);
            return null;
        }
    }
}
