/*
 * Runs ConfigCache against a local ConfigServer that serves the values map. The request worker
 * runs on a looper thread named RemoteConfigEntry, which the tests step by hand on Robolectric's
 * clock. init builds the config JSON from the server URL, minimum delay and cache expiry, then
 * initialises analytics and then the cache. runWorker advances the clock and idles that looper,
 * and sentToUnity searches the messages the UnityPlayer recorded. A server is started before each
 * test and stopped after it.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class ConfigCacheTest {
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private ConfigServer server;

    @Before
    public void startServer() throws Exception {
        // Every test serves initEvent as "on"; the first test reads it back as the one value
        // cached after the first worker run.
        values.put(ConfigKeys.initEvent, "on");
        server = new ConfigServer(values);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Can be called more than once in a test; the second test calls it again to change the minimum
     * delay between two fetches.
     */
    private void init(long minDelay, long cacheExpiry) throws Exception {
        JSONObject config = new JSONObject()
                .put(ConfigData.callbackKey.getDecryptedText(), server.getUrl())
                .put(ConfigData.minDelayKey.getDecryptedText(), minDelay)
                .put(ConfigData.expiryKey.getDecryptedText(), cacheExpiry);
        // Analytics is set up before the cache, whose fetch failures are read back as analytics
        // events through lastEvent.
        AnalyticsTracker.init(RuntimeEnvironment.getApplication(), new JSONObject());
        ConfigCache.init(RuntimeEnvironment.getApplication(), config);
    }

    /** Lets the request worker run what is due (it idles on Robolectric's clock). */
    private static void runWorker(long advanceMs) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(advanceMs));
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only the worker's looper is idled, so the main looper's queue is left untouched.
            if (looper.getThread().getName().equals("RemoteConfigEntry")) {
                shadowOf(looper).idle();
            }
        }
    }

    private static boolean sentToUnity(String key, String value) throws Exception {
        // The expected message is logTag.eventName(payload), with the payload built from the same
        // two keys in the same order.
        String payload = new JSONObject().put(ConfigKeys.paramKey, key).put(ConfigKeys.valueKey, value).toString();
        // Searched while holding the list's own lock, so a writer that synchronises on it cannot
        // change it mid-search.
        synchronized (UnityPlayer.MESSAGES) {
            return UnityPlayer.MESSAGES.contains(ConfigKeys.logTag + "." + ConfigKeys.eventName + "(" + payload + ")");
        }
    }

    @Test
    public void fetchesKeysFromTheServer() throws Exception {
        values.put("coins", "100");
        init(0, 3_600_000);
        // The first run leaves only initEvent cached; coins is on the server but is not cached
        // until something asks for it.
        runWorker(0);
        assertEquals("on", ConfigCache.getCachedValue(ConfigKeys.initEvent));
        assertNull(ConfigCache.getCachedValue("coins"));
        // fetchValue returns only what is cached and starts a request, so both keys give null
        // here. The next worker run brings coins as "100" and forwards it to the game, while gems,
        // which the server lacks, gets a fetch event with code 404 and stays uncached.
        assertNull(ConfigCache.fetchValue("coins"));
        assertNull(ConfigCache.fetchValue("gems"));
        runWorker(0);
        assertEquals("100", ConfigCache.fetchValue("coins"));
        assertTrue(sentToUnity("coins", "100"));
        Map<String, Object> fetched = LocalNotifierTest.lastEvent(RemoteConfigEntry.EVENT_FETCH);
        assertEquals("gems", fetched.get("key"));
        assertEquals(404, fetched.get("code"));
        assertNull(ConfigCache.getCachedValue("gems"));
    }

    @Test
    public void requestsAgainAfterTheLargerOfMinDelayAndFlooredExpiry() throws Exception {
        values.put("lives", "3");
        values.put("speed", "1");
        // lives is asked for under expiry 1000 ms and minDelay 0, and it refreshes at 300 000 ms
        // but not at 299 999, so the 1000 ms expiry acts as 300 000. speed is asked for under
        // minDelay 600 000, and it is still stale-cached at 300 000 and refreshed only at 600 000,
        // the larger of the two.
        init(0, 1000);
        ConfigCache.fetchValue("lives");
        init(600_000, 1000);
        ConfigCache.fetchValue("speed");
        // One worker run serves both first requests at time zero. The values change only
        // afterwards, so later reads show whether a new request was made.
        runWorker(0);
        values.put("lives", "5");
        values.put("speed", "2");
        runWorker(299_999);
        assertEquals("3", ConfigCache.getCachedValue("lives"));
        runWorker(1);
        assertEquals("5", ConfigCache.getCachedValue("lives"));
        assertTrue(sentToUnity("lives", "5"));
        assertEquals("1", ConfigCache.getCachedValue("speed"));
        runWorker(300_000);
        assertEquals("2", ConfigCache.getCachedValue("speed"));
    }
}
