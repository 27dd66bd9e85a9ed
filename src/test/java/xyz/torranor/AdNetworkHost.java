/*
 * Shared setup for the per-network tests. Before each test it clears the static state of AdBridge
 * and ActivityTracker, the recorded messages and the SDK calls. init writes the config through
 * AdHost.settings, adds the networks' keys with withKeys, starts AdBridge and waits for
 * OnMediationStateChanged. Tests then read what reached Unity and analytics through show, events,
 * debugInfo and reported, or drive a single adapter outside AdBridge with load and recorder.
 */
package xyz.torranor;

import static xyz.torranor.AdHost.idle;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the ad network tests: starts AdBridge and the core afresh (they are process singletons)
 * on a mediation config that carries the networks' keys, and reads back what Unity was sent.
 */
public abstract class AdNetworkHost {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void resetAds() throws Exception {
        setStatic(AdBridge.class, "config", null);
        setStatic(AdBridge.class, "playerRef", null);
        setStatic(ActivityTracker.class, "instance", null);
        // Reset as well, so the next init does not find helpersStarted already set by an earlier
        // test.
        setStatic(ActivityTracker.class, "helpersStarted", false);
        UnityPlayer.MESSAGES.clear();
        // Analytics is started before SdkCalls is cleared, so reported() counts only the test's
        // own calls.
        AnalyticsTracker.init(RuntimeEnvironment.getApplication(), new JSONObject());
        SdkCalls.CALLS.clear();
    }

    protected void init(AdHost host) throws Exception {
        init(RuntimeEnvironment.getApplication(), host);
    }

    /** AdBridge.init on host's placements; returns once the config is read and the SDKs started. */
    protected void init(Context context, AdHost host) throws Exception {
        // withKeys rewrites the file before AdBridge reads it; more is null, so only the host's
        // placements are used.
        AdBridge.init(context, withKeys(host.settings(folder.getRoot(), true), null));
        // Waits at most 500 rounds of 2 ms plus a looper run. If the message never comes, it
        // carries on, and the test's own asserts fail instead.
        for (int i = 0; i < 500 && !UnityPlayer.MESSAGES.toString().contains("OnMediationStateChanged"); i++) {
            Thread.sleep(2);
            idle(0);
        }
        // Cleared so that events() later returns only what the test body causes.
        UnityPlayer.MESSAGES.clear();
    }

    /**
     * Adds the keys of the ad networks, and more's placements if
     * given, to the mediation config that settings names.
     */
    public static JSONObject withKeys(JSONObject settings, AdHost more) throws Exception {
        // Reads back the file that settings wrote; it is edited as a JSON object and then written
        // over the same file.
        JSONObject info = read(settings);
        String entries = AdConfigInfo.ENTRIES_FIELD.getDecryptedText();
        if (more != null) {
            // more's placements are written to a new temp directory, read back and merged by name,
            // so a placement of the same name in settings is replaced.
            JSONObject added = read(more.settings(Files.createTempDirectory("ads").toFile(), true)).getJSONObject(entries);
            for (Iterator<String> names = added.keys(); names.hasNext(); ) {
                String name = names.next();
                info.getJSONObject(entries).put(name, added.get(name));
            }
        }
        // Each put adds to the same config object that settings created, so its existing
        // storagePath value stays.
        info.getJSONObject(AdConfigInfo.CONFIG_FIELD.getDecryptedText()).put("authToken", "5001")
                .put("authRealm", "1101").put("attemptLimit", 7).put("hashAlgo", "601")
                .put("payloadType", "b6f1").put("schemaVersion", "7001").put("schemaName", "mtg-key");
        // TopOn's app id and key, Hy's app id.
        info.getJSONObject(AdConfigInfo.CONFIG_FIELD.getDecryptedText()).put("contentEncoding", "a5e1")
                .put("contentType", "topon-key").put("payloadFormat", "hy-app");
        // ironSource's app key and ad units (full init), Unity's game id, Chartboost's app id and signature.
        info.getJSONObject(AdConfigInfo.CONFIG_FIELD.getDecryptedText()).put("timeZone", "is-app-key").put("autoRefresh", true)
                .put("tags", new org.json.JSONArray().put("interstitial").put("rewardedVideo")).put("loginUrl", "unity-game")
                .put("sourceName", "cb-app-id").put("quotaTag", "cb-signature");
        // The returned JSON is the same object that was passed in and still names this file.
        Files.write(file(settings).toPath(), info.toString().getBytes(StandardCharsets.UTF_8));
        return settings;
    }

