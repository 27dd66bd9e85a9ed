/*
 * Tests one network's adapters through AdBridge under Robolectric: a rewarded placement that falls
 * through a failing unit, and splash, interstitial, plain banner and image banner placements.
 * start initialises the host, then builds the game activity and runs pending work, so the splash
 * has already shown and closed when it returns.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static xyz.torranor.AdHost.idle;

import android.view.ViewGroup;

import com.sugame.unity.ad.R;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HyAdsTest extends AdNetworkHost {

    private UnityPlayerActivity start(AdHost host) throws Exception {
        init(host);
        // Hy loads need an Activity: the game's.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle(0);
        return activity;
    }

    @Test
    public void theRewardedVideoShowsThroughAdBridge() throws Exception {
        // Unit h1 fails and the show is served by unit 3001; debugInfo records both outcomes.
        start(new AdHost().placement("rewarded", "rewarded", 0, 0, AdHost.row("hy", "h1", 0), AdHost.row("hy", "3001", 0)));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnRewarded", "OnDismissed"),
                show("rewarded"));
        String info = debugInfo("rewarded");
        assertTrue(info, info.contains("hy h1: failed 20001") && info.contains("hy 3001: loaded"));
    }

    @Test
    public void theSplashAndTheBannersGoIntoTheirContainers() throws Exception {
        // The image placement's trackingIdField value TYPE_IMAGE makes it an image banner; the
        // banner placement has no type.
        UnityPlayerActivity activity = start(new AdHost()
                .placement("splash", "interstitial", 0, 0, AdHost.row("hy", "3002", 0))
                .placement("interstitial", "interstitial", 0, 0, AdHost.row("hy", "3005", 0))
                .placement("banner", "banner", 0, 0, AdHost.row("hy", "3003", 0))
                .placement("image", "banner", 0, 0, AdHost.row("hy", "3004", 0)
                        .put(AdConfig.trackingIdField.getDecryptedText(), StringConstants.TYPE_IMAGE)));
        // The splash showed in its container, was exposed, and its end took the container.
        assertTrue(reported("ad_splash_splash_impression") && reported("ad_splash_splash_dismissed"));
        assertNull(activity.findViewById(R.id.unity_ad_splash_container));
        // Shown as an interstitial, the splash has no container: the show fails.
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnFailed"), show("interstitial"));
        AdBridge.showBanner("banner", "");
        // The plain banner goes to the bottom container and the image banner to the top one.
        AdBridge.showBannerAt("image", "", 0, 0, 320, 50);
        idle(0);
        ViewGroup bottom = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.unity_ad_banner_container_bottom)).getChildAt(0);
        ViewGroup top = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.unity_ad_banner_container_top)).getChildAt(0);
        // Each container's wrapper holds exactly one banner view.
        assertEquals(1, bottom.getChildCount());
        assertEquals(1, top.getChildCount());
        assertTrue(reported("ad_banner_banner_impression") && reported("ad_image_image_impression"));
    }
}
