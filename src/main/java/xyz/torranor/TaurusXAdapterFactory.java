/*
 * Lets the ad core ask what the TaurusX SDK can provide. Only createRewardedVideoAdapter returns
 * an adapter, the shared TaurusXRewardedAdapter looked up by unit id; the native, banner and
 * interstitial creators always give null. isSdkAvailable checks whether the TaurusX loader class
 * can be loaded at all.
 */
package xyz.torranor;

import com.taurusx.ads.core.api.TaurusXAdLoader;

/**
 * Only rewarded video is offered, one adapter per unit id; the other kinds return null.
 */
public class TaurusXAdapterFactory implements AdapterFactory {
    @Override
    public NativeAdapter createNativeAdapter(String trackingId) {
        return null;
    }

    @Override
    public RewardedVideoAdapter createRewardedVideoAdapter(String trackingId, String adUnitId) {
        // trackingId is ignored here, so requests with the same unit id but different tracking ids
        // get whatever getInstance returns for that id.
        return TaurusXRewardedAdapter.getInstance(adUnitId);
    }

    @Override
    public BannerAdapter createBannerAdapter(String trackingId) {
        return null;
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(String trackingId, String adUnitId) {
        return null;
    }

    /**
     * Throwable rather than Exception, because a missing TaurusX class surfaces as
     * NoClassDefFoundError.
     */
    @Override
    public boolean isSdkAvailable() {
        try {
            // Naming the class literal makes the JVM resolve the class; the returned name is
            // discarded.
            TaurusXAdLoader.class.getSimpleName();
            return true;
        } catch (Throwable ignorable) {
            return false;
        }
    }
}
