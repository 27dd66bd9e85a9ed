// Stand-in for Unity's player view (the Unity engine is not rebuilt): a plain FrameLayout that
// logs and keeps every message the library sends to the game.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    /** Every message sent so far, as "object.method(message)". */
    public static final List<String> MESSAGES = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Only logs and keeps the line; Unity calls the method on the named game object.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        String line = object + "." + method + "(" + message + ")";
        Log.i("UnityPlayer", line);
        synchronized (MESSAGES) {
            MESSAGES.add(line);
        }
    }
}
