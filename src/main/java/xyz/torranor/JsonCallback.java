/*
 * Declares a single method, so a lambda or anonymous class can stand for it.
 */
package xyz.torranor;

import org.json.JSONObject;

/**
 * Receives a JSON result; JsonCallbackRunnable delivers it.
 */
public interface JsonCallback {
    void onResult(JSONObject json);
}
