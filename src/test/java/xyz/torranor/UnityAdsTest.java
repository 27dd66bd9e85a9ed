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
public class UnityAdsTest {

    @Test
    public void rewardedVideoLoadsOnceInitialisedAndShowsThroughTheCore() throws Exception {
        ActivityTracker tracker = AdNetworks.start(RuntimeEnvironment.getApplication(), new AdHost()
                        .placement("rewarded", "rewarded", 1, 0, row("unity", null, ""), row("unity", null, "video")),
                new JSONObject().put("loginUrl", "game-1"));
        // The preload started the SDK, which has no ready event: nothing is cached yet.
        assertEquals(0, tracker.getCacheCount("rewarded"));
        assertEquals(Arrays.asList("loaded", "shown", "impression", "rewarded", "dismissed"), show(tracker, "rewarded"));
        assertEquals(Arrays.asList("loaded", "shown", "impression", "rewarded", "dismissed"), show(tracker, "rewarded"));
    }
}
