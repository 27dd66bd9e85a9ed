// Stand-in for the Hytt AdX open SDK's entry class (an Android archive this build can't use):
// init keeps the app id; a load for an ad unit id of digits then fills on the main looper, an
// empty or other id, or a load before init, fails with no fill.
package com.hytt.hyadxopensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.IntConsumer;

public class HyAdXOpenSdk {
    public static final int NO_FILL = 20001;

    private static final HyAdXOpenSdk INSTANCE = new HyAdXOpenSdk();
    private String appId;

    public static HyAdXOpenSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    /** Runs fill or noFill (with NO_FILL) on the main looper. */
    public static void request(String adUnitId, Runnable fill, IntConsumer noFill) {
        boolean fills = !TextUtils.isEmpty(INSTANCE.appId) && adUnitId != null && adUnitId.matches("\\d+");
        post(() -> {
            if (fills) {
                fill.run();
            } else {
                noFill.accept(NO_FILL);
            }
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
