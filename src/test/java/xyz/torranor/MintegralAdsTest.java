package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdsTest extends AdNetworkHost {

    @Test
    public void interstitialAndRewardedVideosShowThroughAdBridge() throws Exception {
        // A unit id is "<placementId>_<unitId>"; unit "x" is unknown to the SDK.
        init(new AdHost()
                .placement("interstitial", "interstitial", 0, 0, AdHost.row("mintegral", "31_x", 0), AdHost.row("mintegral", "31_601", 0))
                .placement("rewarded", "rewarded", 0, 0, AdHost.row("mintegral", "32_602", 0)));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnDismissed"), show("interstitial"));
        String info = debugInfo("interstitial");
        assertTrue(info, info.contains("mintegral 31_x: failed 0") && info.contains("mintegral 31_601: loaded"));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnRewarded", "OnDismissed"), show("rewarded"));
    }
}
