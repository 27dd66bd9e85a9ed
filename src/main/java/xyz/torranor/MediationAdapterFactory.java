/*
 * Supplies adapters for rewarded video and interstitial only; native and banner requests get null.
 * Demand-only tracking ids get a per-instance adapter from getInstance, and every other id shares
 * one lazily created static adapter per format.
 */
package xyz.torranor;

public class MediationAdapterFactory implements AdapterFactory {

    /**
     * Static, so every factory instance hands out the same adapter, created on the first request.
     */
    private static IronSourceRewardedVideoAd rewardAdapter;
    private static IronSourceInterstitialAd interstitialAdapter;

    @Override
    public NativeAdapter createNativeAdapter(String trackingId) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String instanceId) {
        // Demand-only requests get a per-instance adapter from getInstance(instanceId). Every
        // other request shares the single static adapter.
        if (StringConstants.TYPE_DEMAND_ONLY.equals(trackingId)) {
            return IronSourceDemandOnlyRewardedVideoAd.getInstance(instanceId);
        }
        if (rewardAdapter == null) {
            rewardAdapter = new IronSourceRewardedVideoAd();
        }
        return rewardAdapter;
    }

    @Override
    public BannerAdapter createBannerAdapter(String trackingId) {
        return null;
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String trackingId, String instanceId) {
        // Same rule as rewarded video: demand-only ids go per instance, all others share
        // interstitialAdapter.
        if (StringConstants.TYPE_DEMAND_ONLY.equals(trackingId)) {
            return IronSourceDemandOnlyInterstitialAd.getInstance(instanceId);
        }
        if (interstitialAdapter == null) {
            interstitialAdapter = new IronSourceInterstitialAd();
        }
        return interstitialAdapter;
    }

    @Override
    public boolean isSdkAvailable() {
        return IronSourceHelper.isSdkAvailable();
    }

}
