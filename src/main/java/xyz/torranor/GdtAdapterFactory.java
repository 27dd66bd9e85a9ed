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
    public NativeAdapter createNativeAd(String placementId) {
        return new GdtNativeAdapter();
    }

    @Override
    public RewardedVideoAdapter createNativeExpressAd(String placementId, String locale) {
        return new GdtRewardVideoAdapter();
    }

    @Override
    public BannerAdapter createBannerAd(String placementId) {
        return new GdtBannerAdapter();
    }

    @Override
    public InterstitialAdapter createInterstitialAd(String placementId, String locale) {
        return new GdtInterstitialAdapter();
    }

    @Override
    public boolean isAvailable() {
        return GdtHelper.isSdkPresent();
    }
}
