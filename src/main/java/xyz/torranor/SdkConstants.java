/*
 * Holds the database base name; the private constructor keeps the class from being instantiated.
 */
package xyz.torranor;

/**
 * Plain constants of the ad SDK's own storage.
 */
public final class SdkConstants {
    // base name of the SDK database file (AdSdkDatabase adds ".db")
    public static final String NAME = "adsdk";

    private SdkConstants() {
    }
}
