package xyz.torranor;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Event names are eventPrefix + id + "_" + suffix. For example, id 7 on delivery gives eventPrefix
 * + "7_" + scheduleEvent.
 */
public class NotificationResultSender {

    public static void reportShown(final int notificationId, Intent intent) {
        AnalyticsTracker.onEvent(ConfigStrings2.eventPrefix + notificationId + "_" + ConfigStrings2.notifyAction, intentToMap(intent));
    }

    /**
     * A null intent gives a null map. Missing extras give id -1, delay 0 and null strings.
     */
    static Map<String, Object> intentToMap(Intent intent) {
        if (intent == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(ConfigStrings2.idKey, intent.getIntExtra(LocalNotifier.extraIdKey, -1));
        map.put(ConfigStrings2.titleKey, intent.getStringExtra(LocalNotifier.extraTitleKey));
        map.put(ConfigStrings2.subTitleKey, intent.getStringExtra(LocalNotifier.extraSubTitleKey));
        map.put(ConfigStrings2.delayKey, intent.getLongExtra(LocalNotifier.extraDelayKey, 0));
        map.put(ConfigStrings2.callbackKey, intent.getStringExtra(LocalNotifier.extraCallbackKey));
        return map;
    }

    /**
     * Uses the same keys as intentToMap, but optString gives "" rather than null for a missing
     * string.
     */
    static Map<String, Object> jsonToMap(JSONObject json) {
        if (json == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(ConfigStrings2.idKey, json.optInt(LocalNotifier.extraIdKey, -1));
        map.put(ConfigStrings2.titleKey, json.optString(LocalNotifier.extraTitleKey));
        map.put(ConfigStrings2.subTitleKey, json.optString(LocalNotifier.extraSubTitleKey));
        map.put(ConfigStrings2.delayKey, json.optLong(LocalNotifier.extraDelayKey, 0));
        map.put(ConfigStrings2.callbackKey, json.optString(LocalNotifier.extraCallbackKey));
        return map;
    }

    /**
     * Sends the event with no parameters.
     */
    static void reportCancelled(final int notificationId) {
        AnalyticsTracker.onEvent(ConfigStrings2.eventPrefix + notificationId + "_" + ConfigStrings2.cancelEvent, (Map<String, Object>) null);
    }

    static void reportScheduled(final int notificationId, Intent intent) {
        AnalyticsTracker.onEvent(ConfigStrings2.eventPrefix + notificationId + "_" + ConfigStrings2.scheduleEvent, intentToMap(intent));
    }

    static void reportOpened(final int notificationId, JSONObject json) {
        AnalyticsTracker.onEvent(ConfigStrings2.eventPrefix + notificationId + "_" + ConfigStrings2.receiveEvent, jsonToMap(json));
    }

    public static void reportDismissed(final int notificationId, Intent intent) {
        AnalyticsTracker.onEvent(ConfigStrings2.eventPrefix + notificationId + "_" + ConfigStrings2.dismissEvent, intentToMap(intent));
    }

    /**
     * Uses the deleteAction suffix, the same action LocalNotifier sets on its delete intent.
     */
    public static void reportDeleted(final int notificationId, Intent intent) {
        AnalyticsTracker.onEvent(ConfigStrings2.eventPrefix + notificationId + "_" + ConfigStrings2.deleteAction, intentToMap(intent));
    }


}
