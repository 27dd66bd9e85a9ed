// Stand-in for the Hytt AdX open SDK's banner: load fills or fails as HyAdXOpenSdk decides; its
// view is a plain placeholder that clicks the ad when tapped; show reports it shown.
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.hytt.hyadxopensdk.HyAdXOpenSdk;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenBannerListener;

public class HyAdXOpenBannerAd {
    private final String adUnitId;
    private final View view;
    private HyAdXOpenBannerListener listener;

    public HyAdXOpenBannerAd(Activity activity, String adUnitId, int width, int height, HyAdXOpenBannerListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
        view = new View(activity);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> {
            if (this.listener != null) this.listener.onHyAdOpenClick();
        });
    }

    public void load() {
        HyAdXOpenSdk.request(adUnitId, () -> {
            if (listener != null) listener.onHyAdOpenLoadSuccess();
        }, code -> {
            if (listener != null) listener.onHyAdOpenLoadError(code);
        });
    }

    public View getView() {
        return view;
    }

    public void show() {
        if (listener != null) listener.onHyAdOpenLoadShow();
    }

    public void destroy() {
        listener = null;
    }
}
