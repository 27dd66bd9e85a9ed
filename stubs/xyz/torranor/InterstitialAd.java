// Stand-in for the TopOn (AnyThink) SDK's interstitial: load fills or fails as ATSDK decides;
// ready from the fill until shown; a show fires shown, then closed, on the main looper.
package xyz.torranor;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    private final String unitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setListener(InterstitialAdListener listener) {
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
        // Nothing is displayed: shown and closed come back to back, whereas the SDK closes only
        // after the user dismisses the ad.
        ATSDK.post(() -> {
            if (listener == null) return;
            listener.onAdShown(new AdInfo(unitId));
            listener.onAdClosed(new AdInfo(unitId));
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
