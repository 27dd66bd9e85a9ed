/*
 * Walks local notifications through their life under Robolectric: two are scheduled, the first
 * fires and is swiped and tapped, a malformed payload is received, and the second is cancelled.
 * Each step is checked through the analytics event it sends, found by lastEvent, which scans the
 * recorded EventReporter.report calls newest first. ConfigCacheTest also uses lastEvent for its
 * fetch events.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.sugame.unity.notification.NotificationReceiverActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocalNotifierTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The params of the last analytics event of that name; fails when none was sent. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> lastEvent(String name) {
        // In each recorded call's arguments, index 0 is the event name and index 3 its params map.
        List<Object[]> reports = SdkCalls.of("EventReporter.report");
        // Scanning from the end returns the latest event when a name was sent more than once.
        for (int i = reports.size() - 1; i >= 0; i--) {
            if (reports.get(i)[0].equals(name)) {
                return (Map<String, Object>) reports.get(i)[3];
            }
        }
        throw new AssertionError("no event " + name);
    }

    private static String event(int id, String suffix) {
        // Event names are eventPrefix, the notification id, an underscore and the suffix; the
        // malformed payload's event uses id -1.
        return NotificationStrings.eventPrefix + id + "_" + suffix;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scheduledNotificationFiresIsSwipedTappedAndCancelled() throws Exception {
        AnalyticsTracker.init(app, new JSONObject());
        JSONObject config = new JSONObject();
        // The config JSON holds only what EmptyConfig writes, with no values from the test.
        new EmptyConfig().toJson(config);
        LocalNotifier.init(app, config);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        NotificationManager nfm = app.getSystemService(NotificationManager.class);
        // before and after bracket the schedule calls, so the first alarm must trigger 60 000 ms
        // after some moment between them.
        long before = System.currentTimeMillis();
        LocalNotifier.scheduleLocalNotification(1, "title1", "text1", 60_000, "cb1");
        LocalNotifier.scheduleLocalNotification(2, "title2", "text2", 120_000, "cb2");
        long after = System.currentTimeMillis();

        // Scheduling created the default notification channel.
        assertNotNull(nfm.getNotificationChannel("default"));
        assertEquals(2, alarms.getScheduledAlarms().size());
        // The earliest alarm is notification 1's, at 60 000 ms; notification 2's, at 120 000 ms,
        // stays pending.
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, first.type);
        assertTrue(first.triggerAtTime >= before + 60_000 && first.triggerAtTime <= after + 60_000);
        assertEquals("cb2", lastEvent(event(2, NotificationStrings.scheduleEvent)).get(NotificationStrings.callbackKey));

        // Firing only the first alarm posts notification 1 and leaves 2 unposted; the notify event
        // carries its text under subTitleKey.
        alarms.fireAlarm(first);
        idle();
        Notification shown = shadowOf(nfm).getNotification(1);
        assertEquals("title1", shadowOf(shown).getContentTitle());
        assertNull(shadowOf(nfm).getNotification(2));
        assertEquals("text1", lastEvent(event(1, NotificationStrings.notifyAction)).get(NotificationStrings.subTitleKey));

        // Sending the delete intent acts as a swipe; its event carries the id 1.
        shown.deleteIntent.send();
        idle();
        assertEquals(1, lastEvent(event(1, NotificationStrings.deleteAction)).get(NotificationStrings.idKey));

        // The content intent's activity start is only recorded; building the receiver activity
        // from that intent sends the receive event with the first title and its 60 000 ms delay as
        // a long.
        shown.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(NotificationReceiverActivity.class, tap).setup();
        Map<String, Object> received = lastEvent(event(1, NotificationStrings.receiveEvent));
        assertEquals("title1", received.get(NotificationStrings.titleKey));
        assertEquals(60_000L, received.get(NotificationStrings.delayKey));

        // A payload that is not JSON still sends a receive event, named with id -1.
        LocalNotifier.onLocalNotificationReceived("{not json");
        assertNotNull(lastEvent(event(-1, NotificationStrings.receiveEvent)));

        // Cancelling 2 removes the last alarm, since firing 1's already took it off the schedule.
        LocalNotifier.cancelLocalNotification(2);
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertNotNull(lastEvent(event(2, NotificationStrings.cancelEvent)));
    }
}
