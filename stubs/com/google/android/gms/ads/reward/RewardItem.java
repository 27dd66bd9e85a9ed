// Stand-in for Google Mobile Ads' RewardItem (play-services-ads is not served by Maven Central).
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
