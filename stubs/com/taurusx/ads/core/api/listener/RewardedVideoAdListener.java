// Stand-in for the TaurusX ads SDK's rewarded-video listener.
package com.taurusx.ads.core.api.listener;

public interface RewardedVideoAdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onRewarded();

    void onAdClosed();
}
