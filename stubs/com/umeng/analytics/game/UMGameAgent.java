// Stand-in for Umeng's game analytics agent (the SDK is not rebuilt): records each level call and
// event.
package com.umeng.analytics.game;

import android.content.Context;

import java.util.Map;

import xyz.torranor.SdkCalls;

public class UMGameAgent {
    public static void startLevel(String level) {
        SdkCalls.record("UMGameAgent.startLevel", level);
    }

    public static void finishLevel(String level) {
        SdkCalls.record("UMGameAgent.finishLevel", level);
    }

    public static void failLevel(String level) {
        SdkCalls.record("UMGameAgent.failLevel", level);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        SdkCalls.record("UMGameAgent.onEvent", eventId, params);
    }
}
