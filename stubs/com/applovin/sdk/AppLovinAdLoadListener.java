// Stand-in for the AppLovin SDK (an Android archive, not served by Maven Central).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
