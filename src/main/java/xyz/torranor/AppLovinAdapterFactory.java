package xyz.torranor;

/**
 * An AdapterFactory for creating AppLovin adapters.
 */
public class AppLovinAdapterFactory implements AdapterFactory {

    @Override
    public NativeAdapter createNativeAdapter(String key) {
        // AppLovin native ads are not offered, so callers get null here.
        return null;
    }

    /**
     * key and appId are ignored. Each call returns a new adapter instance.
     */
    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String key, String appId) {
        return new AppLovinRewardedAdapter();
    }

    @Override
    public BannerAdapter createBannerAdapter(String key) {
        return new AppLovinBannerAdapter();
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String key, String appId) {
        return new AppLovinInterstitialAdapter();
    }

    @Override
    public boolean isSdkAvailable() {
        return AppLovinAvailability.isSdkAvailable();
    }

}
