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
public class TaurusXAdsTest {

    @Test
    public void rewardedVideoIsCachedWhenLoadedAndShowsThroughTheCore() throws Exception {
        ActivityTracker tracker = AdNetworks.start(RuntimeEnvironment.getApplication(), new AdHost()
                .placement("rewarded", "rewarded", 1, 0, row("taurusx", null, "unit-1")), new JSONObject());
        assertEquals(1, tracker.getCacheCount("rewarded"));
        assertEquals(Arrays.asList("loaded", "shown", "impression", "rewarded", "dismissed"), show(tracker, "rewarded"));
        // autoLoad loaded the next one after the dismissal.
        assertEquals(1, tracker.getCacheCount("rewarded"));
    }
}
