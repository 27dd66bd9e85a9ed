// Stand-in for the TaurusX ads SDK's rewarded-video listener; the code implements none of its events.
package com.taurusx.ads.core.api.listener;

public interface RewardedVideoAdListener {
}
