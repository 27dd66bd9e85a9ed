/*
 * Lets the core build adapters for each ad format without knowing the network. Only rewarded video
 * and interstitial creation also take the ad unit id.
 */
package xyz.torranor;

/**
 * Creates one network's adapters. The core passes an AdConfig row's trackingId as the first
 * argument and its adUnitId as the second; a format the network lacks gives null.
 */
public interface AdapterFactory {
    NativeAdapter createNativeAdapter(String trackingId);

    RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String adUnitId);

    BannerAdapter createBannerAdapter(String trackingId);

    InterstitialAdapter createInterstitialAdapter(String trackingId, String adUnitId);

    boolean isSdkAvailable();
}
