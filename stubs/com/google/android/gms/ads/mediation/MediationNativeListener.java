// Stand-in for Google Mobile Ads' native mediation listener (play-services-ads is not served by
// Maven Central): what a mediation adapter reports of a native ad.
package com.google.android.gms.ads.mediation;

public interface MediationNativeListener {
    void onAdLoaded(MediationNativeAdapter adapter, NativeAdMapper adMapper);

    void onAdFailedToLoad(MediationNativeAdapter adapter, int errorCode);

    void onAdClicked(MediationNativeAdapter adapter);
}
