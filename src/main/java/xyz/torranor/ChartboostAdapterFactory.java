package xyz.torranor;

/**
 * Builds Chartboost adapters keyed by placement. Native and banner ads are unsupported, so null is
 * returned.
 */
public class ChartboostAdapterFactory implements AdapterFactory {

    @Override
    public NativeAdapter createNativeAdapter(String name) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String name, String placement) {
        return ChartboostRewardedAd.create(placement);
    }

    @Override
    public BannerAdapter createBannerAdapter(String name) {
        return null;
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String name, String placement) {
        return ChartboostInterstitialAd.create(placement);
    }

    /**
     * Depends only on whether the Chartboost SDK classes are present at runtime.
     */
    @Override
    public boolean isSdkAvailable() {
        return ChartboostHelper.isAvailable();
    }
}
