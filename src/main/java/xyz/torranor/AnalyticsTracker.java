/*
 * Reads a JSON settings object in init, turns it into a ConfigRecord and starts each third-party
 * analytics SDK whose key field in that record is non-empty. SDK handles, event filters and
 * event-name maps are kept in static fields. Every tracking call (level start/finish/fail, count,
 * numeric and string events, session and retention events) builds a parameter map and goes through
 * onEvent. onEvent adds network, airplane-mode and settings-switch values, reports to
 * EventReporter, then forwards the event to each enabled SDK in turn. An ActivityTracker
 * registered on the Application drives session timing on resume and pause of monitored activities,
 * and emits once-only install-day, active-day and active-hour retention events. init must run
 * first, because most other methods read the static context and config it sets.
 */
package xyz.torranor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.xunmeng.pap.action.PAPAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

// 分析跟踪器类，负责初始化各统计SDK、记录等级与会话耗时并分发事件
public class AnalyticsTracker {
    private static final Logger logger = LoggerFactory.getLogger(KeyConstants.TAG);

    // 等级耗时统计
    private static final Map<String, Long> levelStartElapsed = new HashMap<>();

    /**
     * levelStartElapsed and levelStartWall hold, per level id, the start times recorded in this
     * process. Unlike the SharedPreferences copies, they are lost when the process dies.
     * updateSessionTimers shifts them forward, so durations computed from them leave out time
     * spent paused.
     */
    private static final Map<String, Long> levelStartWall = new HashMap<>();
    private static final String adbEnabledSetting = KeyConstants.ADB_ENABLED_SETTING;
    /**
     * Hour thresholds parsed from config.getLabel() in init. The value is null when the label is
     * absent or any item fails to parse, and null turns off the active-hour events in
     * recordRetention.
     */
    private static long[] retentionHours;
    /**
     * Baseline times for session measurement, where 0 means no baseline yet. reportDuration resets
     * them at pause and updateSessionTimers resets them at resume, so each method measures from
     * the other's last call.
     */
    private static long lastElapsedTime = 0;
    private static long lastWallTime = 0;
    private static Context context;
    private static FirebaseAnalytics firebaseAnalytics;
    private static AppEventsLogger facebookLogger;
    private static ConfigRecord config;
    /**
     * A null filter lets every event pass matchesFilter. Filters are parsed in init only for
     * enabled SDKs, and onEvent also checks each enabled flag, so a null filter for a disabled SDK
     * never lets events through.
     */
    private static List<Object> umengEventFilter;
    private static List<Object> appsFlyerEventFilter;
    /**
     * Maps an event id to a second name under which the event is also sent. The value is null when
     * the config string is absent or is not valid JSON.
     */
    private static JSONObject appsFlyerEventMap;
    private static List<Object> customEventFilter;
    private static List<Object> appLogEventFilter;
    private static JSONObject appLogEventMap;

    public static long getNanoTime() {
        return System.nanoTime();
    }

    // 获取等级开始时间
    private static long getLevelStartTime(String id) {
        // Reads the persisted start, which survives process restarts. A level that was never
        // started returns 0, so the caller's duration becomes the whole elapsedRealtime since
        // boot.
        return getPreferences().getLong(KeyConstants.PREF_LEVEL_START_ELAPSED + id, 0);
    }

    // 将Map<String, Object>转换为Bundle对象，支持多种数据类型的转换
    private static Bundle toBundle(Map<String, Object> map) {
        // Each value is tested against every supported type. The types are disjoint, so at most
        // one put happens per key. Null values and unsupported types, such as nested JSONObject or
        // JSONArray values from parseJsonToMap, are dropped silently, and a null map yields an
        // empty Bundle.
        Bundle bundle = new Bundle();
        if (map == null) {
            return bundle;
        }
        for (String key : map.keySet()) {
            Object v = map.get(key);
            if (v instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) v);
            }

            if (v instanceof Byte) {
                bundle.putByte(key, (Byte) v);
            }

            if (v instanceof Short) {
                bundle.putShort(key, (Short) v);
            }

            if (v instanceof Integer) {
                bundle.putInt(key, (Integer) v);
            }

            if (v instanceof Long) {
                bundle.putLong(key, (Long) v);
            }

            if (v instanceof Float) {
                bundle.putFloat(key, (Float) v);
            }

            if (v instanceof Double) {
                bundle.putDouble(key, (Double) v);
            }

            if (v instanceof String) {
                bundle.putString(key, (String) v);
            }

