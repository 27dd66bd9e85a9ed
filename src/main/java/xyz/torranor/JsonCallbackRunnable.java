/*
 * Binds a JsonCallback to one JSONObject, so whichever thread runs the Runnable delivers that
 * object to onResult.
 */
package xyz.torranor;

import org.json.JSONObject;

public class JsonCallbackRunnable implements Runnable {
    public final JsonCallback callback;
    public final JSONObject json;

    public JsonCallbackRunnable(JsonCallback callback, JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        callback.onResult(json);
    }
}
