/*
 * Drives the library as a Unity game would, inside a Robolectric run. run() starts a player
 * activity, initialises analytics, ads, billing, notifications and remote config with that
 * activity and with JSON built here, binds the player, and then calls one private step per module,
 * each printing its results with an "[example]" prefix. The steps share process-wide lists:
 * UnityPlayer.MESSAGES gathers messages sent to Unity, and SdkCalls.CALLS gathers recorded SDK
 * calls. printMessages and printEvents print and then empty those lists, so each print covers only
 * what happened since the previous one. The steps idle the main looper, through AdHost.idle or a
 * shadow looper, so posted work runs before they read results.
 */
package xyz.torranor.example;

import static org.robolectric.Shadows.shadowOf;
import static xyz.torranor.AdHost.idle;
import static xyz.torranor.AdHost.offMain;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.sugame.unity.ad.R;
import com.sugame.unity.notification.NotificationReceiverActivity;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import xyz.torranor.AdBridge;
import xyz.torranor.AdConfig;
import xyz.torranor.AdHost;
import xyz.torranor.AdNetworkHost;
import xyz.torranor.AnalyticsTracker;
import xyz.torranor.BillingClient;
import xyz.torranor.BillingConfig;
import xyz.torranor.BillingManager;
import xyz.torranor.BinaryProtocol;
import xyz.torranor.ConfigCache;
import xyz.torranor.ConfigData;
import xyz.torranor.ConfigKeys;
import xyz.torranor.ConfigRecord;
import xyz.torranor.ConfigServer;
import xyz.torranor.EmptyConfig;
import xyz.torranor.JsonUtils;
import xyz.torranor.LazyString;
import xyz.torranor.LocalNotifier;
import xyz.torranor.SdkCalls;
import xyz.torranor.StringConstants;
import xyz.torranor.UnityBridge;
import xyz.torranor.SkuDetails;

