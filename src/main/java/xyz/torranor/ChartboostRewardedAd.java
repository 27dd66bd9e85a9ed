/*
 * Binds the shared Chartboost ad to the SDK's rewarded video calls for its location, one object
 * per location through create.
 */
package xyz.torranor;

import com.chartboost.sdk.Chartboost;

/** A Chartboost rewarded video, one per location. */
public class ChartboostRewardedAd extends ChartboostAd implements RewardedVideoAdapter {
    private ChartboostRewardedAd(String location) {
        super(location);
    }

    /** The location's ad, made on first use; null for an empty location. */
    public static ChartboostRewardedAd create(String location) {
        // The "rewarded" format keeps these apart from interstitials at the same location, and
        // only this constructor fills it, so the cast holds.
        return (ChartboostRewardedAd) instance("rewarded", location, ChartboostRewardedAd::new);
    }

    @Override
    boolean isCached() {
        return Chartboost.hasRewardedVideo(location);
    }

    @Override
    void cache() {
        Chartboost.cacheRewardedVideo(location);
    }

    @Override
    void showCached() {
        Chartboost.showRewardedVideo(location);
    }
}
