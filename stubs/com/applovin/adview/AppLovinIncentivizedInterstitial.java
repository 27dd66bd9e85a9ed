// Stand-in for the AppLovin SDK (an Android archive, not served by Maven Central): a rewarded ad of one zone, preloaded
// through the SDK's ad service and shown once like an interstitial; watched to the end it verifies
// the reward.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private final AppLovinSdk sdk;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(final AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd received) {
                ad = received;
                listener.adReceived(received);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, final AppLovinAdRewardListener rewardListener,
                     final AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(sdk, context);
        dialog.setAdDisplayListener(displayListener);
        dialog.setAdClickListener(clickListener);
        dialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd shown) {
                playbackListener.videoPlaybackBegan(shown);
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd shown, double percentViewed, boolean fullyWatched) {
                playbackListener.videoPlaybackEnded(shown, percentViewed, fullyWatched);
                if (fullyWatched) {
                    // Here the reward is verified on the device as soon as the video is fully
                    // watched, with an empty response map; the real SDK checks it with AppLovin's
                    // server and can instead report it rejected, over quota or failed.
                    rewardListener.userRewardVerified(shown, new HashMap());
                }
            }
        });
        AppLovinAd shown = ad;
        ad = null;
        dialog.showAndRender(shown);
    }
}
