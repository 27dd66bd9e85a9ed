// Stand-in for the AdColony SDK (an Android archive this build can't use): once configured, a
// request for a non-empty zone is filled on the main looper and an empty zone is not filled;
// requests before configure are refused. The filled ad's show fires opened, the reward, closed.
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdColony {
    private static boolean configured;
    static AdColonyRewardListener rewardListener;

    /**
     * Takes no app id and always succeeds here; the real configure needs an app id and can return
     * false.
     */
    public static boolean configure(Context context) {
        configured = true;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        if (!configured) {
            return false;
        }
        post(() -> {
            if (TextUtils.isEmpty(zoneId)) {
                listener.onRequestNotFilled(new AdColonyZone());
            } else {
                listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            }
        });
        return true;
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
