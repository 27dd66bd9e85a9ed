/*
 * Tests AnalyticsTracker, which starts the SDKs a ConfigRecord JSON switches on and forwards
 * events, levels, session resume and pause, and retention events to them. Each stubbed SDK appends
 * its calls to the static SdkCalls.CALLS list. clearCalls empties that list before every test, and
 * the tests read it back through names and reported. Time is controlled only through advance, so
 * elapsed and wall times come out as exact sums of the advances. Tests that need an activity build
 * UnityPlayerActivity before calling init, as the game does.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.unity3d.player.UnityPlayerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

// Instrumented, so that the code's System.currentTimeMillis follows Robolectric's clock too.
@Config(instrumentedPackages = "xyz.torranor")
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    /**
     * One hour in milliseconds. It sets the install time 48 hours back and moves the clock 25
     * hours in the retention test.
     */
    private static final long HOUR = 3600_000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearCalls() {
        // CALLS is static and outlives each test. Without clearing it, counts such as the single
        // SdkCore.configure call would also include calls made by earlier tests.
        synchronized (SdkCalls.CALLS) {
            SdkCalls.CALLS.clear();
        }
    }

    /** A ConfigRecord JSON that switches every SDK on, with the given fields added or replaced. */
    private static JSONObject allOn(Object... more) throws Exception {
        // The defaults go in first and `more` second. JSONObject.put replaces an existing key, so
        // allOn(PAGE_SIZE_FIELD, 5) ends with 5 in place of 50.
        JSONObject json = new JSONObject();
        // The retention test expects active-hour events for exactly 0, 1 and 24, the same values
        // this label list holds.
        Object[] fields = {ConfigRecord.TITLE_FIELD, "title", ConfigRecord.AUTHOR_FIELD, "author",
                ConfigRecord.PUBLISHER_FIELD, "publisher", ConfigRecord.LANGUAGE_FIELD, "channel",
                ConfigRecord.ENABLED_FIELD, true, ConfigRecord.RETRY_COUNT_FIELD, 2,
                ConfigRecord.PAGE_SIZE_FIELD, 50, ConfigRecord.NOTE_FIELD, "user-1",
                ConfigRecord.VISIBLE_FIELD, true, ConfigRecord.FLAG_FIELD, true, ConfigRecord.LABEL_FIELD, "0, 1,24",
                ConfigRecord.ACTIVE_FIELD, true, ConfigRecord.SYNCED_FIELD, true,
                ConfigRecord.ROUTE_FIELD, "umeng-key", ConfigRecord.ICON_FIELD, "push-secret",
                ConfigRecord.LOCKED_FIELD, true, ConfigRecord.SUMMARY_FIELD, "af-key",
                ConfigRecord.CODE_FIELD, "adjust-token", ConfigRecord.PINNED_FIELD, true,
                ConfigRecord.SECTION_FIELD, "event-token", ConfigRecord.CAPTION_FIELD, "applog-id",
                ConfigRecord.READY_FIELD, true, ConfigRecord.BADGE_FIELD, "pap-id", ConfigRecord.TAG_FIELD, "pap-secret"};
        for (Object[] pairs : new Object[][] {fields, more}) {
            // Arguments are key/value pairs. An odd count throws ArrayIndexOutOfBoundsException on
            // the missing value.
            for (int i = 0; i < pairs.length; i += 2) {
                // Each key must be a LazyString, and its getDecryptedText text is the JSON key.
                // Any other key type throws ClassCastException.
                json.put(((LazyString) pairs[i]).getDecryptedText(), pairs[i + 1]);
            }
        }
        return json;
    }

    /**
     * Only the title is present, so every switch is absent. initWithEverySdkOffStartsOnlyTheCore
     * shows that this starts only SdkCore.configure.
     */
    private static JSONObject allOff() throws Exception {
        JSONObject json = new JSONObject();
        json.put(ConfigRecord.TITLE_FIELD.getDecryptedText(), "title");
        return json;
    }

    private static List<String> names(String call) {
        List<String> names = new ArrayList<>();
        // Collects the first argument of each recorded call of that name, in call order. For
        // example, it gives [ga_buy, af_purchase] for the two AppsFlyerLib.trackEvent calls.
        for (Object[] args : SdkCalls.of(call)) {
            names.add((String) args[0]);
        }
        return names;
    }

    /** The parameters of the last event of that name the embedded core's pipeline got. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> reported(String event) {
        Map<String, Object> last = null;
        for (Object[] args : SdkCalls.of("EventReporter.report")) {
            // The loop never breaks, so a later match overwrites an earlier one and the last
            // report wins. It returns null when the event was never reported, and callers then
            // fail with a NullPointerException.
            if (args[0].equals(event)) {
                last = (Map<String, Object>) args[3];
            }
        }
        return last;
    }

    /** The elapsed, wall, session elapsed and session wall times of the last such level event. */
    private static String levelTimes(String event) {
        // A missing key prints as "null". The never-started level check relies on this when it
        // looks for " null null" at the end.
        Map<String, Object> params = reported(event);
        return params.get(KeyConstants.PARAM_LEVEL_ELAPSED) + " " + params.get(KeyConstants.PARAM_LEVEL_WALL) + " "
                + params.get(KeyConstants.PARAM_LEVEL_SESSION_ELAPSED) + " "
                + params.get(KeyConstants.PARAM_LEVEL_SESSION_WALL);
    }

    private static void advance(long millis) {
        // Robolectric moves SystemClock and System.currentTimeMillis together. Elapsed and wall
        // times therefore both grow by the same amount, which is why the assertions expect pairs
        // such as 5000 5000.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    }

    @Test
    public void initStartsEverySdkTheConfigSwitchesOn() throws Exception {
        AnalyticsTracker.init(app, allOn());
        // The argument of the first configure call is the Options the tracker built. Comparing its
        // toString checks both content and key order. timeoutMillis, scale, priority and width do
        // not come from the JSON, so the tracker supplies them.
        SdkCore.Options options = (SdkCore.Options) SdkCalls.of("SdkCore.configure").get(0)[0];
        assertEquals("{title=title, author=author, publisher=publisher, language=channel, enabled=true, retryCount=2,"
                + " timeoutMillis=1800000, scale=1.0, priority=-1, width=320}", options.values.toString());
        assertEquals(1, SdkCalls.of("DebugMode.setEnabled").size());
        assertEquals(1, SdkCalls.of("AppEventsLogger.newLogger").size());
        assertEquals(1, SdkCalls.of("FirebaseAnalytics.getInstance").size());
        Object[] umeng = SdkCalls.of("UMConfigure.init").get(0);
        // The key, the channel, the fixed 1 and the push secret are joined in argument order.
        assertEquals("umeng-key channel 1 push-secret", umeng[0] + " " + umeng[1] + " " + umeng[2] + " " + umeng[3]);
        assertEquals(true, SdkCalls.of("UMConfigure.setProcessEvent").get(0)[0]);
        assertEquals("[af-key]", names("AppsFlyerLib.startTracking").toString());
        assertEquals("[adjust-token]", names("AttributionTracker.start").toString());
        assertTrue(names("AppLog.init").get(0).contains("appId=applog-id, channel=channel"));
        assertEquals("[pap-id]", names("PAPAction.init").toString());
        // The push token arrives through a task posted to the main looper. It stays null until
        // idle runs that task, after which it equals the value PushAgent.register reported.
        assertNull(AnalyticsTracker.getPushToken());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(names("PushAgent.register").get(0), AnalyticsTracker.getPushToken());
    }

    @Test
    public void initWithEverySdkOffStartsOnlyTheCore() throws Exception {
        AnalyticsTracker.init(app, allOff());
        assertEquals(1, SdkCalls.CALLS.size());
        // Removing the configure call leaves the list empty. The loop below therefore sees only
        // calls made by onEvent and startLevel.
        assertEquals("SdkCore.configure", SdkCalls.CALLS.remove(0)[0]);
        AnalyticsTracker.onEvent("e", (String) null);
        AnalyticsTracker.startLevel("off", null);
        for (Object[] call : SdkCalls.CALLS) {
            String name = (String) call[0];
            // The loop allows only these three call families and fails on any other SDK call. It
            // does not require them to appear.
            assertTrue(name, name.startsWith("EventReporter") || name.startsWith("AppEventsLogger")
                    || name.startsWith("FirebaseAnalytics"));
        }
    }

    @Test
    public void onEventAddsTheCommonParamsAndFansOutThroughEachFilterAndNameMap() throws Exception {
        AnalyticsTracker.init(app, allOn(ConfigRecord.COLOR_FIELD, "ga_buy", ConfigRecord.OWNER_FIELD, "@ga_.*",
                ConfigRecord.REGION_FIELD, "{\"ga_buy\":\"af_purchase\"}", ConfigRecord.GROUP_FIELD, "other",
                ConfigRecord.HEADER_FIELD, "ga_buy", ConfigRecord.FOOTER_FIELD, "{\"ga_buy\":\"purchase\"}"));
        // A connected WiFi network, airplane mode on and ADB off fix the common parameters the
        // event below must carry: 2, 1 and 0.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Settings.Global.putInt(app.getContentResolver(), "airplane_mode_on", 1);
        Settings.Global.putInt(app.getContentResolver(), KeyConstants.ADB_ENABLED_SETTING, 0);
        // Clearing here drops the init calls, so the assertions count only what this event fans
        // out.
        SdkCalls.CALLS.clear();

        AnalyticsTracker.onEvent("ga_buy", "{\"price\":3}");
        Map<String, Object> params = reported("ga_buy");
        // The reported map keeps price as an Integer. The Firebase Bundle gets it as an int, and
        // UMGameAgent's map gets it as the string "3".
        assertEquals(3, params.get("price"));
        assertEquals(2, params.get(KeyConstants.PARAM_NETWORK_TYPE));
        assertEquals(1, params.get(KeyConstants.PARAM_AIRPLANE_MODE));
        assertEquals(0, params.get(KeyConstants.PARAM_ADB_ENABLED));
        assertEquals("[ga_buy]", names("AppEventsLogger.logEvent").toString());
        assertEquals("[fga_buy]", names("FirebaseAnalytics.logEvent").toString());
        assertEquals(3, ((Bundle) SdkCalls.of("FirebaseAnalytics.logEvent").get(0)[1]).getInt("price"));
        assertEquals("3", ((Map<?, ?>) SdkCalls.of("UMGameAgent.onEvent").get(0)[1]).get("price"));
        // AppsFlyer and AppLog each receive the event under its own name and again under the name
        // their map gives it. Adjust receives nothing for ga_buy.
        assertEquals("[ga_buy, af_purchase]", names("AppsFlyerLib.trackEvent").toString());
        assertEquals("[ga_buy, purchase]", names("AppLog.onEventV3").toString());
        assertEquals(0, SdkCalls.of("AttributionTracker.trackEvent").size());

        SdkCalls.CALLS.clear();
        Map<String, Object> mine = new HashMap<>();
        mine.put("n", 1);
        // When passed a Map, onEvent adds the common parameters into the caller's own map, so mine
        // gains PARAM_NETWORK_TYPE. The map is changed in place, not copied.
        AnalyticsTracker.onEvent("other", mine);
        assertEquals(2, mine.get(KeyConstants.PARAM_NETWORK_TYPE));
        assertEquals("[other]", names("FirebaseAnalytics.logEvent").toString());
        assertEquals(0, SdkCalls.of("UMGameAgent.onEvent").size());
        assertEquals(0, SdkCalls.of("AppsFlyerLib.trackEvent").size());
        assertEquals(0, SdkCalls.of("AppLog.onEventV3").size());
        // Only "other" reaches Adjust. It is sent under the configured event token, with the event
        // name and the values as strings inside its parameters.
        Object[] adjust = SdkCalls.of("AttributionTracker.trackEvent").get(0);
        assertEquals("event-token", adjust[0]);
        Map<?, ?> adjustParams = (Map<?, ?>) adjust[1];
        assertEquals("other", adjustParams.get(KeyConstants.PARAM_EVENT_NAME));
        assertEquals("1", adjustParams.get("n"));
    }

    @Test
    public void levelsReportTheirElapsedAndWallTimes() throws Exception {
        AnalyticsTracker.init(app, allOn());
        AnalyticsTracker.startLevel("L1", "{\"mode\":\"hard\"}");
        Map<String, Object> start = reported(KeyConstants.EVENT_LEVEL_START);
        assertEquals("L1", start.get(KeyConstants.PARAM_LEVEL));
        assertEquals("hard", start.get("mode"));
        advance(5000);
        AnalyticsTracker.finishLevel("L1", null);
        // Five seconds between start and finish, with no pause, give 5000 for the elapsed, wall,
        // session elapsed and session wall times alike.
        assertEquals("5000 5000 5000 5000", levelTimes(KeyConstants.EVENT_LEVEL_FINISH));
        // A level never started in this process has no session times.
        AnalyticsTracker.failLevel("L-never", null);
        assertEquals("L-never", reported(KeyConstants.EVENT_LEVEL_FAIL).get(KeyConstants.PARAM_LEVEL));
        // The first two times may be present, but the session times are null because this process
        // never saw L-never start.
        assertTrue(levelTimes(KeyConstants.EVENT_LEVEL_FAIL).endsWith(" null null"));
        assertEquals("[L1]", names("UMGameAgent.startLevel").toString());
        assertEquals("[L1]", names("UMGameAgent.finishLevel").toString());
        assertEquals("[L-never]", names("UMGameAgent.failLevel").toString());

        // Numeric, count and string events each go under a fixed event name, with the id, count
        // and value as separate parameters.
        AnalyticsTracker.onNumericEvent("coins", 3, 1.5);
        Map<String, Object> numeric = reported(KeyConstants.EVENT_NUMERIC);
        assertEquals("coins 3 1.5", numeric.get(KeyConstants.PARAM_NUMERIC_ID) + " "
                + numeric.get(KeyConstants.PARAM_NUMERIC_COUNT) + " " + numeric.get(KeyConstants.PARAM_NUMERIC_VALUE));
        AnalyticsTracker.onCountEvent("deaths", 7);
        Map<String, Object> count = reported(KeyConstants.EVENT_COUNT);
        assertEquals("deaths 7", count.get(KeyConstants.PARAM_COUNT_ID) + " " + count.get(KeyConstants.PARAM_COUNT));
        AnalyticsTracker.onStringEvent("weapon", 2, "axe");
        Map<String, Object> string = reported(KeyConstants.EVENT_COUNT_STRING);
        assertEquals("weapon 2 axe", string.get(KeyConstants.PARAM_COUNT_ID) + " "
                + string.get(KeyConstants.PARAM_COUNT) + " " + string.get(KeyConstants.PARAM_COUNT_VALUE));
    }

    @Test
    public void resumeAndPauseReportTheSessionAndLeaveBackgroundTimeOutOfLevels() throws Exception {
        // Unity's order: its activity runs first, then the game inits analytics with it.
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume();
        // The activity is already resumed when init runs. The tracker still records one onCreated,
        // one app start and a session resume, so it catches up with the running activity.
        AnalyticsTracker.init(controller.get(), allOn());
        assertEquals(1, SdkCalls.of("ActivityMonitor.onCreated").size());
        assertEquals(1, SdkCalls.of("PushAgent.onAppStart").size());
        assertNotNull(reported(KeyConstants.EVENT_SESSION_RESUME));
        Object[] resume = SdkCalls.of("ActivityMonitor.report").get(0);
        assertEquals(KeyConstants.ACTION_RESUME, resume[1]);
        // The resume payload is a JSON string whose session id is the one getSessionId returns.
        assertEquals(AnalyticsTracker.getSessionId(),
                new JSONObject((String) resume[2]).getString(KeyConstants.PARAM_SESSION_ID));
        assertEquals(1, SdkCalls.of("AttributionTracker.resume").size());
        AnalyticsTracker.startLevel("L2", null);
        advance(3000);
        controller.pause();
        Map<String, Object> duration = reported(KeyConstants.EVENT_SESSION_DURATION);
        // Three seconds from start to pause make a session duration of 3000 for both elapsed and
        // wall time.
        assertEquals(3000L, duration.get(KeyConstants.PARAM_SESSION_ELAPSED));
        assertEquals(3000L, duration.get(KeyConstants.PARAM_SESSION_WALL));
        assertEquals(KeyConstants.ACTION_PAUSE, SdkCalls.of("ActivityMonitor.report").get(1)[1]);
        assertEquals(1, SdkCalls.of("AttributionTracker.pause").size());
        advance(60_000);
        controller.resume();
        advance(2000);
        AnalyticsTracker.finishLevel("L2", null);
        // Three seconds, then 60 paused, then 2 more give a level total of 65000. The session
        // times count only the 5000 spent in the foreground.
        assertEquals("65000 65000 5000 5000", levelTimes(KeyConstants.EVENT_LEVEL_FINISH));
    }

    @Test
    public void retentionEventsFireOnceOnActivityCreation() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // Setting the install time 48 hours back is what makes the install-day event below day 2.
        info.firstInstallTime = ShadowSystem.currentTimeMillis() - 48 * HOUR;
        shadowOf(app.getPackageManager()).installPackage(info);
        AnalyticsTracker.init(app, allOn());
        Robolectric.buildActivity(UnityPlayerActivity.class).create();
        Robolectric.buildActivity(UnityPlayerActivity.class).create();
        // Both creations start the push agent. The report count stays at 3, however, so the second
        // creation sends no retention event again.
        assertEquals(2, SdkCalls.of("PushAgent.onAppStart").size());
        assertEquals(3, SdkCalls.of("EventReporter.report").size());
        assertNotNull(reported(KeyConstants.EVENT_INSTALL_DAY_PREFIX + 2));
        assertNotNull(reported(KeyConstants.EVENT_ACTIVE_DAY_PREFIX + 0));
        assertNotNull(reported(KeyConstants.EVENT_ACTIVE_HOUR_PREFIX + 0));

        // After 25 more hours the install day is 3 and the active day is 1. Hours 1 and 24 are
        // new, and hour 0 was sent already.
        advance(25 * HOUR);
        SdkCalls.CALLS.clear();
        Robolectric.buildActivity(UnityPlayerActivity.class).create();
        // One more install day and active day, and the hours 1 and 24; hour 0 was sent already.
        assertEquals(4, SdkCalls.of("EventReporter.report").size());
        assertNotNull(reported(KeyConstants.EVENT_ACTIVE_HOUR_PREFIX + 1));
        assertNotNull(reported(KeyConstants.EVENT_ACTIVE_HOUR_PREFIX + 24));
    }

    @Test
    public void gettersAnswerFromTheConfigAndTheCore() throws Exception {
        AnalyticsTracker.init(app, allOn());
        assertNotNull(AnalyticsTracker.getDeviceId());
        assertEquals(AnalyticsTracker.getDeviceId(), AnalyticsTracker.getDeviceId());
        assertEquals("user-1", AnalyticsTracker.getUserIdentifier());
        assertEquals(SdkCore.getInstance(app).getSessionId(), AnalyticsTracker.getSessionId());
        assertTrue(AnalyticsTracker.isConfigSwitchOn());
        // The cache size comes from the page-size field, 50 here.
        assertEquals(50, AnalyticsTracker.getMaxCacheSize());
        assertEquals("author", new JSONObject(AnalyticsTracker.getExperimentConfig()).getString("author"));
        FramebufferRecorder recorder = AnalyticsTracker.createGameSnapshot(1, 2);
        assertSame(SdkCore.getInstance(app).getRenderSampler(), recorder.sampler);
        // The recorder shares the core's render sampler and takes its rule type from the second
        // argument.
        assertEquals(2, recorder.snapshotRuleType);
        long before = AnalyticsTracker.getNanoTime();
        assertTrue(AnalyticsTracker.getNanoTime() >= before);
        // A second init replaces the configuration. A page size of 5 is not passed through (the
        // tracker answers 20), and the switch follows the visible field.
        AnalyticsTracker.init(app, allOn(ConfigRecord.PAGE_SIZE_FIELD, 5, ConfigRecord.VISIBLE_FIELD, false));
        assertEquals(20, AnalyticsTracker.getMaxCacheSize());
        assertFalse(AnalyticsTracker.isConfigSwitchOn());
    }
}
