// Stand-in for the AppLovin SDK (an Android archive, not served by Maven Central): a loaded ad.
package com.applovin.sdk;

/**
 * Declares no methods, unlike AppLovin's, which exposes the ad's size and type.
 */
public interface AppLovinAd {
}
