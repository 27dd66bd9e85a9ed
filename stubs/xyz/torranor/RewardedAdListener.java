// Stand-in for the TopOn (AnyThink) SDK's rewarded video listener, in the order the SDK calls
// it: onAdVideoError is the end of play.
package xyz.torranor;

public interface RewardedAdListener {
    void onAdLoaded();

    void onAdLoadFailed(AdError adError);

    void onAdShown(AdInfo adInfo);

    void onAdVideoError(AdInfo adInfo);

    void onAdClicked(AdInfo adInfo);

    void onRewarded(AdInfo adInfo);

    void onAdClosed(AdInfo adInfo);

    void onAdPlayFailed(AdError adError, AdInfo adInfo);
}
