// Stand-in for the AppLovin SDK (an Android archive, not served by Maven Central).
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
