// Stand-in for the AppLovin SDK (an Android archive, not served by Maven Central): makes the dialog that shows an
// interstitial.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    /**
     * Ignores sdk, unlike AppLovin, whose dialog uses that instance.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog(context);
    }
}
