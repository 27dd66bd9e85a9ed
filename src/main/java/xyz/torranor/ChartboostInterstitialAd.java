/*
 * Binds the shared Chartboost ad to the SDK's interstitial calls for its location; the private
 * constructor means objects come only from create.
 */
package xyz.torranor;

import com.chartboost.sdk.Chartboost;

/** A Chartboost interstitial, one per location. */
public class ChartboostInterstitialAd extends ChartboostAd implements InterstitialAdapter {
    private ChartboostInterstitialAd(String location) {
        super(location);
    }

    /** The location's ad, made on first use; null for an empty location. */
    public static ChartboostInterstitialAd create(String location) {
        // The "interstitial" key is filled only by this constructor, so the cast always holds.
        return (ChartboostInterstitialAd) instance("interstitial", location, ChartboostInterstitialAd::new);
    }

    @Override
    boolean isCached() {
        return Chartboost.hasInterstitial(location);
    }

    @Override
    void cache() {
        Chartboost.cacheInterstitial(location);
    }

    @Override
    void showCached() {
        Chartboost.showInterstitial(location);
    }
}
