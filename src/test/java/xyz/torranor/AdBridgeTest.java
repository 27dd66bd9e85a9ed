/*
 * Robolectric tests of AdBridge from init to the messages Unity receives. Each test resets the
 * static singletons, starts AdBridge on a config built by AdHost, then advances the paused main
 * looper with idle. Results are read from UnityPlayer.MESSAGES and from the EventReporter.report
 * calls recorded in SdkCalls. Blocking getters go through offMain, so the looper keeps serving
 * their posts. init waits for OnMediationStateChanged, which the later calls to show and the
 * getters rely on.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.torranor.AdHost.idle;
import static xyz.torranor.AdHost.offMain;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.sugame.unity.ad.R;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdBridgeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() throws Exception {
        // AdBridge and the core are process singletons: each test starts them afresh.
        setStatic(AdBridge.class, "config", null);
        // The fields are private static, so they are written by reflection; without the reset,
        // state from an earlier test in the same process would carry over.
        setStatic(AdBridge.class, "playerRef", null);
        setStatic(ActivityTracker.class, "instance", null);
        // Cleared so that sent() and messages() see only what this test causes.
        UnityPlayer.MESSAGES.clear();
        app = RuntimeEnvironment.getApplication();
        // The game starts analytics first; AdBridge reports its events there.
        AnalyticsTracker.init(app, new JSONObject());
        // Cleared after AnalyticsTracker.init, so reported() finds only events from the test body.
        SdkCalls.CALLS.clear();
    }

    /**
     * The rows are laid out as follows. interstitial has a nonet row that has no adapter, then an
     * applovin row of priority 3 under rank 5. rewarded, banner and splash have one row each.
     * empty has a blank unit id, so it never fills. expiring's row carries an expiry of 1000.
     */
    private void init(boolean enabled) throws Exception {
        AdBridge.init(app, new AdHost()
                .placement("interstitial", "interstitial", 1, 5,
                        AdHost.row("nonet", "x", 9), AdHost.row("applovin", "zone-i", 3))
                .placement("rewarded", "rewarded", 1, 0, AdHost.row("applovin", "zone-r", 0))
                .placement("banner", "banner", 0, 0, AdHost.row("applovin", "zone-b", 0))
                .placement("splash", "interstitial", 0, 0, AdHost.row("applovin", "zone-s", 0))
                .placement("empty", "rewarded", 0, 0, AdHost.row("applovin", "", 0))
                .placement("expiring", "interstitial", 1, 0, AdHost.row("applovin", "zone-e", 0)
                        .put(AdConfig.expiryField.getDecryptedText(), 1000))
                .settings(folder.getRoot(), enabled));
        // Polls up to 500 times, sleeping 2 ms and running the looper each round, because the
        // config is read off the main thread. A disabled init sends nothing, so the loop is
        // skipped.
        for (int i = 0; enabled && i < 500 && !sent("OnMediationStateChanged"); i++) {
            Thread.sleep(2);
            idle(0);
        }
    }

    @Test
    public void initReadsTheConfigPreloadsAndAnswersTheGetters() throws Exception {
        init(true);
        assertTrue(sent("OnMediationStateChanged"));
        assertTrue(sent("OnCacheStateChanged"));
        assertEquals("label-1", AdBridge.getExtra());
        // Per these asserts, the throttled count stays 0 until the blocking getCacheCount has run
        // once, and then it gives 1.
        assertEquals(0, AdBridge.getCacheCountThrottled("interstitial", 0));
        assertEquals(1, (int) offMain(() -> AdBridge.getCacheCount("interstitial")));
        assertEquals(1, AdBridge.getCacheCountThrottled("interstitial", 0));
        // The loaded row has priority 3, under the placement's rank 5.
        assertEquals(0, (int) offMain(() -> AdBridge.getCacheCountOfPriority("interstitial")));
        // The loaded row has priority 3: the argument 3 counts it and 4 does not.
        assertEquals(1, (int) offMain(() -> AdBridge.getCacheCountOfShowPriority("interstitial", 3)));
        assertEquals(0, (int) offMain(() -> AdBridge.getCacheCountOfShowPriority("interstitial", 4)));
        String info = offMain(() -> AdBridge.getDebugInfo("interstitial"));
        // Rows are listed as "row n: network unit: state", followed by the cached total. The
        // channel comes from the name field of the init JSON.
        assertTrue(info, info.contains("row 1: nonet x: no adapter\nrow 2: applovin zone-i: loaded\ncached: 1"));
        assertTrue(info, info.contains("channel: channel-1"));
        assertEquals(1, (int) offMain(() -> AdBridge.getCacheCount("expiring")));
        // Advancing the looper clock by the row's 1000 expiry removes expiring's cached ad.
        idle(1000);
        assertEquals(0, (int) offMain(() -> AdBridge.getCacheCount("expiring")));
    }

    @Test
    public void disabledInitLeavesEveryCallAtItsDefault() throws Exception {
        init(false);
        // The session id that show returns is the one echoed in OnFailed, which is how Unity ties
        // the failure to the call.
        String session = AdBridge.show("interstitial", "{}", null, null, "cb");
        assertEquals(1, UnityPlayer.MESSAGES.size());
        assertTrue(UnityPlayer.MESSAGES.get(0), sent("OnFailed(" + "{\"session\":\"" + session));
        assertTrue(sent("\"code\":-1000001"));
        assertNotNull(AdBridge.showBanner("banner", ""));
        assertEquals(0, AdBridge.getCacheCount("interstitial"));
        assertEquals("", AdBridge.getDebugInfo("interstitial"));
        assertNull(AdBridge.getExtra());
        // Running the looper afterwards shows that nothing was queued: the message count stays at
        // one.
        idle(0);
        assertEquals(1, UnityPlayer.MESSAGES.size());
    }

    @Test
    public void aCreatedPlayerActivityShowsTheSplash() throws Exception {
        init(true);
        // setup takes the activity through create, start and resume; the splash placement's ad is
        // then shown in a dialog.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle(0);
        UnityPlayer player = UnityBridge.getUnityPlayer(activity);
        assertNotNull(player.findViewById(R.id.unity_ad_splash_container));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(reported("ad_splash_splash_shown"));
        idle(3000);
        // Dismissed: the splash container goes.
        assertNull(player.findViewById(R.id.unity_ad_splash_container));
    }

    @Test
    public void showRunsInterstitialAndRewardedAdsToTheEnd() throws Exception {
        init(true);
        // Drops the init and preload messages, so the list checked below is exactly this show's
        // sequence.
        UnityPlayer.MESSAGES.clear();
        AdBridge.show("interstitial", "{\"name\":\"level_end\"}", null, null, "cb1");
        idle(0);
        // Clicks the ad's view inside the dialog, so OnClicked falls between OnImpression and
        // OnDismissed.
        click(ShadowDialog.getLatestDialog());
        idle(3000);
        // OnCacheStateChanged comes twice: once after OnShown, when the cached ad is taken, and
        // once after OnDismissed.
        assertEquals(methods("OnLoad", "OnLoaded", "OnShown", "OnCacheStateChanged", "OnImpression",
                "OnClicked", "OnDismissed", "OnCacheStateChanged"), messages());
        AdBridge.show("rewarded", "", null, null, "cb2");
        idle(0);
        idle(3000);
        assertTrue(sent("OnRewarded({\"session\""));
        // Callbacks carry JSON with the session, the placement and the callback name that was
        // passed to show.
        assertTrue(sent("\"placement\":\"rewarded\",\"callback\":\"cb2\""));
        // autoLoad loaded the next interstitial after the dismissal.
        assertEquals(1, (int) offMain(() -> AdBridge.getCacheCount("interstitial")));
    }

    @Test
    public void showFailsWithoutFillAndHonoursDelayAndTimeout() throws Exception {
        init(true);
        // The row's unit id is blank, so loading cannot fill and show fails with ERROR_NO_FILL.
        AdBridge.show("empty", "", null, null, "cb");
        idle(0);
        assertTrue(sent("OnFailed") && sent("\"code\":" + ActivityTracker.ERROR_NO_FILL));
        UnityPlayer.MESSAGES.clear();
        // The third argument delays the load: nothing has loaded at 900 ms, and OnLoaded arrives
        // once the clock reaches 1000.
        AdBridge.show("interstitial", "", 1000L, null, "cb");
        idle(900);
        assertFalse(sent("OnLoaded"));
        idle(100);
        assertTrue(sent("OnLoaded"));
        UnityPlayer.MESSAGES.clear();
        // The delay is 1000 and the timeout is 500: the timeout fires first, so ERROR_TIMEOUT is
        // sent and OnLoaded never is.
        AdBridge.show("rewarded", "", 1000L, 500L, "cb");
        idle(1000);
        assertTrue(sent("\"code\":" + ActivityTracker.ERROR_TIMEOUT));
        assertFalse(sent("OnLoaded"));
    }

    @Test
    public void bannersAndRecommendGoIntoTheirContainersAndHide() throws Exception {
        init(true);
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        UnityPlayer player = UnityBridge.getUnityPlayer(activity);
        // showBanner goes to the bottom container and showBannerAt to the top one, at y 40 with
        // the given width and height. showRecommend fills the recommend container.
        AdBridge.showBanner("banner", "dark");
        AdBridge.showBannerAt("banner", "", 0, 40, 320, 50);
        AdBridge.showRecommend("banner", 100, 100);
        idle(0);
        ViewGroup bottom = player.findViewById(R.id.unity_ad_banner_container_bottom);
        ViewGroup top = player.findViewById(R.id.unity_ad_banner_container_top);
        ViewGroup recommend = player.findViewById(R.id.unity_ad_recommend_container);
        // Each container holds one wrapper, and the wrapper's single child is the ad view.
        for (ViewGroup container : new ViewGroup[] {bottom, top, recommend}) {
            assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());
        }
        assertEquals(40, ((ViewGroup.MarginLayoutParams) top.getChildAt(0).getLayoutParams()).topMargin);
        AdBridge.hideBanner();
        AdBridge.hideRecommend();
        idle(0);
        // Hiding empties the containers, rather than only making them invisible.
        assertEquals(0, bottom.getChildCount() + top.getChildCount() + recommend.getChildCount());
        // Binding a null player is refused.
        assertFalse(AdBridge.bindPlayer(null));
    }

    @Test
    public void postChanceTopsUpAndStateChangesReachUnity() throws Exception {
        init(true);
        AdBridge.show("interstitial", "", null, null, "cb");
        idle(0);
        // The cached ad is being shown: the placement is empty until postChance loads another.
        assertEquals(0, (int) offMain(() -> AdBridge.getCacheCount("interstitial")));
        // EVENT_CHANCE is reported during the call itself, while the top-up load runs only on the
        // next idle.
        AdBridge.postChance("level_end", "interstitial");
        assertTrue(reported(StringConstants.EVENT_CHANCE));
        idle(0);
        assertEquals(1, (int) offMain(() -> AdBridge.getCacheCount("interstitial")));
        UnityPlayer.MESSAGES.clear();
        // Connectivity counts only from a second after init, on the wall clock.
        Thread.sleep(1000);
        // Marks wifi as connected on the shadow ConnectivityManager, then broadcasts the change,
        // which leads to OnNetwork being sent to Unity.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle(0);
        assertTrue(sent("OnNetwork"));
    }



    /**
     * Takes the first child of the dialog's content frame as the ad view; performClick runs its
     * click listener.
     */
    private static void click(Dialog dialog) {
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    /**
     * Substring match over every recorded message, such as a method name or a JSON fragment.
     */
    private static boolean sent(String part) {
        for (String message : UnityPlayer.MESSAGES) {
            if (message.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the first argument of each recorded EventReporter.report call with the event name.
     */
    private static boolean reported(String event) {
        for (Object[] call : SdkCalls.of("EventReporter.report")) {
            if (event.equals(call[0])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps each message's text before the first '(', meaning the game object and the method. A
     * message without '(' gives indexOf -1, and substring then throws.
     */
    private static List<String> messages() {
        List<String> methods = new ArrayList<>();
        for (String message : UnityPlayer.MESSAGES) {
            methods.add(message.substring(0, message.indexOf('(')));
        }
        return methods;
    }

    /**
     * Builds the form that messages() produces, "GAME_OBJECT.name", so whole lists can be
     * compared.
     */
    private static List<String> methods(String... names) {
        List<String> methods = new ArrayList<>();
        for (String name : names) {
            methods.add(FieldNames.GAME_OBJECT + "." + name);
        }
        return methods;
    }

    /**
     * A wrong field name throws NoSuchFieldException, which fails the test in setUp.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
