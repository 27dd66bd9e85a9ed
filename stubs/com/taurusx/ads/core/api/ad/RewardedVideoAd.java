// Stand-in for the TaurusX ads SDK's rewarded-video ad object; it keeps its listener.
package com.taurusx.ads.core.api.ad;

import com.taurusx.ads.core.api.listener.RewardedVideoAdListener;

public class RewardedVideoAd {
    public RewardedVideoAdListener listener;

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }
}
