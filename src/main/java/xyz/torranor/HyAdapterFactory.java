package xyz.torranor;

/**
 * Returns a new adapter on every call and ignores the tracking and ad unit ids. There is no
 * native adapter, and interstitial requests get the splash adapter.
 */
public class HyAdapterFactory implements AdapterFactory {

    @Override
    public NativeAdapter createNativeAdapter(String trackingId) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String adUnitId) {
        return new HyRewardVideoAdapter();
    }

    @Override
    public BannerAdapter createBannerAdapter(String trackingId) {
        return new HyBannerAdapter();
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String trackingId, String adUnitId) {
        return new HySplashAdapter();
    }

    @Override
    public boolean isSdkAvailable() {
        return HySdkHelper.isSdkAvailable();
    }
}
