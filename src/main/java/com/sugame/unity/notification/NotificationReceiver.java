/*
 * Handles two broadcast actions keyed by a notification id read from the intent. For the notify
 * action, it posts the Notification carried in the intent and reports it as shown. For the delete
 * action, it only reports the deletion. Any other action is ignored.
 */
package com.sugame.unity.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import xyz.torranor.NotificationStrings;
import xyz.torranor.LocalNotifier;
import xyz.torranor.NotificationResultSender;

/**
 * Takes LocalNotifier's broadcasts: the alarm (notifyAction) posts the Notification it carries under
 * its id; the delete intent (deleteAction, the notification swiped away) is reported as that action.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 stands for an intent that carries no id extra.
        int id = intent.getIntExtra(LocalNotifier.extraIdKey, -1);
        String action = intent.getAction();
        if (NotificationStrings.notifyAction.equals(action)) {
            Notification notification = intent.getParcelableExtra(LocalNotifier.extraPayloadKey);
            NotificationManager nfm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting under the intent's id means a later alarm with the same id replaces the
            // notification that is showing.
            nfm.notify(id, notification);
            NotificationResultSender.reportShown(id, intent);
        } else if (NotificationStrings.deleteAction.equals(action)) {
            NotificationResultSender.reportDeleted(id, intent);
        }
    }
}
