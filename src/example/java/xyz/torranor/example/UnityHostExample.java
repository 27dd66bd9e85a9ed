package xyz.torranor.example;

import android.app.Application;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import xyz.torranor.BinaryProtocol;
import xyz.torranor.ConfigData;
import xyz.torranor.JsonUtils;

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
        runData();
    }

    /** A struct from its JSON, through the binary protocol and back. */
    private static void runData() throws Exception {
        JSONObject json = new JSONObject().put(ConfigData.nameKey.getDecryptedText(), "remote")
                .put(ConfigData.minDelayKey.getDecryptedText(), 60000);
        ConfigData config = JsonUtils.fromJson(json, ConfigData.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        config.write(new BinaryProtocol(bytes));
        ConfigData copy = new ConfigData();
        copy.read(new BinaryProtocol(new ByteArrayInputStream(bytes.toByteArray())));
        print("ConfigData " + JsonUtils.toJson(config) + " -> " + bytes.size() + " bytes -> "
                + JsonUtils.toJson(copy) + ", equal: " + config.equals(copy));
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
