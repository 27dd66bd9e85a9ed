// Stand-in for the embedded analytics core (not in this repository): keeps this device's id, one
// session per process, the options it is configured with, its render sampler (there once it is
// configured) and its experiment config.
package xyz.torranor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SdkCore {
    private static SdkCore instance;
    private final String sessionId = UUID.randomUUID().toString();
    private Options options;
    private RenderSampler renderSampler;

    private SdkCore() {
    }

    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("sdk_core", 0);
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

    public synchronized Options getExperimentConfig(Context context) {
        return options;
    }

    public static class Options {
        public String title;
        public String author;
        public String publisher;
        public String language;
        public boolean enabled;
        public int retryCount;
        public long timeoutMillis;
        public float scale;
        public int priority;
        public int width;

        @Override
        public String toString() {
            return "Options{title=" + title + ", author=" + author + ", publisher=" + publisher
                    + ", language=" + language + ", enabled=" + enabled + ", retryCount=" + retryCount
                    + ", timeoutMillis=" + timeoutMillis + ", scale=" + scale + ", priority=" + priority
                    + ", width=" + width + "}";
        }

        public static class Builder {
            private final Options options = new Options();

            public Builder setTitle(String title) {
                options.title = title;
                return this;
            }

            public Builder setAuthor(String author) {
                options.author = author;
                return this;
            }

            public Builder setPublisher(String publisher) {
                options.publisher = publisher;
                return this;
            }

            public Builder setLanguage(String language) {
                options.language = language;
                return this;
            }

            public Builder setEnabled(boolean enabled) {
                options.enabled = enabled;
                return this;
            }

            public Builder setRetryCount(int retryCount) {
                options.retryCount = retryCount;
                return this;
            }

            public Builder setTimeoutMillis(long timeoutMillis) {
                options.timeoutMillis = timeoutMillis;
                return this;
            }

            public Builder setScale(float scale) {
                options.scale = scale;
                return this;
            }

            public Builder setPriority(int priority) {
                options.priority = priority;
                return this;
            }

            public Builder setWidth(int width) {
                options.width = width;
                return this;
            }

            public Options build() {
                return options;
            }
        }
    }
}
