// Stand-in for the TopOn (AnyThink) SDK's entry class (an Android archive this build can't use):
// init keeps the app id; a load for a unit id of letters and digits then fills on the main looper,
// an empty or other id, or a load before init, fails with no fill.
package xyz.torranor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

public class ATSDK {
    private static String channel;
    private static String appId;

    public static void setChannel(String channel) {
        ATSDK.channel = channel;
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
    }

    /** Runs fill or noFill (with a no-fill error) on the main looper. */
    static void request(String unitId, Runnable fill, Consumer<AdError> noFill) {
        boolean fills = !TextUtils.isEmpty(appId) && unitId != null && unitId.matches("[A-Za-z0-9]+");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fills) {
                fill.run();
            } else {
                noFill.accept(new AdError(AdError.NO_FILL, "no fill: " + unitId));
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
