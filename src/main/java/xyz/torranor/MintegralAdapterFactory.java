package xyz.torranor;

/**
 * Builds only rewarded video and interstitial adapters. Native and banner give null, and the
 * passed ids are not used to build them.
 */
public class MintegralAdapterFactory implements AdapterFactory {
    @Override
    public NativeAdapter createNativeAdapter(String trackingId) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String adUnitId) {
        return new MintegralRewardVideoAdapter();
    }

    @Override
    public BannerAdapter createBannerAdapter(String trackingId) {
        return null;
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String trackingId, String adUnitId) {
        return new MintegralInterstitialAdapter();
    }

    @Override
    public boolean isSdkAvailable() {
        return MintegralHelper.isSdkAvailable();
    }

}
