package xyz.torranor;

/**
 * Builds Chartboost adapters keyed by ad unit id. Native and banner ads are unsupported, so null is
 * returned.
 */
public class ChartboostAdapterFactory implements AdapterFactory {

    @Override
    public NativeAdapter createNativeAdapter(String trackingId) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String adUnitId) {
        return ChartboostRewardedAd.create(adUnitId);
    }

    @Override
    public BannerAdapter createBannerAdapter(String trackingId) {
        return null;
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String trackingId, String adUnitId) {
        return ChartboostInterstitialAd.create(adUnitId);
    }

    /**
     * Depends only on whether the Chartboost SDK classes are present at runtime.
     */
    @Override
    public boolean isSdkAvailable() {
        return ChartboostHelper.isAvailable();
    }
}
