// Stand-in for the Hytt AdX open SDK's template image ad: load fills (success, then the image
// loaded) or fails as HyAdXOpenSdk decides; its view is a plain placeholder that clicks the ad
// when tapped; show reports it shown.
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.hytt.hyadxopensdk.HyAdXOpenSdk;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;

public class HyAdXOpenImageAd {
    private final String adUnitId;
    private final View view;
    private HyAdXOpenListener listener;

    public HyAdXOpenImageAd(Activity activity, String adUnitId, int style, int width, int height, int imageWidth, int imageHeight, HyAdXOpenListener listener) {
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
            if (listener == null) return;
            listener.onHyAdOpenLoadSuccess();
            listener.onHyAdOpenImageLoadComplete();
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
