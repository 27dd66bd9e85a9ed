// Stand-in for the Mintegral ad SDK's rewarded video listener.
package com.mintegral.msdk.out;

public interface RewardVideoListener {
    void onVideoLoadSuccess(String placementId, String unitId);

    void onVideoLoadFail(String message);

    void onVideoAdClicked(String placementId, String unitId);

    void onVideoComplete(String placementId, String unitId);

    void onAdShow();

    void onAdClose(boolean isComplete, String rewardName, float rewardAmount);

    void onShowFail(String message);

    void onLoadSuccess(String placementId, String unitId);

    void onEndcardShow(String placementId, String unitId);
}
