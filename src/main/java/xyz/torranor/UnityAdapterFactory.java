package xyz.torranor;

/**
 * Only rewarded video is offered; the other kinds return null, and callers must check for that.
 */
public class UnityAdapterFactory implements AdapterFactory {
    @Override
    public NativeAdapter createNativeAdapter(String placement) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String placement, String network) {
        // Keyed by the network argument, not by placement. Returns null when network is empty.
        return UnityRewardedAdapter.getInstance(network);
    }

    @Override
    public BannerAdapter createBannerAdapter(String placement) {
        return null;
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String placement, String network) {
        return null;
    }

    @Override
    public boolean isSdkAvailable() {
        return UnitySdkChecker.isSdkAvailable();
    }
}
