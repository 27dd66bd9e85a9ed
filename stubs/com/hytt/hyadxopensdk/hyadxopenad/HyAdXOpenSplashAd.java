// Stand-in for the Hytt AdX open SDK's splash: load fills or fails as HyAdXOpenSdk decides; its
// view is a plain placeholder that clicks the ad when tapped; a show of a filled ad fires shown,
// then the end of its count-down, on the main looper.
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.hytt.hyadxopensdk.HyAdXOpenSdk;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenSplashListener;

public class HyAdXOpenSplashAd {
    private final String adUnitId;
    private final HyAdXOpenSplashListener listener;
    private final View view;
    private boolean filled;

    public HyAdXOpenSplashAd(Activity activity, String adUnitId, int width, int height, HyAdXOpenSplashListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
        view = new View(activity);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> listener.onHyAdOpenSplashClick());
    }

    public void load() {
        HyAdXOpenSdk.request(adUnitId, () -> {
            filled = true;
            listener.onHyAdOpenSplashLoadSuccess();
        }, listener::onHyAdOpenSplashLoadFailure);
    }

    public View getView() {
        return view;
    }

    public void show() {
        if (!filled) return;
        filled = false;
        HyAdXOpenSdk.post(() -> {
            listener.onHyAdOpenSplashShow();
            listener.onHyAdOpenSplashCountDownComplete();
        });
    }
}
