// Stand-in for the TaurusX ads SDK's rewarded-video ad object.
package com.taurusx.ads.core.api.ad;

import com.taurusx.ads.core.api.listener.RewardedVideoAdListener;

public class RewardedVideoAd {
    /** The listener has no events to hear. */
    public void setAdListener(RewardedVideoAdListener listener) {
    }
}
