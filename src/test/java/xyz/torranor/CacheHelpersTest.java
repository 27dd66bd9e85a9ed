/*
 * Unit-tests three small helpers without Android: ExpiryCache's freshness checks against recorded
 * write and read times, JsonCallbackRunnable's hand-off of its JSON to a consumer, and LazyValue's
 * caching of a computed value. The cache tests write straight into the shared singleton's
 * writeTimes and readTimes maps, so each test uses its own keys to avoid reading another test's
 * entries.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** ExpiryCache, JsonCallbackRunnable and LazyValue. */
public class CacheHelpersTest {

    @Test
    public void expiryCacheCountsAnEntryFreshUntilItsExpiry() {
        ExpiryCache cache = ExpiryCache.getInstance();
        long now = System.currentTimeMillis();
        // Both times are 10 000 ms old: an expiry of 60 000 ms keeps the entry fresh, while one of
        // 5 000 ms makes it stale.
        cache.writeTimes.put("w", now - 10_000);
        cache.readTimes.put("r", now - 10_000);
        assertTrue(cache.isWriteFresh(new CacheSettings.Entry("w", 60_000, 0)));
        assertFalse(cache.isWriteFresh(new CacheSettings.Entry("w", 5_000, 0)));
        assertTrue(cache.isReadFresh(new CacheSettings.Entry("r", 0, 60_000)));
        assertFalse(cache.isReadFresh(new CacheSettings.Entry("r", 0, 5_000)));
    }

    @Test
    public void expiryCacheTreatsZeroExpiryAndUnrecordedKeysAsStale() {
        ExpiryCache cache = ExpiryCache.getInstance();
        cache.writeTimes.put("z", System.currentTimeMillis());
        cache.readTimes.put("z", System.currentTimeMillis());
        // An expiry of 0 makes even a just-recorded entry stale. The Entry's second argument is
        // the write expiry and the third the read expiry, so each check ignores the other's value.
        assertFalse(cache.isWriteFresh(new CacheSettings.Entry("z", 0, 60_000)));
        assertFalse(cache.isReadFresh(new CacheSettings.Entry("z", 60_000, 0)));
        // A key with no recorded time is stale whatever its expiries.
        assertFalse(cache.isWriteFresh(new CacheSettings.Entry("never", 60_000, 60_000)));
        assertFalse(cache.isReadFresh(new CacheSettings.Entry("never", 60_000, 60_000)));
    }

    @Test
    public void jsonCallbackRunnableDeliversItsJson() {
        JSONObject json = new JSONObject();
        List<JSONObject> got = new ArrayList<>();
        // run hands the consumer the very JSONObject it was built with, once.
        new JsonCallbackRunnable(got::add, json).run();
        assertEquals(1, got.size());
        assertSame(json, got.get(0));
    }

    @Test
    public void lazyValueComputesOnceButRetriesANullResult() {
        List<Object> calls = new ArrayList<>();
        LazyValue<String> lazy = new LazyValue<String>() {
            @Override
            public String compute(Object... args) {
                calls.add(args[0]);
                return args[0] == null ? null : "v" + args[0];
            }
        };
        // The cast makes the varargs array hold one null element rather than be a null array, so
        // args[0] is readable. The null result is not kept, so get(1) computes again and stores
        // "v1"; get(2) then returns "v1" without calling compute, which is why calls holds only
        // null and 1.
        assertNull(lazy.get((Object) null));
        assertEquals("v1", lazy.get(1));
        assertEquals("v1", lazy.get(2));
        assertEquals(Arrays.asList(null, 1), calls);
    }
}
