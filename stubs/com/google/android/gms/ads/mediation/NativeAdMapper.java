// Stand-in for Google Mobile Ads' native ad mapper (play-services-ads is not served by Maven
// Central): what a mediation adapter hands over for a loaded native ad. trackViews is called once
// the ad's views are in place; the adapter overrides it to take clicks.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import java.util.Map;

public class NativeAdMapper {
    private final Bundle extras = new Bundle();

    public Bundle getExtras() {
        return extras;
    }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
    }
}
