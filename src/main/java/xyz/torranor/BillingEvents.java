/*
 * Turns billing calls and their results into analytics events sent through
 * AnalyticsTracker.onEvent. The four fixed loggers build a parameter map keyed by BillingKeys
 * constants for one request, always including the session id and SKU type. logEvent instead takes
 * a result method name and its JSON payload, derives the event name with toSnakeCase and flattens
 * the payload with jsonToMap.
 */
package xyz.torranor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillingEvents {
    static void logPurchaseHistoryEvent(String sessionId, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put(BillingKeys.SESSION_ID_KEY, sessionId);
        params.put(BillingKeys.SKU_TYPE_KEY, type);
        AnalyticsTracker.onEvent(BillingKeys.PURCHASE_HISTORY_EVENT, params);
    }

    static void logPurchaseEvent(String sessionId, String type, String sku) {
        Map<String, Object> params = new HashMap<>();
        params.put(BillingKeys.SESSION_ID_KEY, sessionId);
        params.put(BillingKeys.SKU_TYPE_KEY, type);
        params.put(BillingKeys.SKU_KEY, sku);
        AnalyticsTracker.onEvent(BillingKeys.PURCHASE_EVENT, params);
    }

    /**
     * Prepends EVENT_PREFIX, lowercases each uppercase character and puts an underscore before it
     * unless it is the first character. For example, "fooBar" becomes the prefix plus "foo_bar",
     * and "ABC" becomes the prefix plus "a_b_c". Other characters pass through unchanged, and an
     * empty input yields just the prefix.
     */
    private static String toSnakeCase(String input) {
        StringBuilder result = new StringBuilder();
        result.append(BillingKeys.EVENT_PREFIX);
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            boolean isUpperCase = Character.isUpperCase(c);
            if (isUpperCase && i > 0) {
                result.append("_");
            }
            if (isUpperCase) {
                c = Character.toLowerCase(c);
            }
            result.append(c);
        }
        return result.toString();
    }

    /**
     * A null object yields an empty map. Nested objects and arrays become their JSON text, so the
     * map holds only flat values.
     */
    private static Map<String, Object> jsonToMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();

        if (json == null) {
            return map;
        }

        Iterator<String> keysItr = json.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = json.opt(key);

            // opt returns null only when nothing is stored under the key; JSONObject.NULL is not
            // null and is kept.
            if (value == null) {
                continue;
            }

            if (value instanceof JSONObject) {
                value = value.toString();

            } else if (value instanceof JSONArray) {
                value = value.toString();
            }

            map.put(key, value);
        }
        return map;
    }

    static void logQueryEvent(String sessionId, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put(BillingKeys.SESSION_ID_KEY, sessionId);
        params.put(BillingKeys.SKU_TYPE_KEY, type);
        AnalyticsTracker.onEvent(BillingKeys.QUERY_PURCHASES_EVENT, params);
    }

    /**
     * BillingManager.querySkuDetails logs through this method, passing the requested SKUs as
     * Arrays.toString text.
     */
    static void logPurchaseResultEvent(String sessionId, String type, String skus) {
        Map<String, Object> params = new HashMap<>();
        params.put(BillingKeys.SESSION_ID_KEY, sessionId);
        params.put(BillingKeys.SKU_TYPE_KEY, type);
        params.put(BillingKeys.SKUS_KEY, skus);
        AnalyticsTracker.onEvent(BillingKeys.PURCHASE_RESULT_EVENT, params);
    }

    static void logConsumeEvent(String sessionId, String type, String sku, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put(BillingKeys.SESSION_ID_KEY, sessionId);
        params.put(BillingKeys.SKU_TYPE_KEY, type);
        params.put(BillingKeys.SKU_KEY, sku);
        params.put(BillingKeys.PURCHASE_TOKEN_KEY, token);
        AnalyticsTracker.onEvent(BillingKeys.CONSUME_EVENT, params);
    }

    /**
     * BillingManager.sendResult calls this for every result it sends, so each result message also
     * produces an analytics event.
     */
    static void logEvent(String name, JSONObject params) {
        AnalyticsTracker.onEvent(toSnakeCase(name), jsonToMap(params));
    }
}