            if (v instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) v);
            }

            if (v instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) v);
            }

            if (v instanceof short[]) {
                bundle.putShortArray(key, (short[]) v);
            }

            if (v instanceof int[]) {
                bundle.putIntArray(key, (int[]) v);
            }

            if (v instanceof long[]) {
                bundle.putLongArray(key, (long[]) v);
            }

            if (v instanceof float[]) {
                bundle.putFloatArray(key, (float[]) v);
            }

            if (v instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) v);
            }

            if (v instanceof String[]) {
                bundle.putStringArray(key, (String[]) v);
            }

            // Any ArrayList is stored as a string list without checking its elements.
            if (v instanceof ArrayList) {
                bundle.putStringArrayList(key, (ArrayList<String>) v);
            }
        }
        return bundle;
    }

    /**
     * Returns null for a null or empty string, and for invalid JSON, because the exception is
     * thrown before the map is created. Otherwise it copies each top-level key with its raw value,
     * so nested objects stay JSONObject or JSONArray; for example {"score":12} gives score mapped
     * to the Integer 12.
     */
    private static Map<String, Object> parseJsonToMap(String jsonString) {
        Map<String, Object> params = null;
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject jsonObject = new JSONObject(jsonString);
                params = new HashMap<String, Object>();
                for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    Object value = jsonObject.opt(key);
                    params.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    // 是否配置了友盟
    private static boolean isUmengReady() {
        // Route is the value init passes as the app key to UMConfigure.init, so a non-empty route
        // alone enables game-level and event reporting there.
        return config != null && !TextUtils.isEmpty(config.getRoute());
    }

    // 开始等级时间跟踪
    private static void saveLevelStart(String level) {
        // Writes both clocks to SharedPreferences and to the in-memory maps, and starting the same
        // level again overwrites the earlier start. elapsedRealtime is unaffected by wall-clock
        // changes while currentTimeMillis follows them, which is why both are kept.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long wallTime = System.currentTimeMillis();
        getPreferences().edit()
                .putLong(KeyConstants.PREF_LEVEL_START_ELAPSED + level, elapsedRealtime)
                .putLong(KeyConstants.PREF_LEVEL_START_WALL + level, wallTime)
                .apply();
        // Each map is locked on itself, the same lock updateSessionTimers takes while shifting
        // entries.
        synchronized (levelStartElapsed) {
            levelStartElapsed.put(level, elapsedRealtime);
        }
        synchronized (levelStartWall) {
            levelStartWall.put(level, wallTime);
        }
    }

    private static long getLevelWallStart(String id) {
        return getPreferences().getLong(KeyConstants.PREF_LEVEL_START_WALL + id, 0);
    }

    // 将参数合并到结果中
    private static void copyParams(Map<String, Object> params, Map<String, Object> result) {
        // Callers run this after putting their fixed keys, so a caller key with the same name, for
        // example the level id, overrides the fixed value.
        if (params == null) {
            return;
        }
        result.putAll(params);
    }

    private static boolean isAppsFlyerEnabled() {
        // Summary is the dev key given to AppsFlyerLib.init. A non-empty summary starts the SDK
        // and enables the mapped-name path in onEvent. Raw event ids are forwarded only when
        // isSynced is also true.
        return config != null && !TextUtils.isEmpty(config.getSummary());
    }

    // 是否向AppsFlyer上报原始事件
    private static boolean isAppsFlyerEventEnabled() {
        return config != null && !TextUtils.isEmpty(config.getSummary()) && config.isSynced();
    }

    private static boolean isAdjustEnabled() {
        // Code is the token given to AttributionConfig in init. isCustomTrackingEnabled
        // additionally requires isPinned before onEvent forwards events there.
        return config != null && !TextUtils.isEmpty(config.getCode());
    }

    private static boolean isCustomTrackingEnabled() {
        return config != null && !TextUtils.isEmpty(config.getCode()) && config.isPinned();
    }

    private static boolean isAppLogEnabled() {
        return config != null && !TextUtils.isEmpty(config.getCaption());
    }

    // 更新会话计时器
    public static void updateSessionTimers() {
        // Runs on resume. delta is now minus the baseline left by reportDuration at pause, or 0 on
        // the first call while the baseline is still 0. Example: a level starts at 1000, the app
        // pauses at 5000 and resumes at 8000, so delta is 3000 and the start becomes 4000.
        // Finishing at 10000 then reports 6000, that is 4000 before the pause plus 2000 after it.
        long prevElapsed = lastElapsedTime;
        long prevWall = lastWallTime;
        lastElapsedTime = SystemClock.elapsedRealtime();
        lastWallTime = System.currentTimeMillis();
        // Math.max keeps a wall clock set backwards from shifting starts into the past.
        long elapsedDelta = prevElapsed > 0 ? Math.max(0, lastElapsedTime - prevElapsed) : 0;
        long wallDelta = prevWall > 0 ? Math.max(0, lastWallTime - prevWall) : 0;

        synchronized (levelStartElapsed) {
            for (Map.Entry<String, Long> entry : levelStartElapsed.entrySet()) {
                entry.setValue(entry.getValue() + elapsedDelta);
            }
        }
        synchronized (levelStartWall) {
            for (Map.Entry<String, Long> entry : levelStartWall.entrySet()) {
                entry.setValue(entry.getValue() + wallDelta);
            }
        }
        // The empty map is filled by addCommonParams inside onEvent.
        onEvent(KeyConstants.EVENT_SESSION_RESUME, new HashMap<String, Object>());
    }

    public static boolean isConfigSwitchOn() {
        return config != null && config.isVisible();
    }

    private static boolean isUmengPushEnabled() {
        // Push needs both the app key (route) and the push secret (icon). ActivityTracker uses
        // this check to decide whether to call the push agent's onAppStart.
        return config != null && !TextUtils.isEmpty(config.getRoute()) && !TextUtils.isEmpty(config.getIcon());
    }

    private static boolean isAppLogV3Enabled() {
        // AppLog is initialised whenever caption is set, but onEvent forwards raw and mapped
        // events to it only when isReady is also true.
        return config != null && !TextUtils.isEmpty(config.getCaption()) && config.isReady();
    }

    // 是否配置了PAP
    private static boolean isPapEnabled() {
        return config != null && !TextUtils.isEmpty(config.getBadge());
    }

    public static void reportDuration() {
        // Runs on pause. It reports the time since the last baseline on both clocks, then moves
        // the baseline to now; updateSessionTimers later uses that baseline to measure how long
        // the app stayed paused. With no baseline yet (0), the durations equal the full
        // elapsedRealtime and currentTimeMillis values. Negative differences clamp to 0.
        long currentElapsedTime = SystemClock.elapsedRealtime();
        long currentWallTime = System.currentTimeMillis();
        long sessionDuration = Math.max(0, currentElapsedTime - lastElapsedTime);
        long sessionRealDuration = Math.max(0, currentWallTime - lastWallTime);
        Map<String, Object> params = new HashMap<>();
        params.put(KeyConstants.PARAM_SESSION_ELAPSED, sessionDuration);
        params.put(KeyConstants.PARAM_SESSION_WALL, sessionRealDuration);
        onEvent(KeyConstants.EVENT_SESSION_DURATION, params);
        lastElapsedTime = currentElapsedTime;
        lastWallTime = currentWallTime;
    }

    // 获取设备ID
    public static String getDeviceId() {
        // Relies on init having set context; before that, SdkCore receives null.
        return SdkCore.getDeviceId(context);
    }

    public static String getUserIdentifier() {
        // Null before init, or when the record holds no note.
        return config != null ? config.getNote() : null;
    }

    // 获取会话ID
    public static String getSessionId() {
        return SdkCore.getInstance(context).getSessionId();
    }

    // 解析事件过滤规则，以@开头的项按正则表达式处理
    private static List<Object> parseEventFilter(String s) {
        // Items are trimmed before the prefix test, so " @ga_.*" becomes the regex ga_.*, which
        // must match the whole id. An invalid regex throws PatternSyntaxException out of this
        // method and so out of init. An empty string yields a one-item list holding "", which
        // passes no event with a non-empty id.
        if (s == null) {
            return null;
        }
        List<Object> list = new ArrayList<Object>();
        for (String k : s.split(",")) {
            if (k != null) {
                k = k.trim();
                Object item = k;
                if (k.startsWith("@")) {
                    item = Pattern.compile(k.substring(1));
                }
                list.add(item);
            }
        }
        return list;
    }

    private static long[] parseLongArray(String s) {
        // "24, 72" becomes [24, 72]. A single unparsable item, as in "24,x", makes the whole
        // result null rather than a partial array.
        if (s == null) {
            return null;
        }
        try {
            String[] items = s.split(",");
            long[] result = new long[items.length];
            for (int i = 0; i < items.length; i++) {
                result[i] = Long.parseLong(items[i].trim());
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    private static String buildEventJson() {
        // Builds the JSON sent with the resume and pause reports, holding only the current session
        // id. Returns null if building fails.
        try {
            JSONObject appEventJson = new JSONObject();
            appEventJson.put(KeyConstants.PARAM_SESSION_ID, getSessionId());
            return appEventJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 解析JSON对象，失败时返回null
    private static JSONObject parseJsonObject(String s) {
        // Returns null for absent or malformed JSON, so onEvent sends no mapped names for that
        // SDK.
        if (s == null) {
            return null;
        }
        try {
            return new JSONObject(s);
        } catch (Exception e) {
            return null;
        }
    }

    // 获取SharedPreferences实例
    private static SharedPreferences getPreferences() {
        // Needs the context set by init. The same file holds level starts, retention markers and
        // the push token.
        return context.getSharedPreferences(KeyConstants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    // 获取网络类型
    private static int getNetworkType() {
        // Returns getType()+1 so that 0 can mean no active connection: TYPE_MOBILE (0) reports 1
        // and TYPE_WIFI (1) reports 2.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return 0;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return activeNetworkInfo.getType() + 1;
        } else {
            return 0;
        }
    }

    // 获取飞行模式状态
    private static int getAirplaneMode() {
        // Reads the Global table from API 17 and the System table before that. Any non-zero value
        // reports 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0 ? 0 : 1;
        } else {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 0 ? 0 : 1;
        }
    }

    // 读取系统设置中的开关，未设置时视为开启
    private static int getAdbEnabled() {
        // Reads the setting named by adbEnabledSetting from Settings.Global on API 17+ and from
        // Settings.Secure earlier. Any stored value other than 1 gives 0, and a failed read also
        // gives 0.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return Settings.Global.getInt(context.getContentResolver(), adbEnabledSetting, 1) == 1 ? 1 : 0;
            } else {
                return Settings.Secure.getInt(context.getContentResolver(), adbEnabledSetting, 1) == 1 ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 添加公共参数：网络类型、飞行模式和设置开关
    private static Map<String, Object> addCommonParams(Map<String, Object> params) {
        // Creates a new map for null input. Otherwise it mutates and returns the caller's map, and
        // these three keys overwrite caller values of the same name.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(KeyConstants.PARAM_NETWORK_TYPE, getNetworkType());
        params.put(KeyConstants.PARAM_AIRPLANE_MODE, getAirplaneMode());
        params.put(KeyConstants.PARAM_ADB_ENABLED, getAdbEnabled());
        return params;
    }

    /**
     * The start times are saved before the level-start event is sent, so a finish called right
     * afterwards already sees them. Caller JSON keys are merged after PARAM_LEVEL. The UMGameAgent
     * call has its own try, so a failure there cannot undo the tracking already done.
     */
    public static void startLevel(String level, String param) {
        saveLevelStart(level);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(KeyConstants.PARAM_LEVEL, level);
        copyParams(parseJsonToMap(param), params);
        onEvent(KeyConstants.EVENT_LEVEL_START, params);
        try {
            if (isUmengReady()) {
                UMGameAgent.startLevel(level);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void finishLevel(String level, String param) {
        // Sends two pairs of durations. The persisted starts measure total time, including
        // background time and time across restarts; for example, a start of 2000 and a now of 9000
        // give 7000. The in-memory starts exist only if startLevel ran in this process, and they
        // exclude paused time. After a reboot elapsedRealtime restarts near zero, so the persisted
        // difference goes negative and clamps to 0. Starts are not removed, so a repeated finish
        // measures from the same start.
        long currentElapsedTime = SystemClock.elapsedRealtime();
        long currentWallTime = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(KeyConstants.PARAM_LEVEL, level);
        params.put(KeyConstants.PARAM_LEVEL_ELAPSED, Math.max(0, currentElapsedTime - getLevelStartTime(level)));
        params.put(KeyConstants.PARAM_LEVEL_WALL, Math.max(0, currentWallTime - getLevelWallStart(level)));
        if (levelStartElapsed.containsKey(level)) {
            params.put(KeyConstants.PARAM_LEVEL_SESSION_ELAPSED, Math.max(0, currentElapsedTime - levelStartElapsed.get(level)));
        }
        if (levelStartWall.containsKey(level)) {
            params.put(KeyConstants.PARAM_LEVEL_SESSION_WALL, Math.max(0, currentWallTime - levelStartWall.get(level)));
        }
        copyParams(parseJsonToMap(param), params);
        onEvent(KeyConstants.EVENT_LEVEL_FINISH, params);
        try {
            if (isUmengReady()) {
                UMGameAgent.finishLevel(level);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void failLevel(String level, String param) {
        // Uses the same duration measurements as finishLevel, reported under EVENT_LEVEL_FAIL and
        // to UMGameAgent.failLevel.
        long currentElapsedTime = SystemClock.elapsedRealtime();
        long currentWallTime = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(KeyConstants.PARAM_LEVEL, level);
        params.put(KeyConstants.PARAM_LEVEL_ELAPSED, Math.max(0, currentElapsedTime - getLevelStartTime(level)));
        params.put(KeyConstants.PARAM_LEVEL_WALL, Math.max(0, currentWallTime - getLevelWallStart(level)));
        if (levelStartElapsed.containsKey(level)) {
            params.put(KeyConstants.PARAM_LEVEL_SESSION_ELAPSED, Math.max(0, currentElapsedTime - levelStartElapsed.get(level)));
        }
        if (levelStartWall.containsKey(level)) {
            params.put(KeyConstants.PARAM_LEVEL_SESSION_WALL, Math.max(0, currentWallTime - levelStartWall.get(level)));
        }
        copyParams(parseJsonToMap(param), params);
        onEvent(KeyConstants.EVENT_LEVEL_FAIL, params);
        try {
            if (isUmengReady()) {
                UMGameAgent.failLevel(level);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void onNumericEvent(String eventId, int totalCount, double value) {
        // The caller's id travels as a parameter, not as the event name, so the event filters see
        // EVENT_NUMERIC for every numeric event.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(KeyConstants.PARAM_NUMERIC_ID, eventId);
        params.put(KeyConstants.PARAM_NUMERIC_COUNT, totalCount);
        params.put(KeyConstants.PARAM_NUMERIC_VALUE, value);
        onEvent(KeyConstants.EVENT_NUMERIC, params);
    }

    // 计数事件
    public static void onCountEvent(String eventId, int totalCount) {
        // Shares PARAM_COUNT_ID and PARAM_COUNT with onStringEvent; the two differ only in event
        // id and the extra value key.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(KeyConstants.PARAM_COUNT_ID, eventId);
        params.put(KeyConstants.PARAM_COUNT, totalCount);
        onEvent(KeyConstants.EVENT_COUNT, params);
    }

    public static void onStringEvent(String eventId, int totalCount, String value) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(KeyConstants.PARAM_COUNT_ID, eventId);
        params.put(KeyConstants.PARAM_COUNT, totalCount);
        params.put(KeyConstants.PARAM_COUNT_VALUE, value);
        onEvent(KeyConstants.EVENT_COUNT_STRING, params);
    }

    // 事件跟踪：接收事件ID和JSON参数字符串
    public static void onEvent(String eventId, String paramsJson) {
        // A null, empty or invalid paramsJson leaves only the common params. The dispatch below
        // repeats the Map overload step for step, so keep the two in step.
        Map<String, Object> params = parseJsonToMap(paramsJson);
        params = addCommonParams(params);
        logger.debug("onEvent: action:" + eventId + " params:" + params);
        EventReporter.report(eventId, null, null, params);
        Bundle bundle = toBundle(params);
        try {
            // Each SDK sits in its own try that catches Throwable, so a failure or missing class
            // in one does not stop the rest. The order is EventReporter, Facebook, Firebase,
            // Umeng, AppsFlyer, AttributionTracker, then AppLog.
            if (facebookLogger != null) {
                facebookLogger.logEvent(eventId, bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (firebaseAnalytics != null) {
                // Firebase reserves the ga_ prefix for its own events, so "ga_login" is logged as
                // "fga_login". Every other SDK keeps the original id.
                String firebaseEventId = eventId.startsWith("ga_") ? "f" + eventId : eventId;
                firebaseAnalytics.logEvent(firebaseEventId, bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (isUmengReady() && matchesFilter(umengEventFilter, eventId)) {
                UMGameAgent.onEvent(context, eventId, toStringMap(params));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (isAppsFlyerEventEnabled() && matchesFilter(appsFlyerEventFilter, eventId)) {
                // Two independent sends follow: the raw id when it passes the filter, and the name
                // mapped in appsFlyerEventMap. If both apply, the event goes out twice under two
                // names.
                AppsFlyerLib.getInstance().trackEvent(context, eventId, params);
            }
            if (isAppsFlyerEnabled() && appsFlyerEventMap != null && !TextUtils.isEmpty(appsFlyerEventMap.optString(eventId))) {
                AppsFlyerLib.getInstance().trackEvent(context, appsFlyerEventMap.optString(eventId), params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Sent as an AttributionEvent whose token is config.getSection(). The event id goes in
            // PARAM_EVENT_NAME and every non-null param is added as a string.
            if (isCustomTrackingEnabled() && !TextUtils.isEmpty(config.getSection()) && matchesFilter(customEventFilter, eventId)) {
                AttributionEvent event = new AttributionEvent(config.getSection());
                event.addParameter(KeyConstants.PARAM_EVENT_NAME, eventId);
                if (params != null) {
                    for (String key : params.keySet()) {
                        Object v = params.get(key);
                        if (v != null) {
                            event.addParameter(key, v.toString());
                        }
                    }
                }
                AttributionTracker.trackEvent(event);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (isAppLogV3Enabled() && matchesFilter(appLogEventFilter, eventId)) {
                // AppLog receives the same Bundle for both the raw and the mapped name.
                AppLog.onEventV3(eventId, bundle);
            }
            if (isAppLogV3Enabled() && appLogEventMap != null && !TextUtils.isEmpty(appLogEventMap.optString(eventId))) {
                AppLog.onEventV3(appLogEventMap.optString(eventId), bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Every internal event enters through this overload. A non-null caller map gains the three
     * common keys, so an immutable map would throw in addCommonParams, while null starts a fresh
     * map. Facebook, Firebase and AppLog share one Bundle, Umeng gets a string map and AppsFlyer
     * gets the map itself.
     */
    public static void onEvent(String eventId, Map<String, Object> params) {
        params = addCommonParams(params);
        logger.debug("onEvent: action:" + eventId + " params:" + params);
        EventReporter.report(eventId, null, null, params);
        Bundle bundle = toBundle(params);
        try {
            if (facebookLogger != null) {
                facebookLogger.logEvent(eventId, bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (firebaseAnalytics != null) {
                String firebaseEventId = eventId.startsWith("ga_") ? "f" + eventId : eventId;
                firebaseAnalytics.logEvent(firebaseEventId, bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (isUmengReady() && matchesFilter(umengEventFilter, eventId)) {
                UMGameAgent.onEvent(context, eventId, toStringMap(params));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (isAppsFlyerEventEnabled() && matchesFilter(appsFlyerEventFilter, eventId)) {
                AppsFlyerLib.getInstance().trackEvent(context, eventId, params);
            }
            if (isAppsFlyerEnabled() && appsFlyerEventMap != null && !TextUtils.isEmpty(appsFlyerEventMap.optString(eventId))) {
                AppsFlyerLib.getInstance().trackEvent(context, appsFlyerEventMap.optString(eventId), params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (isCustomTrackingEnabled() && !TextUtils.isEmpty(config.getSection()) && matchesFilter(customEventFilter, eventId)) {
                AttributionEvent event = new AttributionEvent(config.getSection());
                event.addParameter(KeyConstants.PARAM_EVENT_NAME, eventId);
                if (params != null) {
                    for (String key : params.keySet()) {
                        Object v = params.get(key);
                        if (v != null) {
                            event.addParameter(key, v.toString());
                        }
                    }
                }
                AttributionTracker.trackEvent(event);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (isAppLogV3Enabled() && matchesFilter(appLogEventFilter, eventId)) {
                AppLog.onEventV3(eventId, bundle);
            }
            if (isAppLogV3Enabled() && appLogEventMap != null && !TextUtils.isEmpty(appLogEventMap.optString(eventId))) {
                AppLog.onEventV3(appLogEventMap.optString(eventId), bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 判断事件是否通过过滤规则，规则为空时全部通过
    private static boolean matchesFilter(List<Object> eventFilter, String eventId) {
        // Strings compare by exact equality, and Patterns use matches() over the whole id. So
        // "@level" accepts only "level", while "@level_.*" accepts "level_start". The first hit
        // returns.
        if (eventFilter == null) {
            return true;
        }
        for (Object x : eventFilter) {
            if (x instanceof String && x.equals(eventId)) {
                return true;
            } else if (x instanceof Pattern) {
                Pattern pattern = (Pattern) x;
                if (pattern.matcher(eventId).matches()) {
                    return true;
                }
            }
        }
        return false;
    }

    // 将参数值转换为字符串
    private static Map<String, String> toStringMap(Map<String, Object> map) {
        // Drops null values and converts the rest with toString, so a Double 1.5 becomes "1.5".
        // The result is what UMGameAgent.onEvent receives.
        if (map == null) {
            return null;
        }
        Map<String, String> result = new HashMap<String, String>();
        // 转换为String类型的Map
        for (String k : map.keySet()) {
            Object v = map.get(k);
            if (v != null) {
                result.put(k, v.toString());
            }
        }
        return result;
    }

    // 获取推送令牌
    public static String getPushToken() {
        // This is the key the push registration's onSuccess writes in init, so the result is null
        // until a registration has succeeded.
        return getPreferences().getString("__umeng_push_device_token__", null);
    }

    public static String getExperimentConfig() {
        // Serialises to JSON the experiment config that SdkCore returns for the stored context.
        return JsonUtils.toJson(SdkCore.getInstance(context).getExperimentConfig(context));
    }

    // 缓存上限，最小为20
    public static int getMaxCacheSize() {
        // A page size of 5 gives 20, and 50 gives 50; before init the result is 20.
        return config != null ? Math.max(20, config.getPageSize()) : 20;
    }

    public static FramebufferRecorder createGameSnapshot(int filter, int snapshotRuleType) {
        // Returns null when SdkCore has no RenderSampler, so callers must check. filter and
        // snapshotRuleType are passed through unchanged.
        RenderSampler renderSampler = SdkCore.getInstance(context).getRenderSampler();
        if (renderSampler == null) {
            return null;
        }
        return new FramebufferRecorder(renderSampler, filter, snapshotRuleType);
    }

    /**
     * The order matters. context and config are set first because the isXEnabled checks and
     * getPreferences read them, and each SDK's filter and name map are parsed inside its enabled
     * block. Every call registers another ActivityTracker, so calling init twice makes each
     * lifecycle callback run twice.
     */
    public static void init(Context context, JSONObject settings) {
        // The parameter is replaced by the application context before being stored in the static
        // field, so no Activity is kept alive. The cast near the end relies on this being the
        // Application. An Activity handed in is the running one, which the tracker takes up below.
        Activity running = context instanceof Activity ? (Activity) context : null;
        context = context.getApplicationContext();
        AnalyticsTracker.context = context;
        config = JsonUtils.fromJson(settings, ConfigRecord.class);
        logger.debug("init:" + JsonUtils.toJson(config));
        SdkCore.Options.Builder builder = new SdkCore.Options.Builder();
        builder.setTitle(config.getTitle());
        builder.setAuthor(config.getAuthor());
        builder.setPublisher(config.getPublisher());
        builder.setLanguage(config.getLanguage());
        // isFlag is reused as the debug switch for DebugMode, Facebook logging, Umeng logging,
        // AppsFlyer debug logging, AppLog logging and the last PAPAction.init argument.
        if (config.isFlag()) {
            DebugMode.setEnabled(true);
        }
        builder.setEnabled(config.isEnabled());
        builder.setRetryCount(config.getRetryCount());
        builder.setTimeoutMillis(config.getTimeoutMillis());
        builder.setScale((float) config.getScale());
        builder.setPriority(config.getPriority());
        builder.setWidth(config.getWidth());
        SdkCore.getInstance(context).configure(builder.build());
        // Retention thresholds are parsed regardless of which SDKs are enabled, since
        // recordRetention needs them either way.
        retentionHours = parseLongArray(config.getLabel());
        if (config.isActive()) {
            if (config.isFlag()) {
                FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
            }
            facebookLogger = AppEventsLogger.newLogger(context);
        }
        // isSynced both creates the Firebase instance and, through isAppsFlyerEventEnabled, gates
        // raw AppsFlyer events.
        if (config.isSynced()) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        if (isUmengReady()) {
            umengEventFilter = parseEventFilter(config.getColor());
            UMConfigure.setLogEnabled(config.isFlag());
            UMConfigure.init(context, config.getRoute(), config.getLanguage(), UMConfigure.DEVICE_TYPE_PHONE, config.getIcon());
            UMConfigure.setProcessEvent(config.isLocked());
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            // The push secret is masked, and the log shows only whether it is present.
            logger.debug("UMConfigure.init umeng_key:" + config.getRoute() + " channel:" + config.getLanguage() + " umeng_push_secret:" + (TextUtils.isEmpty(config.getIcon()) ? "" : "***"));
            if (!TextUtils.isEmpty(config.getIcon())) {
                // Registration completes asynchronously, and on success the token is stored under
                // the key getPushToken reads.
                PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
                    @Override
                    public void onFailure(String code, String message) {
                        logger.debug("PushAgent.register.onFailure code:" + code + " message:" + message);
                    }

                    @Override
                    public void onSuccess(String deviceToken) {
                        logger.debug("PushAgent.register.onSuccess deviceToken:" + deviceToken);
                        getPreferences().edit().putString("__umeng_push_device_token__", deviceToken).apply();
                    }
                });
                logger.debug("PushAgent.register umeng_push_secret:***");
            }
        }
        if (isAppsFlyerEnabled()) {
            appsFlyerEventFilter = parseEventFilter(config.getOwner());
            appsFlyerEventMap = parseJsonObject(config.getRegion());
            // AppsFlyer init and startTracking take the Application, and context here is already
            // the application context.
            Application application = (Application) context.getApplicationContext();
            AppsFlyerLib.getInstance().setDebugLog(config.isFlag());
            AppsFlyerLib.getInstance().init(config.getSummary(), new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> map) {
                    logger.debug("AppsFlyerLib.onConversionDataSuccess attribution:" + map);
                }

                @Override
                public void onConversionDataFail(String error) {
                    logger.debug("AppsFlyerLib.onConversionDataFail message:" + error);
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> map) {
                    logger.debug("AppsFlyerLib.onAppOpenAttribution attribution:" + map);
                }

                @Override
                public void onAttributionFailure(String error) {
                    logger.debug("AppsFlyerLib.onAttributionFailure message:" + error);
                }
            }, application);
            AppsFlyerLib.getInstance().startTracking(application);
            logger.debug("AppsFlyerLib.init dev_key:" + config.getSummary());
        }
        if (isAdjustEnabled()) {
            customEventFilter = parseEventFilter(config.getGroup());
            // The environment argument is fixed to "production", whatever isFlag says.
            AttributionConfig adjustConfig = new AttributionConfig(context, config.getCode(), "production");
            adjustConfig.setAttributionListener(new AttributionListener() {
                @Override
                public void onAttributionChanged(AttributionData attribution) {
                    logger.debug("Adjust.onAttributionChanged attribution:" + attribution);
                }
            });
            AttributionTracker.start(adjustConfig);
            logger.debug("Adjust.onCreate adjust_key:" + config.getCode());
        }
        if (isAppLogEnabled()) {
            appLogEventFilter = parseEventFilter(config.getHeader());
            appLogEventMap = parseJsonObject(config.getFooter());
            InitConfig initConfig = new InitConfig(config.getCaption(), config.getLanguage());
            initConfig.setUriConfig(0);
            initConfig.setEnablePlay(true);
            AppLog.setEnableLog(config.isFlag());
            AppLog.init(context, initConfig);
            logger.debug("AppLog.init mobile_appid:" + config.getCaption());
        }
        if (isPapEnabled()) {
            PAPAction.init(context, config.getBadge(), config.getTag(), config.isFlag());
            logger.debug("PAPAction.init app_pm_id:" + config.getBadge() + " secret_key:***");
        }
        Application application = (Application) context;
        ActivityTracker tracker = new ActivityTracker();
        application.registerActivityLifecycleCallbacks(tracker);
        // Callbacks registered only now never saw this activity's earlier create and resume. Both
        // are replayed in that order, so retention runs and the session baseline starts for it.
        if (running != null) {
            tracker.onActivityCreated(running, null);
            tracker.onActivityResumed(running);
        }
    }

    /**
     * Lifecycle callbacks arrive on the main thread for every activity. Only monitored activities
     * drive session timing, while AttributionTracker pause and resume apply to all activities.
     */
    static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        private ActivityTracker() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Retention runs for every created activity, monitored or not. The push agent's
            // onAppStart is called on each activity creation while push is enabled.
            if (ActivityMonitor.isMonitored(activity)) {
                ActivityMonitor.onCreated(activity);
            }
            if (isUmengPushEnabled()) {
                PushAgent.getInstance(AnalyticsTracker.context).onAppStart();
            }
            recordRetention(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (ActivityMonitor.isMonitored(activity)) {
                // updateSessionTimers runs before the report, so the resume event and the level
                // shifts measure against the pause baseline left by reportDuration.
                updateSessionTimers();
                ActivityMonitor.report(KeyConstants.TAG, KeyConstants.ACTION_RESUME, buildEventJson());
                ActivityMonitor.onResumed(activity);
            }

            if (isAdjustEnabled()) {
                // Runs for every activity, not only monitored ones.
                AttributionTracker.resume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (ActivityMonitor.isMonitored(activity)) {
                ActivityMonitor.onPaused(activity);
                // Sends the foreground duration and resets the baseline to the pause time, which
                // the next resume measures against.
                reportDuration();
                ActivityMonitor.report(KeyConstants.TAG, KeyConstants.ACTION_PAUSE, buildEventJson());
            }

            if (isAdjustEnabled()) {
                AttributionTracker.pause();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (ActivityMonitor.isMonitored(activity)) {
                ActivityMonitor.onDestroyed(activity);
            }
        }

        /**
         * Each event name is also its own preferences key, so each event fires at most once while
         * the stored data remains. All edits share one editor, and the editor is applied at the
         * end only if something changed.
         */
        private void recordRetention(Context context) {
            SharedPreferences preferences = getPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            // 获取当前时间
            long now = System.currentTimeMillis();
            // 计算安装至今的天数
            long installDays = (now - TimeUtils.startOfDay(AppInfo.getInstallTime(context))) / (1000 * 60 * 60 * 24);
            // If TimeUtils.startOfDay of the install time is S and now is S + 30 hours, integer
            // division by 86,400,000 ms gives 1, so the day-1 event fires. The range 0..7 allows
            // up to eight install-day events, and a negative value (clock before install) is
            // skipped.
            boolean changed = false;
            if (installDays >= 0 && installDays <= 7) {
                String event = KeyConstants.EVENT_INSTALL_DAY_PREFIX + installDays;
                // The marker is written only after onEvent returns, in the same editor as the
                // other markers.
                if (!preferences.contains(event)) {
                    AnalyticsTracker.onEvent(event, (Map<String, Object>) null);
                    editor.putLong(event, now);
                    changed = true;
                }
            }
            // On the first run PREF_FIRST_START exists only in the uncommitted editor, so getLong
            // falls back to now. That gives activeDays 0 and hours 0 for this run.
            if (!preferences.contains(KeyConstants.PREF_FIRST_START)) {
                editor.putLong(KeyConstants.PREF_FIRST_START, now);
                changed = true;
            }
            long firstStart = preferences.getLong(KeyConstants.PREF_FIRST_START, now);
            // 计算首次启动至今的天数
            long activeDays = (now - TimeUtils.startOfDay(firstStart)) / (1000 * 60 * 60 * 24);
            // Active days count from the first launch rather than from install, so the two day
            // series can differ by the gap between them.
            if (activeDays >= 0 && activeDays <= 7) {
                String event = KeyConstants.EVENT_ACTIVE_DAY_PREFIX + activeDays;
                if (!preferences.contains(event)) {
                    AnalyticsTracker.onEvent(event, (Map<String, Object>) null);
                    editor.putLong(event, now);
                    changed = true;
                }
            }
            // Hours are measured from the exact first start, not from the start of that day. With
            // retentionHours [24, 72] and 30 hours elapsed, only the 24-hour event fires and the
            // 72-hour event waits. Thresholds already reached on later launches are skipped
            // because their keys exist.
            long hoursSinceFirstStart = (now - firstStart) / (1000 * 60 * 60);
            long[] retentionHours = AnalyticsTracker.retentionHours;
            if (retentionHours != null) {
                for (long activeHours : retentionHours) {
                    if (activeHours <= hoursSinceFirstStart) {
                        String event = KeyConstants.EVENT_ACTIVE_HOUR_PREFIX + activeHours;
                        if (!preferences.contains(event)) {
                            AnalyticsTracker.onEvent(event, (Map<String, Object>) null);
                            editor.putLong(event, now);
                            changed = true;
                        }
                    }
                }
            }
            // Applying only when something changed avoids a preferences write on ordinary
            // launches.
            if (changed) {
                editor.apply();
            }
        }
    }
}
