package xyz.torranor;

/**
 * Builds only rewarded video and interstitial adapters. Banner and splash give null, and the ids
 * passed here are ignored because the adapters read their config from the load extras.
 */
public class KuaishouAdapterFactory implements AdapterFactory {
    @Override
    public NativeAdapter createBannerAd(String trackingId) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAd(String trackingId, String adUnitId) {
        return new KuaishouRewardedVideoAd();
    }

    @Override
    public BannerAdapter createSplashAd(String trackingId) {
        return null;
    }

    @Override
    public InterstitialAdapter createInterstitialAd(String trackingId, String adUnitId) {
        return new KuaishouInterstitialAd();
    }

    @Override
    public boolean isSdkAvailable() {
        return KuaishouHelper.isSdkAvailable();
    }

}
