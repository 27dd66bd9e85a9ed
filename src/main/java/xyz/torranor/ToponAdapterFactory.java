package xyz.torranor;

/**
 * Every call returns a new Topon adapter, so each caller owns its instance. The placement and
 * network arguments are not used.
 */
public class ToponAdapterFactory implements AdapterFactory {
    @Override
    public NativeAdapter createNativeAdapter(String placement) {
        return new ToponNativeAdapter();
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String placement, String network) {
        return new ToponRewardedAdapter();
    }

    @Override
    public BannerAdapter createBannerAdapter(String placement) {
        return new ToponBannerAdapter();
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String placement, String network) {
        return new ToponInterstitialAdapter();
    }

    @Override
    public boolean isSdkAvailable() {
        return ToponSdkInitializer.isSdkAvailable();
    }
}
