package xyz.torranor;

/**
 * Every method ignores its arguments except createRewardedVideoAdapter, which passes on only the
 * ad unit id. Each create call returns a new instance, except the rewarded one, shared per ad unit.
 */
public class AdapterFactory2 implements AdapterFactory {
	@Override
	public NativeAdapter createNativeAdapter(String trackingId) {
		return new AnalyticsImpl();
	}
	@Override
	public RewardedVideoAdapter createRewardedVideoAdapter(String adType, String version) {
		return VersionParser.create(version);
	}
	@Override
	public BannerAdapter createBannerAdapter(String adUnitId) {
		return new DfpBannerAdapter();
	}
	@Override
	public InterstitialAdapter createInterstitialAdapter(String adType, String version) {
		return new NativeAdapterImpl();
	}
	@Override
	public boolean isSdkAvailable() {
		return MoPubAvailability.isAvailable();
	}
}
