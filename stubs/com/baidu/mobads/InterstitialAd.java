// Stand-in for the Baidu ad SDK's interstitial: loads like the banner (AdView.request); ready
// from its load until shown; showing presents and dismisses it on the main looper.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdView.request(adPlaceId, () -> {
            ready = true;
            if (listener != null) listener.onAdReady();
        }, () -> {
            if (listener != null) listener.onAdFailed(AdView.NO_FILL);
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Shows nothing: onAdPresent and onAdDismissed follow at once, unlike Baidu's SDK, which
     * displays the ad until the user closes it.
     */
    public void showAd(Activity activity) {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onAdPresent();
            listener.onAdDismissed();
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
