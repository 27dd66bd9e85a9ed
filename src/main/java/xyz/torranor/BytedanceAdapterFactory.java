package xyz.torranor;

/**
 * Builds Bytedance adapters. Name and placement are ignored, and native ads are unsupported, so
 * null is returned.
 */
public class BytedanceAdapterFactory implements AdapterFactory {

    @Override
    public NativeAdapter createNativeAd(String name) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedAd(String name, String placement) {
        return new BytedanceRewardedVideoAd();
    }

    @Override
    public BannerAdapter createBannerAd(String name) {
        return new BytedanceBannerAd();
    }

    @Override
    public InterstitialAdapter createInterstitialAd(String name, String placement) {
        return new BytedanceInterstitialAd();
    }

    /**
     * Depends only on whether the Bytedance SDK classes are present at runtime.
     */
    @Override
    public boolean isAvailable() {
        return BytedanceHelper.isAvailable();
    }
}
