/*
 * Schedules, cancels and reports local notifications. scheduleLocalNotification builds the
 * notification up front, puts it into a broadcast Intent for NotificationReceiver and sets an
 * AlarmManager alarm for delay ms later. cancelLocalNotification rebuilds a matching PendingIntent
 * to cancel that alarm. init must run first, because both methods use the application context it
 * stores. Each step is reported through NotificationResultSender.
 */
package xyz.torranor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.sugame.unity.notification.NotificationReceiver;
import com.sugame.unity.notification.NotificationReceiverActivity;

import org.json.JSONObject;

public class LocalNotifier {
    private static final Logger log = LoggerFactory.getLogger(NotificationStrings.logTag);
    private static Context appContext;


    /**
     * NotificationResultSender reads these same names back out of intents and JSON, so both sides
     * must keep the same keys.
     */
    public static final String extraIdKey = NotificationStrings.idKey;
    static final String extraActionKey = NotificationStrings.actionKey;
    public static final String extraPayloadKey = NotificationStrings.payloadKey;
    public static final String extraTitleKey = NotificationStrings.titleKey;
    public static final String extraSubTitleKey = NotificationStrings.subTitleKey;
    public static final String extraDelayKey = NotificationStrings.delayKey;
    public static final String extraCallbackKey = NotificationStrings.callbackKey;

    /**
     * The cancel intent has no extras. PendingIntent matching compares action, component and
     * request code but not extras, so the same notificationId matches the alarm set by
     * scheduleLocalNotification.
     */
    public static void cancelLocalNotification(final int notificationId) {
        Context context = appContext;
        log.info("cancelLocalNotification notificationId:" + notificationId);
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(NotificationStrings.notifyAction);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        NotificationResultSender.reportCancelled(notificationId);
    }

    public static void scheduleLocalNotification(final int notificationId, final String title, final String subTitle, final long delay, final String callback) {
        Context context = appContext;
        log.info("scheduleLocalNotification" +
                " notificationId:" + notificationId +
                " title:" + title +
                " subTitle:" + subTitle +
                " delay:" + delay +
                " callback:" + callback);

        // Android 8.0 and later require a channel; the "default" channel is created once and
        // reused when it already exists.
        String channelId = "default";
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nfm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = nfm.getNotificationChannel(channelId);
            if (channel == null) {
                channel = new NotificationChannel(channelId, "default", android.app.NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true);
                nfm.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(subTitle)
                .setAutoCancel(true)              // Hide the notification after its selected
                .setSmallIcon(context.getApplicationInfo().icon);

        // Tapping the notification opens NotificationReceiverActivity with the scheduling details
        // as extras. Using notificationId as the request code keeps PendingIntents for different
        // ids apart, and FLAG_CANCEL_CURRENT replaces an older one with the same id.
        Intent innerIntent = new Intent(context, NotificationReceiverActivity.class);
        innerIntent.putExtra(extraIdKey, notificationId);
        innerIntent.putExtra(extraTitleKey, title);
        innerIntent.putExtra(extraSubTitleKey, subTitle);
        innerIntent.putExtra(extraDelayKey, delay);
        innerIntent.putExtra(extraCallbackKey, callback);
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, innerIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        notificationBuilder.setContentIntent(contentIntent);

        // Dismissing the notification broadcasts deleteAction to NotificationReceiver with the
        // same details.
        Intent deleteIntent = new Intent(context, NotificationReceiver.class);
        deleteIntent.setAction(NotificationStrings.deleteAction);
        deleteIntent.putExtra(extraActionKey, NotificationStrings.deleteAction);
        deleteIntent.putExtra(extraIdKey, notificationId);
        deleteIntent.putExtra(extraPayloadKey, NotificationStrings.payloadKey);
        deleteIntent.putExtra(extraTitleKey, title);
        deleteIntent.putExtra(extraSubTitleKey, subTitle);
        deleteIntent.putExtra(extraDelayKey, delay);
        deleteIntent.putExtra(extraCallbackKey, callback);
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, notificationId, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setDeleteIntent(deletePendingIntent); //将Delete的意图交给PendingIntent

        // The Notification is built now and travels as a Parcelable extra of the alarm intent, so
        // its title and text are fixed at scheduling time, not when the alarm fires.
        Notification notification = notificationBuilder.build();

        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(NotificationStrings.notifyAction);
        intent.putExtra(extraActionKey, NotificationStrings.notifyAction);
        intent.putExtra(extraIdKey, notificationId);
        intent.putExtra(extraPayloadKey, notification);
        intent.putExtra(extraTitleKey, title);
        intent.putExtra(extraSubTitleKey, subTitle);
        intent.putExtra(extraDelayKey, delay);
        intent.putExtra(extraCallbackKey, callback);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The trigger time is wall-clock based: delay 60000 fires about a minute from now, and
        // changing the device clock moves it. Since Android 4.4, set is inexact, so delivery can
        // come late.
        long futureInMillis = System.currentTimeMillis() + delay;
        android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // An alarm whose PendingIntent matches an existing one replaces it, so scheduling the same
        // id again supersedes the earlier alarm.
        alarmManager.set(android.app.AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);

        // The reported details are taken from innerIntent, the tap intent.
        NotificationResultSender.reportScheduled(notificationId, innerIntent);
    }


    /**
     * The init JSON is parsed into EmptyConfig, which holds no fields, so its content only reaches
     * the log.
     */
    public static void init(Context context, JSONObject jsonObject) {
        appContext = context.getApplicationContext();
        EmptyConfig config = JsonUtils.fromJson(jsonObject, EmptyConfig.class);
        log.info("init:" + JsonUtils.toJson(config));
    }


    /**
     * If params is not valid JSON, id stays -1 and json stays null; the open is still reported
     * with those values, giving an event for id -1 with no data.
     */
    public static void onLocalNotificationReceived(String params) {
        log.info("onLocalNotificationReceived params:" + params);
        JSONObject json = null;
        int id = -1;
        try {
            json = new JSONObject(params);
            id = json.optInt(NotificationStrings.idKey, -1);
        } catch (Exception ignored) {
        }

        NotificationResultSender.reportOpened(id, json);
    }

}
