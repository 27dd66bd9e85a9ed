// Stand-in for the AppLovin SDK (an Android archive, not served by Maven Central): an ad size.
package com.applovin.sdk;

/**
 * Only INTERSTITIAL exists here; AppLovin also defines BANNER, MREC and LEADER.
 */
public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize("INTERSTITIAL");

    private final String label;

    private AppLovinAdSize(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
