/*
 * Tests the adcolony adapters in two ways. The first goes through AdBridge, with a blank-zone row
 * ahead of a filled row, and checks the waterfall and Unity's event sequence. The second drives
 * AdColonyInterstitialAdapter directly to show that showing ends its readiness.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static xyz.torranor.AdHost.idle;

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
public class AdColonyAdsTest extends AdNetworkHost {

    @Test
    public void eachZonesAdsShowThroughAdBridge() throws Exception {
        init(new AdHost()
                .placement("interstitial", "interstitial", 1, 0, AdHost.row("adcolony", "", 0), AdHost.row("adcolony", "zone-i", 0))
                .placement("rewarded", "rewarded", 1, 0, AdHost.row("adcolony", "zone-r", 0)));
        // Creating the player activity gives AdBridge a place to show ads.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle(0);
        // Called only to clear the messages so far, so each show list below starts empty.
        events();
        // The empty zone is not filled and the waterfall moved on.
        String info = debugInfo("interstitial");
        assertTrue(info, info.contains("row 1: adcolony : failed " + AdError.NO_FILL + "\nrow 2: adcolony zone-i: loaded"));
        // No OnCacheStateChanged appears, because events() drops every method ending in
        // StateChanged.
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnDismissed"), show("interstitial"));
        // The reward reaches the rewarded zone's adapter only.
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnRewarded", "OnDismissed"),
                show("rewarded"));
    }

    @Test
    public void aShownInterstitialIsReadyNoMore() throws Exception {
        init(new AdHost());
        List<String> events = new ArrayList<>();
        // Used without AdBridge; the empty AdHost only puts the network keys into the config.
        AdColonyInterstitialAdapter ad = new AdColonyInterstitialAdapter();
        AdRequest request = load(RuntimeEnvironment.getApplication(), ad, AdHost.row("adcolony", "zone-i", 0), events);
        idle(0);
        assertTrue(ad.isReady());
        ad.show(request, recorder(events));
        idle(0);
        assertFalse(ad.isReady());
        // The recorder saw the load, the show and the dismissal in that order, with no reward for
        // an interstitial.
        assertEquals(Arrays.asList("loaded", "shown", "dismissed"), events);
    }
}
