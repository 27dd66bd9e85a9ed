package xyz.torranor;

/**
 * Only rewarded video is offered; the other kinds return null, and callers must check for that.
 */
public class UnityAdapterFactory implements AdapterFactory {
    @Override
    public NativeAdapter createNativeAdapter(String trackingId) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String adUnitId) {
        // Keyed by the ad unit id, which is the placement id. Returns null when it is empty.
        return UnityRewardedAdapter.getInstance(adUnitId);
    }

    @Override
    public BannerAdapter createBannerAdapter(String trackingId) {
        return null;
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String trackingId, String adUnitId) {
        return null;
    }

    @Override
    public boolean isSdkAvailable() {
        return UnitySdkChecker.isSdkAvailable();
    }
}
