/*
 * Groups cache expiry settings. Entry pairs a key with separate write and read expiry times, is
 * fixed once built, and its package-private fields are read directly by code in the same package.
 */
package xyz.torranor;

/**
 * Expiry settings of cached entries, checked by ExpiryCache.
 */
public final class CacheSettings {

    /** One cached key with its expiry durations in milliseconds; 0 disables a check. */
    public static final class Entry {
        final String key;
        final long writeExpiry;
        final long readExpiry;

        public Entry(String key, long writeExpiry, long readExpiry) {
            this.key = key;
            this.writeExpiry = writeExpiry;
            this.readExpiry = readExpiry;
        }
    }
}
