/*
 * Keeps one remote config entry per key in a concurrent map and returns its value. init must run
 * first: fetchValue builds new entries from the application context and the parsed ConfigData that
 * init stores, and init then fetches ConfigKeys.initEvent. A key's entry is built once; later
 * calls read its value, and its change listener pushes each new value to UnityBridge as a JSON
 * string.
 */
package xyz.torranor;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ConfigCache {
    private static final Logger log = LoggerFactory.getLogger(ConfigKeys.logTag);
    private static Context appContext;
    private static ConfigData config;
    private static ConcurrentHashMap<String, RemoteConfigEntry> cacheMap = new ConcurrentHashMap<>();

    /**
     * Never creates an entry, so it returns null for any key fetchValue has not registered yet.
     */
    public static String getCachedValue(final String key) {
        RemoteConfigEntry cfg = cacheMap.get(key);
        if (cfg != null) {
            return cfg.getValue();
        }
        return null;
    }

    /**
     * Put failures are swallowed, so the result may lack a field; a null value makes
     * JSONObject.put drop the key rather than store it.
     */
    private static String buildParamsJson(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(ConfigKeys.paramKey, key);
            json.put(ConfigKeys.valueKey, value);
        } catch (Exception ignored) {
        }
        return json.toString();
    }

    public static String fetchValue(final String key) {
        RemoteConfigEntry cfg = cacheMap.get(key);
        if (cfg != null) {
            return cfg.getValue();
        }
        // Min delay is clamped to at least 0 and cache expiry to at least 300000 ms: a configured
        // expiry of 60000 becomes 300000, while ConfigData's default of 3600000 passes unchanged.
        final RemoteConfigEntry newCfg = new RemoteConfigEntry.Builder<String>(
                appContext,
                config.getName(),
                config.getTitle(),
                config.getCallback(),
                key,
                3,
                "1.0.3"
        ).setKey(key).setEventListener(new RemoteConfigEntry.EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> map) {
                AnalyticsTracker.onEvent(event, map);
            }
        }).setMinDelay(Math.max(0L, config.getMinDelay())).setCacheExpiry(Math.max(300000/*5min*/, config.getCacheExpiry())).build();
        // The listener reads the entry's current value when notified and sends it with the key, so
        // each push carries the latest value.
        newCfg.setChangeListener(new RemoteConfigEntry.ChangeListener() {
            @Override
            public void onChanged() {
                String value = newCfg.getValue();
                UnityBridge.sendMessage(ConfigKeys.logTag, ConfigKeys.eventName, buildParamsJson(key, value));
            }
        });
        // The entry is stored before its first fetch, so later calls for this key return its value
        // without building another entry.
        cacheMap.put(key, newCfg);
        return newCfg.fetch();
    }


    public static void init(Context context, JSONObject jsonObject) {
        appContext = context.getApplicationContext();
        config = JsonUtils.fromJson(jsonObject, ConfigData.class);
        log.info("init:" + JsonUtils.toJson(config));
        fetchValue(ConfigKeys.initEvent);
    }
}
