package xyz.torranor;

/**
 * An AdapterFactory for creating Baidu adapters.
 */
public class BaiduAdapterFactory implements AdapterFactory {
    @Override
    public NativeAdapter createNativeAdapter(String trackingId) {
        // Baidu native ads are not offered, so callers get null here.
        return null;
    }

    /**
     * trackingId and adUnitId are ignored. Each call returns a new adapter instance.
     */
    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String adUnitId) {
        return new BaiduRewardedVideoAd();
    }

    @Override
    public BannerAdapter createBannerAdapter(String trackingId) {
        return new BaiduBannerAdapter();
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String trackingId, String adUnitId) {
        return new BaiduInterstitialAdapter();
    }

    @Override
    public boolean isSdkAvailable() {
        return BaiduHelper.isSdkAvailable();
    }
}
