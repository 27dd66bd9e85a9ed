package xyz.torranor;

/**
 * 工厂实现
 */

public class GdtAdapterFactory implements AdapterFactory {

    /**
     * placementId and locale are ignored; each call returns a new adapter that reads its settings
     * from the extras passed to load.
     */
    @Override
    public NativeAdapter createNativeAdapter(String placementId) {
        return new GdtNativeAdapter();
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String placementId, String locale) {
        return new GdtRewardVideoAdapter();
    }

    @Override
    public BannerAdapter createBannerAdapter(String placementId) {
        return new GdtBannerAdapter();
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String placementId, String locale) {
        return new GdtInterstitialAdapter();
    }

    @Override
    public boolean isSdkAvailable() {
        return GdtHelper.isSdkAvailable();
    }
}
