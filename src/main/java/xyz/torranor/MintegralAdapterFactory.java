package xyz.torranor;

/**
 * Builds only rewarded video and interstitial adapters. Banner and splash give null, and the
 * passed ids are not used to build them.
 */
public class MintegralAdapterFactory implements AdapterFactory {
    @Override
    public NativeAdapter createBannerAd(String trackingId) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAd(String trackingId, String adUnitId) {
        return new MintegralRewardVideoAdapter();
    }

    @Override
    public BannerAdapter createSplashAd(String trackingId) {
        return null;
    }

    @Override
    public InterstitialAdapter createInterstitialAd(String trackingId, String adUnitId) {
        return new MintegralInterstitialAdapter();
    }

    @Override
    public boolean isSdkAvailable() {
        return MintegralHelper.isSdkAvailable();
    }

}
