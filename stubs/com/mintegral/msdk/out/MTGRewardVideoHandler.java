// Stand-in for the Mintegral ad SDK's rewarded video: loads on the main looper (MIntegralSDK
// .request), ready until shown; showing plays it through on the main looper (shown, complete, end
// card, closed with one reward of the asked id).
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.MIntegralSDK;

public class MTGRewardVideoHandler {
    public static final String NO_FILL = "no fill";

    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        MIntegralSDK.request(unitId, () -> {
            ready = true;
            listener.onLoadSuccess(placementId, unitId);
            listener.onVideoLoadSuccess(placementId, unitId);
        }, () -> listener.onVideoLoadFail(NO_FILL));
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        if (!ready) {
            listener.onShowFail("not ready");
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onVideoComplete(placementId, unitId);
            listener.onEndcardShow(placementId, unitId);
            // The reward name here is the rewardId passed to show and its amount is always 1,
            // unlike the Mintegral SDK, which reports the reward set up for that id.
            listener.onAdClose(true, rewardId, 1f);
        });
    }
}
