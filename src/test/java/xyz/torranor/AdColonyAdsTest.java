package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.torranor.AdHost.idle;

import com.unity3d.player.UnityPlayerActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdColonyAdsTest extends AdNetworkHost {

    @Test
    public void eachZonesAdsShowThroughAdBridge() throws Exception {
        init(new AdHost()
                .placement("interstitial", "interstitial", 1, 0, AdHost.row("adcolony", "", 0), AdHost.row("adcolony", "zone-i", 0))
                .placement("rewarded", "rewarded", 1, 0, AdHost.row("adcolony", "zone-r", 0)));
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle(0);
        events();
        // The empty zone is not filled and the waterfall moved on.
        String info = debugInfo("interstitial");
        assertTrue(info, info.contains("row 1: adcolony : failed " + AdError.NO_FILL + "\nrow 2: adcolony zone-i: loaded"));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnDismissed"), show("interstitial"));
        // The reward reaches the rewarded zone's adapter only.
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnRewarded", "OnDismissed"),
                show("rewarded"));
    }
}
