// Stand-in for the TopOn (AnyThink) SDK's interstitial listener.
package xyz.torranor;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdLoadFailed(AdError adError);

    void onAdClicked(AdInfo adInfo);

    void onAdShown(AdInfo adInfo);

    void onAdClosed(AdInfo adInfo);

    void onAdPreload(AdInfo adInfo);

    void onAdPreloadFailed(AdError adError);

    void onAdDeepLink(AdInfo adInfo);
}
