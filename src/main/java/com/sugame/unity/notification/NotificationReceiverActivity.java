/*
 * Turns a tap on a local notification into a JSON report for LocalNotifier. onCreate copies the
 * id, title, subtitle, delay and callback extras under their own names, passes the JSON on, starts
 * the app's launch intent and finishes at once.
 */
package com.sugame.unity.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import xyz.torranor.LocalNotifier;

/**
 * Opened by a tap on a local notification: hands the tap's extras to
 * LocalNotifier.onLocalNotificationReceived as JSON keyed by the extra names, brings the game to
 * the front and closes.
 */
public class NotificationReceiverActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        JSONObject json = new JSONObject();
        try {
            // A missing id becomes -1 and a missing delay becomes 0. Missing strings are put as
            // null, which JSONObject.put leaves out.
            json.put(LocalNotifier.extraIdKey, intent.getIntExtra(LocalNotifier.extraIdKey, -1));
            json.put(LocalNotifier.extraTitleKey, intent.getStringExtra(LocalNotifier.extraTitleKey));
            json.put(LocalNotifier.extraSubTitleKey, intent.getStringExtra(LocalNotifier.extraSubTitleKey));
            json.put(LocalNotifier.extraDelayKey, intent.getLongExtra(LocalNotifier.extraDelayKey, 0));
            json.put(LocalNotifier.extraCallbackKey, intent.getStringExtra(LocalNotifier.extraCallbackKey));
        } catch (Exception ignored) {
        }
        LocalNotifier.onLocalNotificationReceived(json.toString());
        // The launch intent is null when the package has no launcher activity; in that case the
        // activity just finishes.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch);
        }
        finish();
    }
}
