package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static xyz.torranor.AdNetworks.row;
import static xyz.torranor.AdNetworks.show;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChartboostAdsTest {

    @Test
    public void eachLocationsAdsLoadAndShowThroughTheCore() throws Exception {
        ActivityTracker tracker = AdNetworks.start(RuntimeEnvironment.getApplication(), new AdHost()
                        .placement("interstitial", "interstitial", 1, 0, row("chartboost", null, "level_end"))
                        .placement("rewarded", "rewarded", 1, 0, row("chartboost", null, "level_end"))
                        .placement("unknown", "rewarded", 1, 0, row("chartboost", null, "")),
                new JSONObject().put("sourceName", "app-id").put("quotaTag", "signature"));
        assertEquals(1, tracker.getCacheCount("interstitial"));
        assertEquals(1, tracker.getCacheCount("rewarded"));
        assertEquals(Arrays.asList("loaded", "shown", "impression", "dismissed"), show(tracker, "interstitial"));
        // The delegate routed the interstitial's events to its own ad: the rewarded one is still cached.
        assertEquals(1, tracker.getCacheCount("rewarded"));
        assertEquals(Arrays.asList("loaded", "shown", "impression", "rewarded", "dismissed"), show(tracker, "rewarded"));
        assertEquals(Arrays.asList("failed " + ActivityTracker.ERROR_NO_FILL), show(tracker, "unknown"));
    }
}
