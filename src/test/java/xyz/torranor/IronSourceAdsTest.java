/*
 * Exercises one network's mediated and demand-only ads through AdBridge. demandOnly builds a row
 * for an instance id, marked with the demand-only type. Placements with 1 in the fourth argument
 * are cached once the activity is up, while the two _now placements, with 0, load only when shown.
 * The last steps show that a show requested while another plays waits for the SDK's next ad, so
 * the following show sees two dismissals.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static xyz.torranor.AdHost.idle;

import com.unity3d.player.UnityPlayerActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IronSourceAdsTest extends AdNetworkHost {
    /**
     * Expected callback order for a non-rewarded show; REWARDED adds OnRewarded between the
     * impression and the dismissal.
     */
    private static final List<String> INTERSTITIAL = Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression",
            "OnDismissed");
    private static final List<String> REWARDED = Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression",
            "OnRewarded", "OnDismissed");

    private static JSONObject demandOnly(String instanceId) throws Exception {
        return AdHost.row("ironsource", instanceId, 0)
                .put(AdConfig.trackingIdField.getDecryptedText(), StringConstants.TYPE_DEMAND_ONLY);
    }

    @Test
    public void mediatedAndDemandOnlyAdsShowThroughAdBridge() throws Exception {
        // do_interstitial's first demand-only row has an empty instance id; the placement still
        // ends with one cached ad, from instance-1.
        init(new AdHost()
                .placement("interstitial", "interstitial", 1, 0, AdHost.row("ironsource", "", 0))
                .placement("rewarded", "rewarded", 1, 0, AdHost.row("ironsource", "", 0))
                .placement("do_interstitial", "interstitial", 1, 0, demandOnly(""), demandOnly("instance-1"))
                .placement("do_rewarded", "rewarded", 1, 0, demandOnly("instance-2"))
                .placement("do_interstitial_now", "interstitial", 0, 0, demandOnly("instance-3"))
                .placement("do_rewarded_now", "rewarded", 0, 0, demandOnly("instance-4")));
        // The host is set up before the activity is built here; the cache counts are read only
        // after the activity exists and pending work has run.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle(0);
        events();
        // The four preloading placements are compared as one list, so a failure shows every count
        // at once.
        ActivityTracker core = ActivityTracker.getInstance(RuntimeEnvironment.getApplication());
        // Each preload started the SDK's own load, and the SDK's ready event put the ad into the cache.
        assertEquals(Arrays.asList(1, 1, 1, 1), Arrays.asList(core.getCacheCount("interstitial"),
                core.getCacheCount("rewarded"), core.getCacheCount("do_interstitial"), core.getCacheCount("do_rewarded")));
        assertEquals(INTERSTITIAL, show("interstitial"));
        assertEquals(REWARDED, show("rewarded"));
        assertEquals(INTERSTITIAL, show("do_interstitial"));
        assertEquals(REWARDED, show("do_rewarded"));
        // With nothing cached, the show's own load waits for the SDK's ready event.
        assertEquals(INTERSTITIAL, show("do_interstitial_now"));
        assertEquals(REWARDED, show("do_rewarded_now"));
        // After their dismissals the mediated ads are cached again: autoLoad asked for the
        // interstitial, the SDK loaded the next video itself.
        assertEquals(1, core.getCacheCount("interstitial"));
        assertEquals(1, core.getCacheCount("rewarded"));
        // A show asked for while another plays waits for the SDK's next ad.
        AdBridge.show("interstitial", "", null, null, "cb");
        assertEquals(2, Collections.frequency(show("interstitial"), "OnDismissed"));
        AdBridge.show("rewarded", "", null, null, "cb");
        assertEquals(2, Collections.frequency(show("rewarded"), "OnDismissed"));
    }
}
