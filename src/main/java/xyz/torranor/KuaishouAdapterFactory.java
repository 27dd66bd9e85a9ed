package xyz.torranor;

/**
 * Builds only rewarded video and interstitial adapters. Native and banner give null, and the ids
 * passed here are ignored because the adapters read their config from the load extras.
 */
public class KuaishouAdapterFactory implements AdapterFactory {
    @Override
    public NativeAdapter createNativeAdapter(String trackingId) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String adUnitId) {
        return new KuaishouRewardedVideoAd();
    }

    @Override
    public BannerAdapter createBannerAdapter(String trackingId) {
        return null;
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String trackingId, String adUnitId) {
        return new KuaishouInterstitialAd();
    }

    @Override
    public boolean isSdkAvailable() {
        return KuaishouHelper.isSdkAvailable();
    }

}