    private static File file(JSONObject settings) throws Exception {
        // path holds a file URI, as AdHost.settings writes it.
        return new File(new URI(settings.getString("path")));
    }

    private static JSONObject read(JSONObject settings) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(file(settings).toPath()), StandardCharsets.UTF_8));
    }

    /** Runs AdBridge.show for placement to its end; what Unity was sent. */
    protected static List<String> show(String placement) {
        // No delay or timeout, and a single idle(0): this suits adapters whose load and show
        // finish without the clock moving.
        AdBridge.show(placement, "", null, null, "cb");
        idle(0);
        return events();
    }

    /** The placement's debug info: each row's network, unit and last result. */
    protected static String debugInfo(String placement) throws Exception {
        return AdHost.offMain(() -> AdBridge.getDebugInfo(placement));
    }

    /** The methods Unity was sent, without state changes; forgets them. */
    protected static List<String> events() {
        List<String> methods = new ArrayList<>();
        for (String message : UnityPlayer.MESSAGES) {
            // Takes the text between the first '.' and the first '(', so "Obj.OnLoad({...})" gives
            // OnLoad.
            String method = message.substring(message.indexOf('.') + 1, message.indexOf('('));
            // Drops OnMediationStateChanged, OnCacheStateChanged and every other StateChanged
            // method, so the lists hold only the ad's own events.
            if (!method.endsWith("StateChanged")) {
                methods.add(method);
            }
        }
        // Cleared, so the next call returns only newer messages.
        UnityPlayer.MESSAGES.clear();
        return methods;
    }

    /** Whether AdBridge reported the analytics event, e.g. ad_splash_splash_shown. */
    protected static boolean reported(String event) {
        for (Object[] call : SdkCalls.of("EventReporter.report")) {
            if (event.equals(call[0])) {
                return true;
            }
        }
        return false;
    }

    /** Starts ad's load on row's AdConfig, as the core does, with a recorder on events; the request. */
    protected static AdRequest load(Context context, AdEvent ad, JSONObject row, List<String> events) {
        // Only the params map carries the row; the request names a placement called placement.
        AdRequest request = new AdRequest.AdRequestBuilder(context, "placement").build();
        // The row JSON is parsed into an AdConfig and passed as the single entry under
        // KEY_AD_CONFIG; singletonMap cannot be modified.
        Map<String, Object> params = Collections.singletonMap(StringConstants.KEY_AD_CONFIG, JsonUtils.fromJson(row, AdConfig.class));
        ad.load(context, request, params, recorder(events));
        return request;
    }

    /** An adapter's load or show callback that names in events what it hears. */
    protected static AdCallback<AdEvent> recorder(final List<String> events) {
        // Each callback appends a fixed word, such as loaded, shown or dismissed, so a test
        // compares the whole list; a failure also records its code.
        return new AdCallback<AdEvent>() {
            @Override
            public void onLoaded(AdEvent ad) {
                events.add("loaded");
            }

            @Override
            public void onFailed(AdEvent ad, int code) {
                events.add("failed " + code);
            }

            @Override
            public void onShown(AdEvent ad) {
                events.add("shown");
            }

            @Override
            public void onRewarded(AdEvent ad, RewardItem reward) {
                events.add("rewarded");
            }

            @Override
            public void onDismissed(AdEvent ad) {
                events.add("dismissed");
            }
        };
    }

    /** A private field: an adapter's SDK object, or the listener an SDK stand-in keeps. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // Unchecked: a wrong T only shows up as a ClassCastException at the caller.
        return (T) field.get(owner);
    }

    /**
     * The field is static, so null is passed as the target object.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
