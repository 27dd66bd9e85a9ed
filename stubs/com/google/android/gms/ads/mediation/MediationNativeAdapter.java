// Stand-in for Google Mobile Ads' native mediation adapter (play-services-ads is not served by
// Maven Central): a network's adapter that loads a native ad for the mediation.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public interface MediationNativeAdapter {
    void requestNativeAd(Context context, MediationNativeListener listener, Bundle serverParameters, Bundle mediationExtras);

    void onDestroy();

    void onPause();

    void onResume();
}
