// Stand-in for the Hytt AdX open SDK's rewarded ("motivate") video: load fills or fails as
// HyAdXOpenSdk decides; a show of a filled ad fires shown, rewarded, closed on the main looper.
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;

import com.hytt.hyadxopensdk.HyAdXOpenSdk;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;

public class HyAdXOpenMotivateVideoAd {
    private final String adUnitId;
    private final HyAdXOpenListener listener;
    private boolean filled;

    public HyAdXOpenMotivateVideoAd(Activity activity, String adUnitId, HyAdXOpenListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void load() {
        HyAdXOpenSdk.request(adUnitId, () -> {
            filled = true;
            listener.onHyAdOpenLoadSuccess();
        }, listener::onHyAdOpenLoadError);
    }

    public void show() {
        if (!filled) return;
        filled = false;
        HyAdXOpenSdk.post(() -> {
            listener.onHyAdOpenLoadShow();
            listener.onHyAdOpenRewardSuccess();
            listener.onHyAdOpenClose();
        });
    }
}
