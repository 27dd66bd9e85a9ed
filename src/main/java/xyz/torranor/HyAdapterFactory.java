package xyz.torranor;

/**
 * Returns a new adapter on every call and ignores the network and instance arguments. There is no
 * native adapter, and interstitial requests get the splash adapter.
 */
public class HyAdapterFactory implements AdapterFactory {

    @Override
    public NativeAdapter createNativeAdapter(String network) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String network, String instanceId) {
        return new HyRewardVideoAdapter();
    }

    @Override
    public BannerAdapter createBannerAdapter(String network) {
        return new HyBannerAdapter();
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String network, String instanceId) {
        return new HySplashAdapter();
    }

    @Override
    public boolean isSdkAvailable() {
        return HySdkHelper.isSdkAvailable();
    }
}
