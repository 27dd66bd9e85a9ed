package xyz.torranor;

/**
 * Builds Bytedance adapters. Both ids are ignored, and native ads are unsupported, so
 * null is returned.
 */
public class BytedanceAdapterFactory implements AdapterFactory {

    @Override
    public NativeAdapter createNativeAdapter(String trackingId) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String adUnitId) {
        return new BytedanceRewardedVideoAd();
    }

    @Override
    public BannerAdapter createBannerAdapter(String trackingId) {
        return new BytedanceBannerAd();
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String trackingId, String adUnitId) {
        return new BytedanceInterstitialAd();
    }

    /**
     * Depends only on whether the Bytedance SDK classes are present at runtime.
     */
    @Override
    public boolean isSdkAvailable() {
        return BytedanceHelper.isSdkAvailable();
    }
}
