package xyz.torranor;

import static xyz.torranor.AdHost.idle;

import android.app.Activity;
import android.app.Application;

import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * Runs ad networks through the core as AdBridge does: a mediation config that AdHost writes, with
 * the networks' keys (CacheConfig's JSON form) added, read by a fresh core; then load-and-show of
 * a placement, recording each event.
 */
public final class AdNetworks {
    private AdNetworks() {
    }

    /** Adds the keys, and the placements of extra when given, to the config that settings points at. */
    public static void addToConfig(JSONObject settings, JSONObject keys, AdHost extra) throws Exception {
        File file = new File(new java.net.URI(settings.getString("path")));
        JSONObject info = read(file);
        JSONObject config = info.getJSONObject(AdConfigInfo.CONFIG_FIELD.getDecryptedText());
        for (Iterator<String> it = keys.keys(); it.hasNext(); ) {
            String key = it.next();
            config.put(key, keys.get(key));
        }
        if (extra != null) {
            JSONObject entries = info.getJSONObject(AdConfigInfo.ENTRIES_FIELD.getDecryptedText());
            File dir = Files.createTempDirectory("ads").toFile();
            JSONObject added = read(new File(new java.net.URI(extra.settings(dir, true).getString("path"))))
                    .getJSONObject(AdConfigInfo.ENTRIES_FIELD.getDecryptedText());
            for (Iterator<String> it = added.keys(); it.hasNext(); ) {
                String name = it.next();
                entries.put(name, added.get(name));
            }
        }
        Files.write(file.toPath(), info.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject read(File file) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * A fresh core (its helpers not yet started) over host's placements and these keys, with a
     * resumed player activity; returns once the config is read and the first loads have run.
     */
    public static ActivityTracker start(Application app, AdHost host, JSONObject keys) throws Exception {
        setStatic("instance", null);
        setStatic("helpersStarted", false);
        JSONObject settings = host.settings(Files.createTempDirectory("ads").toFile(), true);
        addToConfig(settings, keys, null);
        ActivityTracker tracker = ActivityTracker.getInstance(app);
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        tracker.init(new ActivityTracker.AdManagerConfig.AdManagerConfigBuilder()
                .setPath(settings.getString("path")).setAutoLoad(true).build());
        for (int i = 0; i < 500 && tracker.getExtra() == null; i++) {
            Thread.sleep(2);
            idle(0);
        }
        idle(0);
        return tracker;
    }

    /** Loads the placement and shows the ad it gives, as AdBridge.show does; the events in order. */
    public static List<String> show(ActivityTracker tracker, String placement) {
        final List<String> events = new ArrayList<>();
        final Activity activity = tracker.getCurrentActivity();
        tracker.load(activity, new AdRequest.AdRequestBuilder(activity, placement).build(), new AdCallback<AdEvent>() {
            @Override
            public void onLoaded(AdEvent ad) {
                events.add("loaded");
                ActivityTracker.show(activity, ad, new AdRequest.AdRequestBuilder(activity, placement).build(), this);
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
            public void onImpression(AdEvent ad) {
                events.add("impression");
            }

            @Override
            public void onClicked(AdEvent ad) {
                events.add("clicked");
            }

            @Override
            public void onRewarded(AdEvent ad, com.google.android.gms.ads.reward.RewardItem reward) {
                events.add("rewarded");
            }

            @Override
            public void onDismissed(AdEvent ad) {
                events.add("dismissed");
            }
        });
        idle(0);
        return events;
    }

    /** A waterfall row for the network type (AdConfig trackingId). */
    public static JSONObject row(String mediator, String trackingId, String adUnitId) throws Exception {
        return AdHost.row(mediator, adUnitId, 0).put(AdConfig.trackingIdField.getDecryptedText(), trackingId);
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field field = ActivityTracker.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
