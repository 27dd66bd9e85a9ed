package xyz.torranor.example;

import android.app.Application;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the Unity game's part, and no more: initialises each module with a JSON config, starts a
 * UnityPlayerActivity, calls the modules' jobs and prints what comes back.
 * Run it with {@code mvn -q -Pexample test}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        print("activity started: " + activity.getClass().getSimpleName()
                + ", currentActivity set: " + (UnityPlayer.currentActivity == activity));
        printMessages();
    }

    private static void print(String line) {
        System.out.println("[example] " + line);
    }

    private static void printMessages() {
        synchronized (UnityPlayer.MESSAGES) {
            for (String message : UnityPlayer.MESSAGES) {
                print("to Unity: " + message);
            }
            UnityPlayer.MESSAGES.clear();
        }
    }
}
