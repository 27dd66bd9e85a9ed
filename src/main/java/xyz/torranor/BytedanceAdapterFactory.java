package xyz.torranor;

/**
 * Builds Bytedance adapters. Name and placement are ignored, and native ads are unsupported, so
 * null is returned.
 */
public class BytedanceAdapterFactory implements AdapterFactory {

    @Override
    public NativeAdapter createNativeAdapter(String name) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String name, String placement) {
        return new BytedanceRewardedVideoAd();
    }

    @Override
    public BannerAdapter createBannerAdapter(String name) {
        return new BytedanceBannerAd();
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String name, String placement) {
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
