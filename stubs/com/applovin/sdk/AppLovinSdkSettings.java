// Stand-in for the AppLovin SDK (an Android archive, not served by Maven Central): the settings of a keyed SDK instance.
package com.applovin.sdk;

/**
 * Empty here; AppLovin's has setters such as setVerboseLogging.
 */
public class AppLovinSdkSettings {
}
