/*
 * Connects native code to the Unity game. sendMessage forwards a call to a named game object
 * through UnityPlayer and turns any failure into a warning. getUnityPlayer walks an activity's
 * view tree to find the UnityPlayer view.
 */
package xyz.torranor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

/** Sends messages to the Unity game and finds its player view. */
public final class UnityBridge {
    private static final Logger logger = LoggerFactory.getLogger("UnityBridge");

    private UnityBridge() {
    }

    public static void sendMessage(String gameObject, String method, String message) {
        try {
            UnityPlayer.UnitySendMessage(gameObject, method, message == null ? "" : message);
        } catch (Throwable t) {
            logger.warn("UnitySendMessage failed: " + method, t);
        }
    }

    public static UnityPlayer getUnityPlayer(Activity activity) {
        return activity == null || activity.getWindow() == null ? null
                : findPlayer(activity.getWindow().getDecorView());
    }

    /**
     * Searches depth first in child order and returns the first UnityPlayer it meets; the children
     * of a matched player are not searched.
     */
    private static UnityPlayer findPlayer(View view) {
        if (view instanceof UnityPlayer) {
            return (UnityPlayer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                UnityPlayer player = findPlayer(group.getChildAt(i));
                if (player != null) {
                    return player;
                }
            }
        }
        return null;
    }
}
