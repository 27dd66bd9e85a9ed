/*
 * Chooses which adapter class serves each ad format; isSdkAvailable defers to MoPubAvailability.
 */
package xyz.torranor;

/**
 * Every method ignores its arguments except createRewardedVideoAdapter, which passes on only the
 * ad unit id. Each create call returns a new instance, except the rewarded one, shared per ad unit.
 */
public class MoPubAdapterFactory implements AdapterFactory {
	@Override
	public NativeAdapter createNativeAdapter(String trackingId) {
		return new MoPubNativeAdapter();
	}
	@Override
	public RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String adUnitId) {
		// The unit's shared adapter comes back, so two rewarded requests for one unit share
		// callbacks and state.
		return MoPubRewardedVideoAdapter.create(adUnitId);
	}
	@Override
	public BannerAdapter createBannerAdapter(String trackingId) {
		// The banner comes from DfpBannerAdapter, not a MoPub class.
		return new DfpBannerAdapter();
	}
	@Override
	public InterstitialAdapter createInterstitialAdapter(String trackingId, String adUnitId) {
		return new MoPubInterstitialAdapter();
	}
	@Override
	public boolean isSdkAvailable() {
		return MoPubAvailability.isAvailable();
	}
}
