/*
 * Tests the Bytedance fullscreen, rewarded, banner and splash ads through AdBridge and direct
 * loads. AdHost placements pick the network and unit per row, and AdNetworkHost supplies init,
 * show, load, recorder, field, reported and debugInfo. A splash placement is one whose tracking id
 * is "splash", and it shows on its own once the Unity activity is set up.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static xyz.torranor.AdHost.idle;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sugame.unity.ad.R;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BytedanceAdsTest extends AdNetworkHost {

    @Test
    public void fullScreenAndRewardedVideosShowThroughAdBridge() throws Exception {
        init(new AdHost()
                .placement("interstitial", "interstitial", 0, 0, AdHost.row("bytedance", "", 0), AdHost.row("bytedance", "901", 0))
                .placement("rewarded", "rewarded", 0, 0, AdHost.row("bytedance", "902", 0)));
        // The fullscreen ad reports no OnImpression event.
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnDismissed"), show("interstitial"));
        // The empty unit has no fill: the waterfall moved on.
        String info = debugInfo("interstitial");
        assertTrue(info, info.contains("bytedance : failed 20001") && info.contains("bytedance 901: loaded"));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnRewarded", "OnDismissed"), show("rewarded"));
    }

    @Test
    public void aRewardTheSdkDidNotVerifyIsNotGranted() throws Exception {
        init(new AdHost());
        List<String> events = new ArrayList<>();
        BytedanceRewardedVideoAd ad = new BytedanceRewardedVideoAd();
        // load records "loaded" into events, and recorder(events) records the show's callbacks
        // into the same list.
        AdRequest request = load(RuntimeEnvironment.getApplication(), ad, AdHost.row("bytedance", "902", 0), events);
        // Idling lets the load finish before show is called.
        idle(0);
        ad.show(request, recorder(events));
        // The SDK's verdict on the watched video: not verified.
        TTRewardVideoAd.RewardAdInteractionListener sdk = field(field(ad, "rewardVideoAd"), "listener");
        sdk.onRewardVerify(false, 1, "coin");
        sdk.onAdClose();
        // Without a verified reward, the list goes straight from shown to dismissed and never gets
        // a rewarded entry.
        assertEquals(Arrays.asList("loaded", "shown", "dismissed"), events);
    }

    @Test
    public void theBannerAndTheSplashGoIntoTheirContainers() throws Exception {
        init(new AdHost()
                .placement("banner", "banner", 0, 0, AdHost.row("bytedance", "903", 0))
                .placement("splash", "interstitial", 0, 0, AdHost.row("bytedance", "904", 0)
                        .put(AdConfig.trackingIdField.getDecryptedText(), "splash"))
                .placement("opening", "interstitial", 0, 0, AdHost.row("bytedance", "905", 0)
                        .put(AdConfig.trackingIdField.getDecryptedText(), "splash")));
        // Setting up the activity is what triggers the splash. No show call is made for it.
        UnityPlayer player = UnityBridge.getUnityPlayer(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get());
        idle(0);
        // The splash view was shown in its container, then its time ran out and the container went.
        assertTrue(reported("ad_splash_splash_impression") && reported("ad_splash_splash_dismissed"));
        assertNull(player.findViewById(R.id.unity_ad_splash_container));
        AdBridge.showBanner("banner", "");
        idle(0);
        ViewGroup parent = (ViewGroup) ((ViewGroup) player.findViewById(R.id.unity_ad_banner_container_bottom)).getChildAt(0);
        View banner = parent.getChildAt(0);
        // The banner must be attached to the window and be a direct child of the wrapper in the
        // bottom container.
        assertTrue(banner.isAttachedToWindow());
        assertSame(parent, banner.getParent());
        // A splash shown as a plain interstitial has no container to go into: the show fails.
        events();
        // The "opening" ad loads, but showing it through AdBridge fails because no splash
        // container exists.
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnFailed"), show("opening"));
    }
}
