/*
 * Supplies AdColony adapters through the AdapterFactory interface. Only interstitial and rewarded
 * requests get an adapter, no method reads trackingId, and availability is delegated to
 * AdColonyHelper's class probe.
 */
package xyz.torranor;

/**
 * AdColony interstitials (a new adapter per request) and rewarded videos (one adapter per zone);
 * native and banner requests get null.
 */
public class AdColonyAdapterFactory implements AdapterFactory {
    @Override
    public NativeAdapter createNativeAdapter(String trackingId) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String adUnitId) {
        // adUnitId is passed on as the zone key for the shared rewarded adapter.
        return AdColonyRewardedAdapter.getInstance(adUnitId);
    }

    @Override
    public BannerAdapter createBannerAdapter(String trackingId) {
        return null;
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String trackingId, String adUnitId) {
        // adUnitId is not handed to the interstitial adapter.
        return new AdColonyInterstitialAdapter();
    }

    @Override
    public boolean isSdkAvailable() {
        return AdColonyHelper.isSdkAvailable();
    }
}
