// Stand-in for the TopOn (AnyThink) SDK's native event listener.
package xyz.torranor;

import com.anythink.nativead.api.ATNativeAdView;

public interface NativeAdViewListener {
    void onAdImpressed(ATNativeAdView view, AdInfo adInfo);

    void onAdClicked(ATNativeAdView view, AdInfo adInfo);

    void onAdShown(ATNativeAdView view);

    void onAdClosed(ATNativeAdView view);

    void onAdShowFailed(ATNativeAdView view, int code);
}
