/*
 * Turns notification lifecycle steps into analytics events. Each event name is eventPrefix, the
 * id, an underscore and a step name; for example, opening id 7 gives eventPrefix + "7_" +
 * receiveEvent. Event data is a map of id, title, subtitle, delay and callback. It is built from
 * the Intent extras that LocalNotifier sets, or from the JSON of a received notification.
 */
package xyz.torranor;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NotificationResultSender {

    public static void reportShown(final int notificationId, Intent intent) {
        AnalyticsTracker.onEvent(NotificationStrings.eventPrefix + notificationId + "_" + NotificationStrings.notifyAction, intentToMap(intent));
    }

    /**
     * Missing extras become -1 for the id, 0 for the delay and null for the strings; a null intent
     * gives a null map.
     */
    static Map<String, Object> intentToMap(Intent intent) {
        if (intent == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(NotificationStrings.idKey, intent.getIntExtra(LocalNotifier.extraIdKey, -1));
        map.put(NotificationStrings.titleKey, intent.getStringExtra(LocalNotifier.extraTitleKey));
        map.put(NotificationStrings.subTitleKey, intent.getStringExtra(LocalNotifier.extraSubTitleKey));
        map.put(NotificationStrings.delayKey, intent.getLongExtra(LocalNotifier.extraDelayKey, 0));
        map.put(NotificationStrings.callbackKey, intent.getStringExtra(LocalNotifier.extraCallbackKey));
        return map;
    }

    /**
     * Reads the same names as JSON properties. Absent strings become empty text rather than null,
     * unlike intentToMap.
     */
    static Map<String, Object> jsonToMap(JSONObject json) {
        if (json == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(NotificationStrings.idKey, json.optInt(LocalNotifier.extraIdKey, -1));
        map.put(NotificationStrings.titleKey, json.optString(LocalNotifier.extraTitleKey));
        map.put(NotificationStrings.subTitleKey, json.optString(LocalNotifier.extraSubTitleKey));
        map.put(NotificationStrings.delayKey, json.optLong(LocalNotifier.extraDelayKey, 0));
        map.put(NotificationStrings.callbackKey, json.optString(LocalNotifier.extraCallbackKey));
        return map;
    }

    static void reportCancelled(final int notificationId) {
        // Cancellation sends no data; the cast fixes the type of the null passed to onEvent.
        AnalyticsTracker.onEvent(NotificationStrings.eventPrefix + notificationId + "_" + NotificationStrings.cancelEvent, (Map<String, Object>) null);
    }

    static void reportScheduled(final int notificationId, Intent intent) {
        AnalyticsTracker.onEvent(NotificationStrings.eventPrefix + notificationId + "_" + NotificationStrings.scheduleEvent, intentToMap(intent));
    }

    static void reportOpened(final int notificationId, JSONObject json) {
        AnalyticsTracker.onEvent(NotificationStrings.eventPrefix + notificationId + "_" + NotificationStrings.receiveEvent, jsonToMap(json));
    }

    public static void reportDismissed(final int notificationId, Intent intent) {
        AnalyticsTracker.onEvent(NotificationStrings.eventPrefix + notificationId + "_" + NotificationStrings.dismissEvent, intentToMap(intent));
    }

    public static void reportDeleted(final int notificationId, Intent intent) {
        AnalyticsTracker.onEvent(NotificationStrings.eventPrefix + notificationId + "_" + NotificationStrings.deleteAction, intentToMap(intent));
    }


}
