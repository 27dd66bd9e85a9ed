package xyz.torranor;

/**
 * Every method ignores its arguments except getVersionInfo, which passes on only the version. Each
 * create call returns a new instance.
 */
public class AdapterFactory2 implements AdapterFactory {
	@Override
	public NativeAdapter createAnalytics(String trackingId) {
		return new AnalyticsImpl();
	}
	@Override
	public RewardedVideoAdapter getVersionInfo(String adType, String version) {
		return VersionParser.create(version);
	}
	@Override
	public BannerAdapter createBannerAdapter(String adUnitId) {
		return new DfpBannerAdapter();
	}
	@Override
	public InterstitialAdapter createNativeAdapter(String adType, String version) {
		return new NativeAdapterImpl();
	}
	@Override
	public boolean isMoPubAvailable() {
		return MoPubAvailability.isAvailable();
	}
}
