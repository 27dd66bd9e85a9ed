package xyz.torranor;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps per-key timestamps and checks them against the expiry durations of a cache entry
 */
public final class ExpiryCache {

    // singleton, use getInstance()
    private ExpiryCache() {
    }

    private static ExpiryCache instance;

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public synchronized static ExpiryCache getInstance() {
        if (instance == null) {
            instance = new ExpiryCache();
        }
        return instance;
    }

    //map key ,last read time
    ConcurrentHashMap<String, Long> readTimes = new ConcurrentHashMap<>();
    //map key, last write time
    ConcurrentHashMap<String, Long> writeTimes = new ConcurrentHashMap<>();


    // check node fresh after write event
    public final boolean isWriteFresh(CacheSettings.Entry ce) {
        // A zero expiry disables the check, so the entry never counts as fresh.
        if (ce.writeExpiry == 0) {
            return false;
        }  // write expiry disabled
        long timestamp;
        // A key with no recorded time uses 0, so it is stale unless the expiry exceeds the current
        // epoch millis.
        if (writeTimes.get(ce.key) != null) {
            timestamp = writeTimes.get(ce.key);
        } else {
            timestamp = 0;
        }
        // Inclusive bound: written at 1000 with writeExpiry 500, the entry is fresh through 1500.
        return (timestamp + ce.writeExpiry >= System.currentTimeMillis());
    }

    // check cache node fresh after read event
    public final boolean isReadFresh(CacheSettings.Entry ce) {
        if (ce.readExpiry == 0) {
            return false;
        }   // read expiry disabled
        long timestamp;
        if (readTimes.get(ce.key) != null) {
            timestamp = readTimes.get(ce.key);
        } else {
            timestamp = 0;
        }
        return (timestamp + ce.readExpiry >= System.currentTimeMillis());
    }
}
