/*
 * Holds fixed strings that both sides of the bridge must agree on. Each value is part of that
 * agreement rather than an internal name: changing one changes what the other side receives or
 * looks up, so a value and its counterpart must change together.
 */
package xyz.torranor;

/** AdBridge's names: Unity's game object and methods, payload keys, analytics params, broadcasts. */
public final class FieldNames {
    private FieldNames() {
    }

    public static final String GAME_OBJECT = "AdBridge";

    /**
     * These are method names; a method renamed on the receiving side needs the matching value
     * changed here.
     */
    public static final String METHOD_ON_LOAD = "OnLoad";
    public static final String METHOD_ON_LOADED = "OnLoaded";
    public static final String METHOD_ON_FAILED = "OnFailed";
    public static final String METHOD_ON_SHOWN = "OnShown";
    public static final String METHOD_ON_IMPRESSION = "OnImpression";
    public static final String METHOD_ON_CLICKED = "OnClicked";
    public static final String METHOD_ON_DISMISSED = "OnDismissed";
    public static final String METHOD_ON_LEAVE = "OnLeave";
    public static final String METHOD_ON_REWARDED = "OnRewarded";
    public static final String METHOD_ON_NETWORK = "OnNetwork";
    public static final String METHOD_ON_MEDIATION_STATE_CHANGED = "OnMediationStateChanged";
    public static final String METHOD_ON_CACHE_STATE_CHANGED = "OnCacheStateChanged";

    public static final String KEY_SESSION = "session";
    public static final String KEY_PLACEMENT = "placement";
    public static final String KEY_CALLBACK = "callback";
    public static final String KEY_CODE = "code";
    public static final String KEY_TIME = "time";
    /**
     * Its value is "name", not "placement", which KEY_PLACEMENT already uses.
     */
    public static final String KEY_PLACEMENT_NAME = "name";
    public static final String KEY_THEME = "theme";

    /**
     * Some texts equal KEY_ values but are separate constants, so one group can change without
     * touching the other.
     */
    public static final String PARAM_SESSION = "session";
    public static final String PARAM_PLACEMENT = "placement";
    public static final String PARAM_DELAY = "delay";
    public static final String PARAM_TIMEOUT = "timeout";
    public static final String PARAM_DURATION = "duration";

    /**
     * With the prefix in front, EVENT_REQUEST reads "ad_request".
     */
    public static final String EVENT_PREFIX = "ad_";
    public static final String EVENT_REQUEST = "request";

    /**
     * Full action strings; a receiver has to filter on exactly these values.
     */
    public static final String ACTION_MEDIATION_STATE_CHANGED = "xyz.torranor.action.MEDIATION_STATE_CHANGED";
    public static final String ACTION_CACHE_STATE_CHANGED = "xyz.torranor.action.CACHE_STATE_CHANGED";
}
