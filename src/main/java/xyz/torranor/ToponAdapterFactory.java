package xyz.torranor;

/**
 * Every call returns a new Topon adapter, so each caller owns its instance. The tracking and ad
 * unit ids are not used.
 */
public class ToponAdapterFactory implements AdapterFactory {
    @Override
    public NativeAdapter createNativeAdapter(String trackingId) {
        return new ToponNativeAdapter();
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String adUnitId) {
        return new ToponRewardedAdapter();
    }

    @Override
    public BannerAdapter createBannerAdapter(String trackingId) {
        return new ToponBannerAdapter();
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String trackingId, String adUnitId) {
        return new ToponInterstitialAdapter();
    }

    @Override
    public boolean isSdkAvailable() {
        return ToponSdkInitializer.isSdkAvailable();
    }
}