/**
 * Does the Unity game's part, and no more, in Unity's order: starts a UnityPlayerActivity,
 * initialises each module with that running activity and a JSON config, binds the player, calls
 * the modules' jobs and prints what comes back.
 * Run it with {@code mvn -q -Pexample test}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume. The print then shows
        // whether UnityPlayer.currentActivity was set to this activity.
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        print("activity started: " + activity.getClass().getSimpleName()
                + ", currentActivity set: " + (UnityPlayer.currentActivity == activity));
        // The map is handed to the ConfigServer and kept here, because remoteConfig later changes
        // daily_bonus in it. A concurrent map lets that change happen while the server is running.
        Map<String, String> values = new ConcurrentHashMap<>();
        // The init event's value is itself a JSON string, stored as text.
        values.put(ConfigKeys.initEvent, "{\"ads\":true}");
        values.put("coins_per_level", "100");
        values.put("daily_bonus", "50");
        ConfigServer server = new ConfigServer(values);
        try {
            AnalyticsTracker.init(activity, analyticsConfig());
            JSONObject adSettings = adSettings();
            AdBridge.init(activity, adSettings);
            // BillingManager gets a default BillingConfig, turned into JSON text by
            // JsonUtils.toJson and parsed back into a JSONObject.
            BillingManager.init(activity, new JSONObject(JsonUtils.toJson(new BillingConfig())));
            // LocalNotifier's config starts empty and is filled by EmptyConfig.toJson before init
            // reads it.
            JSONObject notifierConfig = new JSONObject();
            new EmptyConfig().toJson(notifierConfig);
            LocalNotifier.init(activity, notifierConfig);
            // ConfigCache is given a name and the local server's URL, each under the text of a
            // ConfigData key.
            ConfigCache.init(activity, new JSONObject()
                    .put(ConfigData.nameKey.getDecryptedText(), "example")
                    .put(ConfigData.callbackKey.getDecryptedText(), server.getUrl()));
            // bindPlayer comes after every init and is handed the player of the activity started
            // above; its return value is printed.
            print("bindPlayer: " + AdBridge.bindPlayer(UnityBridge.getUnityPlayer(activity)));
            printMessages();
            runData();
            runAnalytics(controller);
            runAds(app, adSettings);
            runAdNetworks1(app);
            runAdNetworks2(app);
            runAdNetworks3(app);
            runBilling();
            notifications(app);
            // remoteConfig is the last step because it advances the system clock by an hour.
            remoteConfig(values, server);
        } finally {
            // The server is stopped even when a step throws, so it never outlives the run.
            server.stop();
        }
    }

    /**
     * The AdBridge init JSON, pointing at a mediation config the example writes with a placement for
     * each network and format.
     */
    private static JSONObject adSettings() throws Exception {
        // Each placement() call takes a name, a format, two numbers and then its waterfall rows.
        // In "interstitial", the first row names "nonet", which ActivityTracker has no factory
        // for. That row is recorded as "no adapter" and the waterfall goes on to the second row.
        // The "empty" placement's only row has an empty unit.
        JSONObject settings = new AdHost()
                .placement("interstitial", "interstitial", 1, 0,
                        AdHost.row("nonet", "x", 0), AdHost.row("applovin", "zone-i", 2))
                .placement("rewarded", "rewarded", 1, 0, AdHost.row("applovin", "zone-r", 0))
                .placement("banner", "banner", 0, 0, AdHost.row("applovin", "zone-b", 0))
                .placement("splash", "interstitial", 0, 0, AdHost.row("applovin", "zone-s", 0))
                .placement("empty", "rewarded", 0, 0, AdHost.row("applovin", "", 0))
                .settings(Files.createTempDirectory("ads").toFile(), true);
        // withKeys adds each network group's placements and keys to this same settings object, so
        // a single AdBridge.init covers runAds and all three network runs.
        AdNetworkHost.withKeys(settings, adNetworks1());
        AdNetworkHost.withKeys(settings, adNetworks2());
        AdNetworkHost.withKeys(settings, adNetworks3());
        return settings;
    }

    /**
     * AdBridge after its init: the config read, the splash of a new player activity, an interstitial and a rewarded ad run to their end, a placement no network fills,
     * banners, the recommend view, and the getters from a worker thread.
     */
    private static void runAds(Application app, JSONObject settings) throws Exception {
        // Polls up to 500 times, sleeping 2 ms and idling the looper each time. getExtra stays
        // null until the mediation config has been read on its worker thread and onConfig has run
        // on the main looper, which the idle lets happen.
        for (int i = 0; i < 500 && AdBridge.getExtra() == null; i++) {
            Thread.sleep(2);
            idle(0);
        }
        print("AdBridge.init " + settings + ", getExtra: " + AdBridge.getExtra());
        // A fresh player activity triggers the splash placement. The print checks that its dialog
        // is showing.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle(0);
        print("splash dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
        // Idling for the ad dialog's PLAY_MILLIS lets the splash play to its end, so its messages
        // are printed next.
        idle(AppLovinInterstitialAdDialog.PLAY_MILLIS);
        printMessages();
        print("show interstitial: " + AdBridge.show("interstitial", "{\"name\":\"level_end\"}", null, null, "cb1"));
        idle(0);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle(AppLovinInterstitialAdDialog.PLAY_MILLIS);
        // The two Long arguments are 500 and 5000; the print names the first a delay. That is why
        // idle(500) runs before the play time.
        print("show rewarded, 500 ms delay: " + AdBridge.show("rewarded", "", 500L, 5000L, "cb2"));
        idle(500);
        idle(AppLovinInterstitialAdDialog.PLAY_MILLIS);
        // The "empty" placement's only row has an empty unit, so this show is expected to end
        // without an ad.
        print("show empty: " + AdBridge.show("empty", "", null, null, "cb3"));
        idle(0);
        printMessages();
        AdBridge.showBanner("banner", "dark");
        AdBridge.showBannerAt("banner", "", 0, 40, 320, 50);
        AdBridge.showRecommend("banner", 200, 300);
        idle(0);
        UnityPlayer player = UnityBridge.getUnityPlayer(activity);
        // Each container holds one ViewGroup. Its child count is the number of ad views placed in
        // that container.
        for (int id : new int[] {R.id.unity_ad_banner_container_bottom, R.id.unity_ad_banner_container_top,
                R.id.unity_ad_recommend_container}) {
            print("container " + app.getResources().getResourceEntryName(id) + ": "
                    + ((ViewGroup) ((ViewGroup) player.findViewById(id)).getChildAt(0)).getChildCount() + " ad view");
        }
        AdBridge.hideBanner();
        AdBridge.hideRecommend();
        idle(0);
        // After hideBanner, the bottom container's own child count shows what remains there.
        print("after hide: " + ((ViewGroup) player.findViewById(R.id.unity_ad_banner_container_bottom)).getChildCount()
                + " banner views");
        AdBridge.postChance("level_end", "interstitial");
        // The three getters run through offMain, off the main thread; getCacheCountThrottled is
        // called directly.
        print("getCacheCount interstitial: " + offMain(() -> AdBridge.getCacheCount("interstitial"))
                + ", ofPriority: " + offMain(() -> AdBridge.getCacheCountOfPriority("interstitial"))
                + ", ofShowPriority 3: " + offMain(() -> AdBridge.getCacheCountOfShowPriority("interstitial", 3))
                + ", throttled: " + AdBridge.getCacheCountThrottled("interstitial", 1000));
        // getDebugInfo returns several lines; replacing the newlines with " | " keeps the result
        // on one printed line.
        print("getDebugInfo interstitial: " + offMain(() -> AdBridge.getDebugInfo("interstitial")).replace("\n", " | "));
        print("bindPlayer(null): " + AdBridge.bindPlayer(null));
        printMessages();
    }



    /**
     * Ad networks I: a placement per format of ironSource (mediated and demand-only), Unity Ads,
     * AdColony, TaurusX and Chartboost. The AdColony interstitial's first row, an empty zone, is not
     * filled, so its waterfall moves on.
     */
    private static AdHost adNetworks1() throws Exception {
        // The key text taken from AdConfig.trackingIdField is put on the two demand-only rows,
        // with TYPE_DEMAND_ONLY as its value.
        String type = AdConfig.trackingIdField.getDecryptedText();
        String demandOnly = StringConstants.TYPE_DEMAND_ONLY;
        return new AdHost()
                .placement("ironsource_interstitial", "interstitial", 1, 0, AdHost.row("ironsource", "", 0))
                .placement("ironsource_rewarded", "rewarded", 1, 0, AdHost.row("ironsource", "", 0))
                .placement("ironsource_do_interstitial", "interstitial", 1, 0,
                        AdHost.row("ironsource", "instance-1", 0).put(type, demandOnly))
                .placement("ironsource_do_rewarded", "rewarded", 1, 0,
                        AdHost.row("ironsource", "instance-2", 0).put(type, demandOnly))
                .placement("unity_rewarded", "rewarded", 1, 0, AdHost.row("unity", "rewardedVideo", 0))
                .placement("adcolony_interstitial", "interstitial", 1, 0,
                        AdHost.row("adcolony", "", 0), AdHost.row("adcolony", "zone-i", 0))
                .placement("adcolony_rewarded", "rewarded", 1, 0, AdHost.row("adcolony", "zone-r", 0))
                .placement("taurusx_rewarded", "rewarded", 1, 0, AdHost.row("taurusx", "unit-1", 0))
                .placement("chartboost_interstitial", "interstitial", 1, 0, AdHost.row("chartboost", "level_end", 0))
                .placement("chartboost_rewarded", "rewarded", 1, 0, AdHost.row("chartboost", "level_end", 0));
    }

    /** Ad networks I through AdBridge, on the placements and keys adNetworks1 added: each run to its end. */
    private static void runAdNetworks1(Application app) throws Exception {
        // A new player activity binds the player again (and shows the splash).
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Lets the new activity's splash play out, then empties MESSAGES so the output below holds
        // only the listed placements.
        idle(AppLovinInterstitialAdDialog.PLAY_MILLIS);
        UnityPlayer.MESSAGES.clear();
        for (String placement : new String[] {"ironsource_interstitial", "ironsource_rewarded",
                "ironsource_do_interstitial", "ironsource_do_rewarded", "unity_rewarded", "adcolony_interstitial",
                "adcolony_rewarded", "taurusx_rewarded", "chartboost_interstitial", "chartboost_rewarded"}) {
            // The callback id is the placement name, so each message sent to Unity can be matched
            // to its show.
            print("show " + placement + ": " + AdBridge.show(placement, "", null, null, placement));
            idle(0);
            printMessages();
        }
        print("getDebugInfo adcolony_interstitial: "
                + offMain(() -> AdBridge.getDebugInfo("adcolony_interstitial")).replace("\n", " | "));
    }

    /** Ad networks II: a placement per format of Bytedance, GDT, Kuaishou, Baidu and Mintegral. */
    private static AdHost adNetworks2() throws Exception {
        String type = AdConfig.trackingIdField.getDecryptedText();
        return new AdHost()
                .placement("bytedance_interstitial", "interstitial", 0, 0, AdHost.row("bytedance", "901", 0))
                .placement("bytedance_rewarded", "rewarded", 0, 0, AdHost.row("bytedance", "902", 0))
                .placement("bytedance_banner", "banner", 0, 0, AdHost.row("bytedance", "903", 0))
                .placement("gdt_interstitial", "interstitial", 0, 0, AdHost.row("gdt", "1001", 0).put(type, "interstitial"))
                .placement("gdt_fullscreen", "interstitial", 0, 0, AdHost.row("gdt", "1002", 0).put(type, "full_screen"))
                .placement("gdt_rewarded", "rewarded", 0, 0, AdHost.row("gdt", "1003", 0))
                .placement("gdt_banner", "banner", 0, 0, AdHost.row("gdt", "1004", 0))
                .placement("gdt_native", "native", 0, 0, AdHost.row("gdt", "1007", 0))
                .placement("kuaishou_interstitial", "interstitial", 0, 0,
                        AdHost.row("kuaishou", "0", 0), AdHost.row("kuaishou", "701", 0))
                .placement("kuaishou_rewarded", "rewarded", 0, 0, AdHost.row("kuaishou", "702", 0))
                .placement("baidu_interstitial", "interstitial", 0, 0, AdHost.row("baidu", "801", 0))
                .placement("baidu_rewarded", "rewarded", 0, 0, AdHost.row("baidu", "802", 0))
                .placement("baidu_banner", "banner", 0, 0, AdHost.row("baidu", "803", 0))
                .placement("mintegral_interstitial", "interstitial", 0, 0, AdHost.row("mintegral", "31_601", 0))
                .placement("mintegral_rewarded", "rewarded", 0, 0, AdHost.row("mintegral", "32_602", 0));
    }

    /**
     * Ad networks II through AdBridge, on the placements and keys adNetworks2 added to runAds'
     * config: the full-screen formats run to their end, then the banners and the native ad.
     */
    private static void runAdNetworks2(Application app) throws Exception {
        // A new player activity binds the player again (and shows the splash).
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle(AppLovinInterstitialAdDialog.PLAY_MILLIS);
        for (String network : new String[] {"bytedance", "gdt", "kuaishou", "baidu", "mintegral"}) {
            for (String format : new String[] {"interstitial", "fullscreen", "rewarded"}) {
                // Only gdt has a "fullscreen" placement. For bytedance the loop shows
                // bytedance_interstitial and bytedance_rewarded; for gdt it also shows
                // gdt_fullscreen.
                if (!network.equals("gdt") && format.equals("fullscreen")) {
                    continue;
                }
                // Here the callback id is the network name, not the placement.
                print("show " + network + "_" + format + ": " + AdBridge.show(network + "_" + format, "", null, null, network));
                idle(0);
                printMessages();
            }
        }
        print("getDebugInfo kuaishou_interstitial: "
                + offMain(() -> AdBridge.getDebugInfo("kuaishou_interstitial")).replace("\n", " | "));
        for (String placement : new String[] {"bytedance_banner", "gdt_banner", "baidu_banner"}) {
            AdBridge.showBanner(placement, "");
            idle(0);
            ViewGroup bottom = activity.findViewById(R.id.unity_ad_banner_container_bottom);
            print("showBanner " + placement + ": "
                    + ((ViewGroup) bottom.getChildAt(0)).getChildAt(0).getClass().getName() + " in the bottom container");
        }
        AdBridge.showRecommend("gdt_native", 200, 300);
        idle(0);
        ViewGroup recommend = activity.findViewById(R.id.unity_ad_recommend_container);
        print("showRecommend gdt_native: title \""
                + ((TextView) recommend.findViewById(R.id.unity_ad_native_title)).getText() + "\"");
        AdBridge.hideBanner();
        AdBridge.hideRecommend();
        idle(0);
        printMessages();
    }

    /** Ad networks III: a placement per format of TopOn, Hy and MoPub. */
    private static AdHost adNetworks3() throws Exception {
        return new AdHost()
                .placement("topon_interstitial", "interstitial", 0, 0, AdHost.row("topon", "b1", 0))
                .placement("topon_rewarded", "rewarded", 0, 0, AdHost.row("topon", "b3", 0))
                .placement("topon_banner", "banner", 0, 0, AdHost.row("topon", "b4", 0))
                .placement("topon_native", "native", 0, 0, AdHost.row("topon", "b5", 0))
                .placement("hy_rewarded", "rewarded", 0, 0, AdHost.row("hy", "h1", 0), AdHost.row("hy", "3001", 0))
                .placement("hy_banner", "banner", 0, 0, AdHost.row("hy", "3003", 0))
                .placement("hy_image", "banner", 0, 0,
                        AdHost.row("hy", "3004", 0).put(AdConfig.trackingIdField.getDecryptedText(), "image"))
                .placement("mopub_interstitial", "interstitial", 0, 0, AdHost.row("mopub", "m1", 0))
                .placement("mopub_rewarded", "rewarded", 0, 0, AdHost.row("mopub", "m2", 0))
                .placement("mopub_banner", "banner", 0, 0, AdHost.row("mopub", "m3", 0))
                .placement("mopub_native", "native", 0, 0, AdHost.row("mopub", "m4", 0));
    }

    /**
     * Ad networks III through AdBridge, on the placements and keys adNetworks3 added to runAds'
     * config: the full-screen formats run to their end, then the banners and the native ads, TopOn's
     * also in the dark theme.
     */
    private static void runAdNetworks3(Application app) throws Exception {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle(AppLovinInterstitialAdDialog.PLAY_MILLIS);
        UnityPlayer.MESSAGES.clear();
        // hy_rewarded has two rows, "h1" first and then "3001", so its debug info below shows each
        // row's result.
        for (String placement : new String[] {"topon_interstitial", "topon_rewarded", "hy_rewarded",
                "mopub_interstitial", "mopub_rewarded"}) {
            print("show " + placement + ": " + AdBridge.show(placement, "", null, null, placement));
            idle(0);
            printMessages();
        }
        print("getDebugInfo hy_rewarded: " + offMain(() -> AdBridge.getDebugInfo("hy_rewarded")).replace("\n", " | "));
        for (String placement : new String[] {"topon_banner", "hy_banner", "mopub_banner"}) {
            AdBridge.showBanner(placement, "");
            idle(0);
            ViewGroup bottom = activity.findViewById(R.id.unity_ad_banner_container_bottom);
            print("showBanner " + placement + ": "
                    + ((ViewGroup) bottom.getChildAt(0)).getChildAt(0).getClass().getName() + " in the bottom container");
        }
        AdBridge.showBannerAt("hy_image", "", 0, 0, 320, 50);
        idle(0);
        ViewGroup top = activity.findViewById(R.id.unity_ad_banner_container_top);
        // Counts the ad views inside the top container's wrapper after showBannerAt.
        print("showBannerAt hy_image: " + ((ViewGroup) top.getChildAt(0)).getChildCount() + " ad view in the top container");
        for (String placement : new String[] {"topon_native", "mopub_native"}) {
            AdBridge.showRecommend(placement, 200, 300);
            idle(0);
            ViewGroup recommend = activity.findViewById(R.id.unity_ad_recommend_container);
            print("showRecommend " + placement + ": title \""
                    + ((TextView) recommend.findViewById(R.id.unity_ad_native_title)).getText() + "\"");
        }
        AdBridge.showBanner("topon_native", "dark");
        idle(0);
        TextView title = activity.findViewById(R.id.unity_ad_banner_container_bottom).findViewById(R.id.unity_ad_native_title);
        // Compares the title's text colour with the dark native-text colour resource, to confirm
        // that the "dark" theme was applied.
        print("showBanner topon_native dark: title \"" + title.getText() + "\", dark text colour: "
                + (title.getCurrentTextColor() == app.getColor(R.color.unity_ad_native_text_dark)));
        AdBridge.hideBanner();
        AdBridge.hideRecommend();
        idle(0);
        printMessages();
    }

    /** A struct from its JSON, through the binary protocol and back. */
    private static void runData() throws Exception {
        // The JSON sets only the name and a minimum delay of 60000. The other fields keep whatever
        // fromJson gives them.
        JSONObject json = new JSONObject().put(ConfigData.nameKey.getDecryptedText(), "remote")
                .put(ConfigData.minDelayKey.getDecryptedText(), 60000);
        ConfigData config = JsonUtils.fromJson(json, ConfigData.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        config.write(new BinaryProtocol(bytes));
        ConfigData copy = new ConfigData();
        copy.read(new BinaryProtocol(new ByteArrayInputStream(bytes.toByteArray())));
        // Prints the struct's JSON, its encoded size in bytes and its JSON after decoding. equal
        // shows whether the round trip kept every field.
        print("ConfigData " + JsonUtils.toJson(config) + " -> " + bytes.size() + " bytes -> "
                + JsonUtils.toJson(copy) + ", equal: " + config.equals(copy));
    }

    /** The AnalyticsTracker config: every SDK on. */
    private static JSONObject analyticsConfig() throws Exception {
        JSONObject config = new JSONObject();
        // The array holds key and value pairs. Each even entry must be a LazyString and must be
        // followed by its value, because the loop below casts fields[i] and reads fields[i + 1].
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
        return config;
    }

    /**
     * AnalyticsTracker after its init: a session with levels and events, the game going to the
     * background (its session reported), the getters.
     */
    private static void runAnalytics(ActivityController<UnityPlayerActivity> controller) throws Exception {
        // Runs the work that AnalyticsTracker.init posted to the main looper before any events are
        // sent.
        shadowOf(Looper.getMainLooper()).idle();
        AnalyticsTracker.startLevel("level1", "{\"mode\":\"hard\"}");
        AnalyticsTracker.finishLevel("level1", null);
        AnalyticsTracker.startLevel("level2", null);
        AnalyticsTracker.failLevel("level2", null);
        AnalyticsTracker.onNumericEvent("coins", 3, 1.5);
        AnalyticsTracker.onCountEvent("deaths", 7);
        AnalyticsTracker.onStringEvent("weapon", 2, "axe");
        AnalyticsTracker.onEvent("purchase", "{\"price\":3}");
        // The cast picks the Map overload of onEvent for the null argument.
        AnalyticsTracker.onEvent("ga_login", (Map<String, Object>) null);
        // Pausing and stopping the first activity puts the game in the background; the step's
        // overview says this reports the session.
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
        // Reading and clearing happen under the list's lock, as one step against other code that
        // locks it.
        synchronized (SdkCalls.CALLS) {
            for (Object[] call : SdkCalls.CALLS) {
                print("analytics SDK: " + Arrays.deepToString(call));
            }
            SdkCalls.CALLS.clear();
        }
    }

    /**
     * Billing after its init with a BillingConfig JSON: the store's catalogue, then each of Unity's
     * calls; each call returns a session id and its result comes back as a message to Unity.
     */
    private static void runBilling() throws Exception {
        // Counts the reports already recorded, so that only the ones this step causes are printed
        // at the end.
        int firstEvent = SdkCalls.of("EventReporter.report").size();
        // Adds two SKUs to the BillingClient that was built last, which become the store's
        // catalogue for the queries below.
        BillingClient.lastBuilt().addSkuDetails(new SkuDetails("inapp", "gem"));
        BillingClient.lastBuilt().addSkuDetails(new SkuDetails("inapp", "coin"));
        settle();
        print("billing isReady: " + BillingManager.isReady()
                + ", isSubscriptionSupported: " + BillingManager.isSubscriptionSupported());
        print("billing queryPurchases: " + BillingManager.queryPurchases("inapp"));
        print("billing queryPurchaseHistory: " + BillingManager.queryPurchaseHistory("inapp"));
        print("billing querySkuDetails: " + BillingManager.querySkuDetails("inapp", new String[] {"gem", "coin"}));
        // "nothing" is not in the catalogue, so this query shows how a missing SKU is handled.
        print("billing querySkuDetails: " + BillingManager.querySkuDetails("inapp", new String[] {"gem", "nothing"}));
        print("billing startBilling: " + BillingManager.startBilling("inapp", "gem"));
        // The token matches no purchase.
        print("billing consumePurchase: " + BillingManager.consumePurchase("inapp", "gem", "no-such-token"));
        settle();
        printMessages();
        List<Object[]> events = SdkCalls.of("EventReporter.report");
        for (Object[] event : events.subList(firstEvent, events.size())) {
            // Only entries 0 and 3 of each recorded report are printed.
            print("analytics event: " + event[0] + " " + event[3]);
        }
    }

    /** Lets the library's background and main-looper work run for a while. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idling and a 50 ms sleep, about one second. Work that background
        // threads post to the main looper in that time gets run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Remote config after its init, from a config server on this machine: the init key, two keys
     * and one it lacks.
     */
    private void remoteConfig(Map<String, String> values, ConfigServer server) throws Exception {
        // Asked before the config worker has run, so these show what fetchValue returns with
        // nothing cached yet.
        for (String key : new String[] {"coins_per_level", "daily_bonus", "missing_key"}) {
            print("fetchValue(" + key + ") at once: " + ConfigCache.fetchValue(key));
        }
        // A zero advance runs only the requests that are already due.
        runConfigWorker(0);
        // "never_fetched" was never passed to fetchValue, unlike "missing_key", which the server
        // lacks.
        for (String key : new String[] {"coins_per_level", "daily_bonus", "missing_key", "never_fetched"}) {
            print("getCachedValue(" + key + "): " + ConfigCache.getCachedValue(key));
        }
        values.put("daily_bonus", "75");
        // After daily_bonus changes to 75, the clock moves 3,600,000 ms, one hour, so that a
        // refresh can come due.
        runConfigWorker(60 * 60 * 1000);
        print("daily_bonus an hour later: " + ConfigCache.getCachedValue("daily_bonus"));
        print("keys the server was asked for: " + server.requests);
        printMessages();
        printEvents();
    }

    /** Advances the clock and lets the config worker run the requests then due. */
    private static void runConfigWorker(long advanceMs) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(advanceMs));
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only the looper of the thread named "RemoteConfigEntry" is idled. If no such thread
            // exists, nothing runs.
            if (looper.getThread().getName().equals("RemoteConfigEntry")) {
                shadowOf(looper).idle();
            }
        }
    }

    /** Local notifications: two scheduled, both alarms fired, one swiped away, one tapped, one cancelled. */
    private void notifications(Application app) throws Exception {
        LocalNotifier.scheduleLocalNotification(1, "Daily reward", "Your reward is waiting", 60_000, "OnDailyReward");
        LocalNotifier.scheduleLocalNotification(2, "Energy full", "Come back and play", 3_600_000, "OnEnergyFull");
        LocalNotifier.scheduleLocalNotification(3, "Event ends", "Last chance", 7_200_000, "OnEventEnds");
        // Id 3 is cancelled before any alarm fires, so only the alarms for ids 1 and 2 remain
        // pending.
        LocalNotifier.cancelLocalNotification(3);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        NotificationManager nfm = app.getSystemService(NotificationManager.class);
        print("alarms pending: " + alarms.getScheduledAlarms().size());
        // Fires the earliest scheduled alarm until none is left. The alarm broadcasts reach
        // NotificationReceiver, which posts each notification.
        while (alarms.peekNextScheduledAlarm() != null) {
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (Notification shown : shadowOf(nfm).getAllNotifications()) {
            print("notification shown: " + shadowOf(shown).getContentTitle() + " / " + shadowOf(shown).getContentText());
        }
        // Sending the delete intent of notification 2 stands for the user swiping it away.
        shadowOf(nfm).getNotification(2).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Sending the content intent of notification 1 stands for a tap. The activity it starts is
        // captured by getNextStartedActivity.
        shadowOf(nfm).getNotification(1).contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        print("tap opens: " + tap.getComponent().getClassName());
        // Building the activity with the tap's intent runs its onCreate.
        Robolectric.buildActivity(NotificationReceiverActivity.class, tap).setup();
        // Passes text that is not JSON, to show how that input is handled.
        LocalNotifier.onLocalNotificationReceived("not json");
        printEvents();
    }

    private static void print(String line) {
        System.out.println("[example] " + line);
    }

    /** The analytics events reported since the last print (the core's pipeline gets each one). */
    private static void printEvents() {
        synchronized (SdkCalls.CALLS) {
            // Prints entries 0 and 3 of every report, then clears all recorded calls, not only the
            // reports.
            for (Object[] report : SdkCalls.of("EventReporter.report")) {
                print("analytics event: " + report[0] + " " + report[3]);
            }
            SdkCalls.CALLS.clear();
        }
    }

    private static void printMessages() {
        // Locks MESSAGES while printing and clearing, so no message added in between is dropped
        // unprinted.
        synchronized (UnityPlayer.MESSAGES) {
            for (String message : UnityPlayer.MESSAGES) {
                print("to Unity: " + message);
            }
            UnityPlayer.MESSAGES.clear();
        }
    }
}
