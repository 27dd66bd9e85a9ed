/*
 * fromJson creates the struct through its no-argument constructor and lets the struct fill itself.
 * toJson lets a struct write its own fields and hands every other value to JSONObject.wrap.
 */
package xyz.torranor;

import org.json.JSONObject;

/** Builds the modules' typed configs from their init JSON and gives any value its JSON text. */
public final class JsonUtils {
    private static final Logger logger = LoggerFactory.getLogger("JsonUtils");

    private JsonUtils() {
    }

    /**
     * A new struct of the given class with the JSON merged in. Never null: when the JSON is
     * missing or does not read, the struct keeps its defaults.
     */
    public static <T extends ProtocolStruct> T fromJson(JSONObject json, Class<T> type) {
        T value = newInstance(type);
        try {
            value.fromJson(json);
            return value;
        } catch (Exception e) {
            logger.warn("fromJson failed: " + type.getSimpleName(), e);
            // A fresh default struct replaces the one that failed partway, so fields set before
            // the failure are not returned.
            return newInstance(type);
        }
    }

    /** The JSON text of a struct, map, collection, array or plain value. */
    public static String toJson(Object value) {
        if (value instanceof ProtocolStruct) {
            JSONObject json = new JSONObject();
            try {
                ((ProtocolStruct) value).toJson(json);
            } catch (ProtocolException e) {
                logger.warn("toJson failed", e);
            }
            return json.toString();
        }
        // wrap gives a String or number back as itself, so toJson("abc") yields abc without
        // quotes, while a Map or List becomes JSON text.
        return String.valueOf(JSONObject.wrap(value));
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            // A class without an accessible no-argument constructor fails with
            // IllegalArgumentException, which fromJson does not catch.
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }
}
