package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static xyz.torranor.AdNetworks.row;
import static xyz.torranor.AdNetworks.show;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IronSourceAdsTest {

    @Test
    public void mediatedAndDemandOnlyAdsLoadAndShowThroughTheCore() throws Exception {
        String demandOnly = StringConstants.TYPE_DEMAND_ONLY;
        ActivityTracker tracker = AdNetworks.start(RuntimeEnvironment.getApplication(), new AdHost()
                        .placement("interstitial", "interstitial", 1, 0, row("ironsource", null, ""))
                        .placement("rewarded", "rewarded", 1, 0, row("ironsource", null, ""))
                        .placement("do_interstitial", "interstitial", 1, 0,
                                row("ironsource", demandOnly, ""), row("ironsource", demandOnly, "instance-1"))
                        .placement("do_rewarded", "rewarded", 1, 0, row("ironsource", demandOnly, "instance-2")),
                new JSONObject().put("timeZone", "app-key").put("autoRefresh", true)
                        .put("tags", new JSONArray().put("interstitial").put("rewardedVideo")));
        // Each first load started the SDK's own and failed "not ready yet" (100006); the SDK's ready
        // events put the ads into the cache, except demand-only video, which has no such event.
        assertEquals(1, tracker.getCacheCount("interstitial"));
        assertEquals(1, tracker.getCacheCount("rewarded"));
        assertEquals(1, tracker.getCacheCount("do_interstitial"));
        assertEquals(0, tracker.getCacheCount("do_rewarded"));
        assertEquals(Arrays.asList("loaded", "shown", "impression", "shown", "dismissed"), show(tracker, "interstitial"));
        assertEquals(Arrays.asList("loaded", "shown", "impression", "rewarded", "dismissed"), show(tracker, "rewarded"));
        assertEquals(Arrays.asList("loaded", "shown", "impression", "shown", "dismissed"),
                show(tracker, "do_interstitial"));
        assertEquals(Arrays.asList("loaded", "shown", "impression", "rewarded", "dismissed"), show(tracker, "do_rewarded"));
        // After their dismissals the mediated ads are cached again: autoLoad asked for the
        // interstitial, the SDK loaded the next video itself.
        assertEquals(1, tracker.getCacheCount("interstitial"));
        assertEquals(1, tracker.getCacheCount("rewarded"));
    }
}
