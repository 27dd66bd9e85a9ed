package xyz.torranor;

/**
 * 工厂实现
 */

public class GdtAdapterFactory implements AdapterFactory {

    /**
     * trackingId and adUnitId are ignored; each call returns a new adapter that reads its settings
     * from the extras passed to load.
     */
    @Override
    public NativeAdapter createNativeAdapter(String trackingId) {
        return new GdtNativeAdapter();
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String adUnitId) {
        return new GdtRewardVideoAdapter();
    }

    @Override
    public BannerAdapter createBannerAdapter(String trackingId) {
        return new GdtBannerAdapter();
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String trackingId, String adUnitId) {
        return new GdtInterstitialAdapter();
    }

    @Override
    public boolean isSdkAvailable() {
        return GdtHelper.isSdkAvailable();
    }
}
