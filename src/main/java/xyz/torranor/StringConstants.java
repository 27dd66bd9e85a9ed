/*
 * Collects plain string constants used as logger names, keys into extras and parameter maps, event
 * names, format names and type names. All are compile-time constants, so other classes inline
 * them, and changing one here requires rebuilding those classes.
 */
package xyz.torranor;

/**
 * The ads constants: logger names, getExtra and params-map keys, analytics event types, placement
 * formats and the networks' type names.
 */
public final class StringConstants {
    private StringConstants() {
    }

    public static final String LOG_TAG = "Ads";
    public static final String LOGGER_GDT = "AdsGdt";
    public static final String BANNER_LOGGER_NAME = "AdsBanner";

    /** getExtra keys: the AdConfig row, the expiry (a Long, ms) and the placement id (a String). */
    public static final String KEY_AD_CONFIG = "adConfig";
    public static final String KEY_EXPIRY_MILLIS = "expiryMillis";
    public static final String KEY_PLACEMENT_ID = "placementId";

    /** Params-map keys besides KEY_AD_CONFIG; AdUtils reads them. */
    public static final String KEY_CACHE_CONFIG = "cacheConfig";
    /**
     * None of these keys share text with the getExtra keys above, so both sets can sit in one map
     * without clashing.
     */
    public static final String KEY_MEDIA_RECORD = "mediaRecord";
    public static final String KEY_SIZE = "size";
    public static final String KEY_TARGETING = "targeting";

    /** Analytics event types. */
    public static final String EVENT_LOAD = "load";
    public static final String EVENT_LOADED = "loaded";
    public static final String EVENT_FAILED = "failed";
    public static final String EVENT_SHOWN = "shown";
    public static final String EVENT_IMPRESSION = "impression";
    public static final String EVENT_CLICKED = "clicked";
    public static final String EVENT_DISMISSED = "dismissed";
    public static final String EVENT_LEAVE = "leave";
    public static final String EVENT_REWARDED = "rewarded";
    public static final String EVENT_CHANCE = "ad_chance";

    /** Placement formats (MediaRecord title). */
    public static final String FORMAT_BANNER = "banner";
    public static final String FORMAT_INTERSTITIAL = "interstitial";
    /**
     * FORMAT_INTERSTITIAL and TYPE_INTERSTITIAL hold the same text, as do FORMAT_REWARDED and
     * EVENT_REWARDED, so a value alone does not show which group it came from.
     */
    public static final String FORMAT_REWARDED = "rewarded";
    public static final String FORMAT_NATIVE = "native";

    /** Network type names, compared ignoring case with AdConfig trackingId. */
    public static final String TYPE_NATIVE_EXPRESS = "native_express";
    /**
     * Type names are matched ignoring case, so entries that differ only in case would collide;
     * each one here is lower case with underscores.
     */
    public static final String TYPE_FULL_SCREEN_VIDEO = "full_screen_video";
    public static final String TYPE_FULL_SCREEN = "full_screen";
    public static final String TYPE_INTERSTITIAL = "interstitial";
    public static final String TYPE_SPLASH = "splash";
    /**
     * DEFAULT_SPLASH_TYPE is the same String as TYPE_SPLASH, so changing TYPE_SPLASH changes both.
     */
    public static final String DEFAULT_SPLASH_TYPE = TYPE_SPLASH;
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_DEMAND_ONLY = "demand_only";
    public static final String DEFAULT_NETWORK_NAME = "default";

    /** AdConfig locale that makes an interstitial report its reward on close. */
    public static final String LOCALE_REWARD_ON_CLOSE = "reward_on_close";

    /** AdConfig campaign tokens: which views of a native ad take clicks. */
    public static final String KEYWORD_SEPARATOR = ",";
    /**
     * StringUtils.splitOrDefault splits campaign text on KEYWORD_SEPARATOR and trims each piece,
     * so "a, b" yields a and b.
     */
    public static final String KEYWORD_CLICK_MAIN_VIEW = "click_main_view";

    /** Native asset names for NativeViewRenderer's clickable views. */
    public static final String ASSET_ALL = "all";
    public static final String ASSET_ANY = "any";
    public static final String ASSET_HEADLINE = "headline";
    public static final String ASSET_CALL_TO_ACTION = "call_to_action";
    public static final String ASSET_ICON = "icon";
    public static final String ASSET_BODY = "body";
    public static final String ASSET_STORE = "store";
    public static final String ASSET_PRICE = "price";
    public static final String ASSET_STAR_RATING = "star_rating";
    public static final String ASSET_MEDIA = "media";
}
