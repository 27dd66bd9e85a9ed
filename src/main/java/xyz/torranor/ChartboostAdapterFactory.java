package xyz.torranor;

/**
 * Builds Chartboost adapters keyed by placement. Native and banner ads are unsupported, so null is
 * returned.
 */
public class ChartboostAdapterFactory implements AdapterFactory {

    @Override
    public NativeAdapter createNativeAd(String name) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedAd(String name, String placement) {
        return ChartboostRewardedAd.create(placement);
    }

    @Override
    public BannerAdapter createBannerAd(String name) {
        return null;
    }

    @Override
    public InterstitialAdapter createInterstitialAd(String name, String placement) {
        return ChartboostInterstitialAd.create(placement);
    }

    /**
     * Depends only on whether the Chartboost SDK classes are present at runtime.
     */
    @Override
    public boolean isAvailable() {
        return ChartboostHelper.isAvailable();
    }
}
