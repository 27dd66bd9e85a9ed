/*
 * Keeps one string value that a background loop refreshes over HTTP. fetch starts the loop once,
 * and request builds the URL, stores a 200 body, tells the EventListener and ChangeListener, and
 * reschedules itself. All entries share one static HandlerThread, so requests from different
 * entries run one at a time and a slow request delays the others. Other threads read value and
 * changeListener through volatile fields without a lock, while started is guarded by the instance
 * lock in fetch.
 */
package xyz.torranor;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One remote config value, held in memory and fetched from the config server at the callback URL:
 * a GET with the key (and the name, title, type and version) answers the value as its body; any
 * other answer leaves the value as it was. Requests run on one worker thread. The first starts
 * with fetch(); each later one follows the one before by the larger of minDelay and cacheExpiry.
 */
public class RemoteConfigEntry {
    private static final Logger log = LoggerFactory.getLogger("RemoteConfigEntry");
    /**
     * Sent to the EventListener after each request, with the key, the HTTP code (-1 when none
     * came) and whether the value changed.
     */
    static final String EVENT_FETCH = "remote_config_fetch";
    /**
     * worker() creates this on first use and never quits it, so its thread lives for the rest of
     * the process.
     */
    private static Handler worker;

    private final String name;
    private final String title;
    private final String callback;
    private final String key;
    private final int type;
    private final String version;
    private final EventListener eventListener;
    private final long minDelay;
    private final long cacheExpiry;
    private volatile String value;
    private volatile ChangeListener changeListener;
    private boolean started;

    public interface EventListener {
        void onEvent(String event, Map<String, Object> params);
    }

    public interface ChangeListener {
        void onChanged();
    }

    private RemoteConfigEntry(Builder<?> builder) {
        name = builder.name;
        title = builder.title;
        callback = builder.callback;
        key = builder.key;
        type = builder.type;
        version = builder.version;
        eventListener = builder.eventListener;
        minDelay = builder.minDelay;
        cacheExpiry = builder.cacheExpiry;
    }

    public void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    /** The value last received, or null before the first answer. Never requests. */
    public String getValue() {
        return value;
    }

    /** Returns the value held at once; the first call starts the requests. */
    public synchronized String fetch() {
        // started is only set and never cleared, so the loop cannot be stopped or restarted; later
        // calls just return the current value.
        if (!started) {
            started = true;
            worker().post(this::request);
        }
        return value;
    }

    private static synchronized Handler worker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("RemoteConfigEntry");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    private void request() {
        // Stays -1 when opening the connection or getResponseCode throws before a code is known.
        int code = -1;
        boolean changed = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    String received = readBody(connection.getInputStream());
                    // The first answer always counts as a change, because value starts null. A
                    // body equal to the current value does not count, so listeners fire only on
                    // new text.
                    changed = !received.equals(value);
                    value = received;
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            log.warn("request failed: " + key, e);
        }
        if (eventListener != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("key", key);
            params.put("code", code);
            params.put("changed", changed);
            eventListener.onEvent(EVENT_FETCH, params);
        }
        // Copied to a local so that a concurrent setChangeListener cannot swap it between the null
        // check and the call.
        ChangeListener listener = changeListener;
        if (changed && listener != null) {
            listener.onChanged();
        }
        // Rescheduled after every outcome, failures included. If neither delay was set, both are 0
        // and the next request is posted at once; with minDelay 30000 and cacheExpiry 60000 it
        // waits 60000 ms.
        worker().postDelayed(this::request, Math.max(minDelay, cacheExpiry));
    }

    private String requestUrl() throws Exception {
        // Adds '?' when callback has no query and '&' when it already has one. A null callback
        // throws NullPointerException here, and the catch in request logs it.
        StringBuilder url = new StringBuilder(callback).append(callback.indexOf('?') < 0 ? '?' : '&');
        String[] params = {"key", key, "name", name, "title", title, "type", String.valueOf(type), "version", version};
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                // Pairs whose value is null are left out, and the '&' separator is omitted only
                // for index 0, the key pair.
                url.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
        }
        return url.toString();
    }

    private static String readBody(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Stops when read returns -1 at end of stream, and the try-with-resources closes the
            // stream either way.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** T is the value's type; the server answers text, so only String is used. */
    public static class Builder<T> {
        private final String name;
        private final String title;
        private final String callback;
        private String key;
        private final int type;
        private final String version;
        private EventListener eventListener;
        private long minDelay;
        private long cacheExpiry;

        /**
         * context is accepted but not stored. minDelay and cacheExpiry default to 0, and
         * eventListener defaults to null.
         */
        public Builder(Context context, String name, String title, String callback, String key, int type, String version) {
            this.name = name;
            this.title = title;
            this.callback = callback;
            this.key = key;
            this.type = type;
            this.version = version;
        }

        public Builder<T> setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder<T> setEventListener(EventListener listener) {
            this.eventListener = listener;
            return this;
        }

        public Builder<T> setMinDelay(long minDelay) {
            this.minDelay = minDelay;
            return this;
        }

        public Builder<T> setCacheExpiry(long cacheExpiry) {
            this.cacheExpiry = cacheExpiry;
            return this;
        }

        public RemoteConfigEntry build() {
            return new RemoteConfigEntry(this);
        }
    }
}
