package xyz.torranor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import xyz.torranor.AnalyticsTracker;
import xyz.torranor.BinaryProtocol;
import xyz.torranor.ConfigData;
import xyz.torranor.ConfigRecord;
import xyz.torranor.JsonUtils;
import xyz.torranor.LazyString;
import xyz.torranor.SdkCalls;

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
        runAnalytics(app);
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

    /** AnalyticsTracker: init with every SDK on, a session with levels and events, the getters. */
    private static void runAnalytics(Application app) throws Exception {
        JSONObject config = new JSONObject();
        Object[] fields = {ConfigRecord.TITLE_FIELD, "title", ConfigRecord.LANGUAGE_FIELD, "channel",
                ConfigRecord.NOTE_FIELD, "user-1", ConfigRecord.VISIBLE_FIELD, true,
                ConfigRecord.LABEL_FIELD, "0,24", ConfigRecord.ACTIVE_FIELD, true, ConfigRecord.SYNCED_FIELD, true,
                ConfigRecord.ROUTE_FIELD, "umeng-key", ConfigRecord.ICON_FIELD, "push-secret",
                ConfigRecord.COLOR_FIELD, "@level.*", ConfigRecord.SUMMARY_FIELD, "af-key",
                ConfigRecord.CODE_FIELD, "adjust-token", ConfigRecord.PINNED_FIELD, true,
                ConfigRecord.SECTION_FIELD, "event-token", ConfigRecord.CAPTION_FIELD, "applog-id",
                ConfigRecord.READY_FIELD, true, ConfigRecord.FOOTER_FIELD, "{\"purchase\":\"buy\"}",
                ConfigRecord.BADGE_FIELD, "pap-id", ConfigRecord.TAG_FIELD, "pap-secret"};
        for (int i = 0; i < fields.length; i += 2) {
            config.put(((LazyString) fields[i]).getDecryptedText(), fields[i + 1]);
        }
        AnalyticsTracker.init(app, config);
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AnalyticsTracker.startLevel("level1", "{\"mode\":\"hard\"}");
        AnalyticsTracker.finishLevel("level1", null);
        AnalyticsTracker.startLevel("level2", null);
        AnalyticsTracker.failLevel("level2", null);
        AnalyticsTracker.onNumericEvent("coins", 3, 1.5);
        AnalyticsTracker.onCountEvent("deaths", 7);
        AnalyticsTracker.onStringEvent("weapon", 2, "axe");
        AnalyticsTracker.onEvent("purchase", "{\"price\":3}");
        AnalyticsTracker.onEvent("ga_login", (Map<String, Object>) null);
        controller.pause().stop();
        print("getDeviceId: " + AnalyticsTracker.getDeviceId());
        print("getUserIdentifier: " + AnalyticsTracker.getUserIdentifier());
        print("getSessionId: " + AnalyticsTracker.getSessionId());
        print("isConfigSwitchOn: " + AnalyticsTracker.isConfigSwitchOn());
        print("getPushToken: " + AnalyticsTracker.getPushToken());
        print("getExperimentConfig: " + AnalyticsTracker.getExperimentConfig());
        print("getMaxCacheSize: " + AnalyticsTracker.getMaxCacheSize());
        print("createGameSnapshot: " + AnalyticsTracker.createGameSnapshot(1, 2));
        print("getNanoTime: " + AnalyticsTracker.getNanoTime());
        synchronized (SdkCalls.CALLS) {
            for (Object[] call : SdkCalls.CALLS) {
                print("analytics SDK: " + Arrays.deepToString(call));
            }
            SdkCalls.CALLS.clear();
        }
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
