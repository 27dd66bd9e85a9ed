// Stand-in for the TopOn (AnyThink) SDK's banner listener.
package xyz.torranor;

public interface BannerAdListener {
    void onAdLoaded();

    void onAdLoadFailed(AdError adError);

    void onAdClicked(AdInfo adInfo);

    void onAdShown(AdInfo adInfo);

    void onAdClosed(AdInfo adInfo);

    void onAdRefreshed(AdError adError);

    void onAdCustom(AdInfo adInfo);
}
