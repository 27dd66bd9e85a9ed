package xyz.torranor;

/**
 * An AdapterFactory for creating Baidu adapters.
 */
public class BaiduAdapterFactory implements AdapterFactory {
    @Override
    public NativeAdapter createNativeAdapter(String key) {
        // Baidu native ads are not offered, so callers get null here.
        return null;
    }

    /**
     * key and appId are ignored. Each call returns a new adapter instance.
     */
    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String key, String appId) {
        return new BaiduRewardedVideoAd();
    }

    @Override
    public BannerAdapter createBannerAdapter(String key) {
        return new BaiduBannerAdapter();
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String key, String appId) {
        return new BaiduInterstitialAdapter();
    }

    @Override
    public boolean isSdkAvailable() {
        return BaiduHelper.isSdkAvailable();
    }
}
