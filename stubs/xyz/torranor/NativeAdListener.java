// Stand-in for the TopOn (AnyThink) SDK's native load listener.
package xyz.torranor;

public interface NativeAdListener {
    void onAdLoaded();

    void onAdLoadFailed(AdError adError);
}
