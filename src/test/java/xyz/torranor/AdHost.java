/*
 * Builds what AdBridge is started with. placement adds a named entry holding a format, a count, a
 * rank and one waterfall of rows. settings writes the entries, a config object and a label to
 * mediation.json, and returns the init JSON with that file's URI as path. idle advances
 * Robolectric's paused main looper. offMain runs a getter on a new thread, because the getter
 * waits for work posted to that looper.
 */
package xyz.torranor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays the host's part for AdBridge under Robolectric: writes a mediation config (AdConfigInfo's
 * JSON form) with AdBridge's init JSON for it, runs the main looper and calls the blocking getters
 * from a worker thread.
 */
public final class AdHost {
    private final JSONObject entries = new JSONObject();

    /** A waterfall row. */
    public static JSONObject row(String mediator, String adUnitId, int priority) throws JSONException {
        // Keys come from AdConfig's own field names, so the JSON matches what AdConfig parses.
        return new JSONObject().put(AdConfig.mediatorField.getDecryptedText(), mediator)
                .put(AdConfig.adUnitIdField.getDecryptedText(), adUnitId)
                .put(AdConfig.priorityField.getDecryptedText(), priority);
    }

    public AdHost placement(String name, String format, int count, int rank, JSONObject... rows)
            throws JSONException {
        // The items value is an array with one inner array, so all rows form a single waterfall.
        // Calling placement again with the same name replaces the entry.
        entries.put(name, new JSONObject().put(MediaRecord.formatKey.getDecryptedText(), format)
                .put(MediaRecord.countKey.getDecryptedText(), count)
                .put(MediaRecord.rankKey.getDecryptedText(), rank)
                .put(MediaRecord.itemsKey.getDecryptedText(), new JSONArray().put(new JSONArray(Arrays.asList(rows)))));
        return this;
    }

    /** Writes the config, with the AppLovin SDK key and a label, into dir; the init JSON points at it. */
    public JSONObject settings(File dir, boolean enabled) throws Exception {
        JSONObject info = new JSONObject()
                .put(AdConfigInfo.CONFIG_FIELD.getDecryptedText(), new JSONObject().put("storagePath", "sdk-key"))
                .put(AdConfigInfo.ENTRIES_FIELD.getDecryptedText(), entries)
                .put(AdConfigInfo.LABEL_FIELD.getDecryptedText(), "label-1");
        // The name is fixed, so a second call on the same dir overwrites the first file.
        File file = new File(dir, "mediation.json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(info.toString().getBytes(StandardCharsets.UTF_8));
        }
        // enabled switches AdBridge on or off, and name becomes the channel shown in debug info.
        // path is the file URI that AdNetworkHost reads back and rewrites.
        return new JSONObject().put("enabled", enabled).put("title", "game").put("description", "ads")
                .put("path", file.toURI().toString()).put("name", "channel-1").put("active", true);
    }

    public static void idle(long millis) {
        // Runs every task due within that much looper time and moves the clock forward; 0 runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs a blocking getter on a worker thread while the main looper runs its posts. */
    public static <T> T offMain(Callable<T> getter) throws Exception {
        FutureTask<T> task = new FutureTask<>(getter);
        new Thread(task).start();
        // The looper must keep running here, or a getter that waits on a main-thread post would
        // never finish.
        while (!task.isDone()) {
            idle(0);
            Thread.sleep(1);
        }
        // A getter that threw makes get throw ExecutionException, with the getter's exception as
        // its cause.
        return task.get();
    }
}
