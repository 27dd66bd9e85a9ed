// Stand-in for Google Mobile Ads' mediation banner adapter interface (play-services-ads is not
// served by Maven Central).
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdSize;

public interface MediationBannerAdapter {
    /** serverParameters name the network's keys and unit; the two bundles carry request extras. */
    void requestBannerAd(Context context, MediationBannerListener listener, Bundle serverParameters,
                         AdSize adSize, Bundle mediationExtras, Bundle networkExtras);

    /** The loaded banner's view, without a parent. */
    View getBannerView();

    void onDestroy();

    void onPause();

    void onResume();
}
