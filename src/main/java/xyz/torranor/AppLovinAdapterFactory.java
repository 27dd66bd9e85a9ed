package xyz.torranor;

/**
 * An AdapterFactory for creating AppLovin adapters.
 */
public class AppLovinAdapterFactory implements AdapterFactory {

    @Override
    public NativeAdapter createNativeAdapter(String trackingId) {
        // AppLovin native ads are not offered, so callers get null here.
        return null;
    }

    /**
     * trackingId and adUnitId are ignored. Each call returns a new adapter instance.
     */
    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String adUnitId) {
        return new AppLovinRewardedAdapter();
    }

    @Override
    public BannerAdapter createBannerAdapter(String trackingId) {
        return new AppLovinBannerAdapter();
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String trackingId, String adUnitId) {
        return new AppLovinInterstitialAdapter();
    }

    @Override
    public boolean isSdkAvailable() {
        return AppLovinAvailability.isSdkAvailable();
    }

}
