// Stand-in for the TopOn (AnyThink) SDK's rewarded video: load fills or fails as ATSDK decides;
// ready from the fill until shown; a show fires shown, play end, rewarded, closed on the main
// looper.
package xyz.torranor;

import android.app.Activity;
import android.content.Context;

public class RewardedAd {
    private final String unitId;
    private RewardedAdListener listener;
    private boolean ready;

    public RewardedAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATSDK.request(unitId, () -> {
            ready = true;
            if (listener != null) listener.onAdLoaded();
        }, error -> {
            if (listener != null) listener.onAdLoadFailed(error);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        show();
    }

    public void show() {
        if (!ready) return;
        ready = false;
        // Nothing is displayed and the reward is always granted; the SDK plays a video and closes
        // only after the user dismisses it.
        ATSDK.post(() -> {
            if (listener == null) return;
            AdInfo info = new AdInfo(unitId);
            listener.onAdShown(info);
            listener.onAdVideoError(info);
            listener.onRewarded(info);
            listener.onAdClosed(info);
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
