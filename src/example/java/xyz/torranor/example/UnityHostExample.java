package xyz.torranor.example;

import static org.robolectric.Shadows.shadowOf;
import static xyz.torranor.AdHost.idle;
import static xyz.torranor.AdHost.offMain;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.sugame.unity.ad.R;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import xyz.torranor.AdBridge;
import xyz.torranor.AdHost;
import xyz.torranor.AnalyticsTracker;
import xyz.torranor.BinaryProtocol;
import xyz.torranor.ConfigData;
import xyz.torranor.ConfigRecord;
import xyz.torranor.JsonUtils;
import xyz.torranor.LazyString;
import xyz.torranor.SdkCalls;
import xyz.torranor.UnityBridge;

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
        runAds(app);
    }

    /**
     * AdBridge over a mediation config the example writes: init, the splash of a new player
     * activity, an interstitial and a rewarded ad run to their end, a placement no network fills,
     * banners, the recommend view, and the getters from a worker thread.
     */
    private static void runAds(Application app) throws Exception {
        JSONObject settings = new AdHost()
                .placement("interstitial", "interstitial", 1, 0,
                        AdHost.row("nonet", "x", 0), AdHost.row("applovin", "zone-i", 2))
                .placement("rewarded", "rewarded", 1, 0, AdHost.row("applovin", "zone-r", 0))
                .placement("banner", "banner", 0, 0, AdHost.row("applovin", "zone-b", 0))
                .placement("splash", "interstitial", 0, 0, AdHost.row("applovin", "zone-s", 0))
                .placement("empty", "rewarded", 0, 0, AdHost.row("applovin", "", 0))
                .settings(Files.createTempDirectory("ads").toFile(), true);
        AdBridge.init(app, settings);
        for (int i = 0; i < 500 && AdBridge.getExtra() == null; i++) {
            Thread.sleep(2);
            idle(0);
        }
        print("AdBridge.init " + settings + ", getExtra: " + AdBridge.getExtra());
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle(0);
        print("splash dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
        idle(AppLovinInterstitialAdDialog.PLAY_MILLIS);
        printMessages();
        print("show interstitial: " + AdBridge.show("interstitial", "{\"name\":\"level_end\"}", null, null, "cb1"));
        idle(0);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle(AppLovinInterstitialAdDialog.PLAY_MILLIS);
        print("show rewarded, 500 ms delay: " + AdBridge.show("rewarded", "", 500L, 5000L, "cb2"));
        idle(500);
        idle(AppLovinInterstitialAdDialog.PLAY_MILLIS);
        print("show empty: " + AdBridge.show("empty", "", null, null, "cb3"));
        idle(0);
        printMessages();
        AdBridge.showBanner("banner", "dark");
        AdBridge.showBannerAt("banner", "", 0, 40, 320, 50);
        AdBridge.showRecommend("banner", 200, 300);
        idle(0);
        UnityPlayer player = UnityBridge.getUnityPlayer(activity);
        for (int id : new int[] {R.id.unity_ad_banner_container_bottom, R.id.unity_ad_banner_container_top,
                R.id.unity_ad_recommend_container}) {
            print("container " + app.getResources().getResourceEntryName(id) + ": "
                    + ((ViewGroup) ((ViewGroup) player.findViewById(id)).getChildAt(0)).getChildCount() + " ad view");
        }
        AdBridge.hideBanner();
        AdBridge.hideRecommend();
        idle(0);
        print("after hide: " + ((ViewGroup) player.findViewById(R.id.unity_ad_banner_container_bottom)).getChildCount()
                + " banner views");
        AdBridge.postChance("level_end", "interstitial");
        print("getCacheCount interstitial: " + offMain(() -> AdBridge.getCacheCount("interstitial"))
                + ", ofPriority: " + offMain(() -> AdBridge.getCacheCountOfPriority("interstitial"))
                + ", ofShowPriority 3: " + offMain(() -> AdBridge.getCacheCountOfShowPriority("interstitial", 3))
                + ", throttled: " + AdBridge.getCacheCountThrottled("interstitial", 1000));
        print("getDebugInfo interstitial: " + offMain(() -> AdBridge.getDebugInfo("interstitial")).replace("\n", " | "));
        print("bindPlayer(null): " + AdBridge.bindPlayer(null));
        printMessages();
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
