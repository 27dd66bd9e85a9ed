// Stand-in for the embedded analytics core (not in this repository): keeps this device's id, one
// session per process, the options it is configured with, its render sampler (there once it is
// configured) and its experiment config.
package xyz.torranor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SdkCore {
    private static SdkCore instance;
    private final String sessionId = UUID.randomUUID().toString();
    private Options options;
    private RenderSampler renderSampler;

    private SdkCore() {
    }

    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("sdk_core", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    public static synchronized SdkCore getInstance(Context context) {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    public synchronized void configure(Options options) {
        SdkCalls.record("SdkCore.configure", options);
        this.options = options;
        renderSampler = new RenderSampler();
    }

    public String getSessionId() {
        return sessionId;
    }

    public synchronized RenderSampler getRenderSampler() {
        return renderSampler;
    }

    /** The options this core runs under, by name; empty until it is configured. */
    public synchronized Map<String, Object> getExperimentConfig(Context context) {
        return options == null ? new LinkedHashMap<>() : new LinkedHashMap<>(options.values);
    }

    public static class Options {
        /** Each option by its setter's name, e.g. "title". */
        public final Map<String, Object> values = new LinkedHashMap<>();

        @Override
        public String toString() {
            return "Options" + values;
        }

        public static class Builder {
            private final Options options = new Options();

            public Builder setTitle(String title) {
                options.values.put("title", title);
                return this;
            }

            public Builder setAuthor(String author) {
                options.values.put("author", author);
                return this;
            }

            public Builder setPublisher(String publisher) {
                options.values.put("publisher", publisher);
                return this;
            }

            public Builder setLanguage(String language) {
                options.values.put("language", language);
                return this;
            }

            public Builder setEnabled(boolean enabled) {
                options.values.put("enabled", enabled);
                return this;
            }

            public Builder setRetryCount(int retryCount) {
                options.values.put("retryCount", retryCount);
                return this;
            }

            public Builder setTimeoutMillis(long timeoutMillis) {
                options.values.put("timeoutMillis", timeoutMillis);
                return this;
            }

            public Builder setScale(float scale) {
                options.values.put("scale", scale);
                return this;
            }

            public Builder setPriority(int priority) {
                options.values.put("priority", priority);
                return this;
            }

            public Builder setWidth(int width) {
                options.values.put("width", width);
                return this;
            }

            public Options build() {
                return options;
            }
        }
    }
}
