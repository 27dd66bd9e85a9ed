/*
 * Checks the TaurusX rewarded placements through AdNetworkHost. The placement given 1 is loaded
 * into the cache once the activity starts and idles. A show emits the full rewarded callback list,
 * and afterwards the cache is full again. The placement given 0 has nothing cached, yet its show
 * still completes.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static xyz.torranor.AdHost.idle;

import com.unity3d.player.UnityPlayerActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaurusXAdsTest extends AdNetworkHost {

    @Test
    public void rewardedVideoIsCachedWhenLoadedAndShowsThroughAdBridge() throws Exception {
        init(new AdHost().placement("rewarded", "rewarded", 1, 0, AdHost.row("taurusx", "unit-1", 0))
                .placement("rewarded_now", "rewarded", 0, 0, AdHost.row("taurusx", "unit-2", 0)));
        // Starting UnityPlayerActivity and idling the main looper lets the preload run before the
        // cache is counted.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle(0);
        events();
        ActivityTracker core = ActivityTracker.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(1, core.getCacheCount("rewarded"));
        List<String> rewarded = Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnRewarded", "OnDismissed");
        assertEquals(rewarded, show("rewarded"));
        // autoLoad loaded the next one after the dismissal.
        assertEquals(1, core.getCacheCount("rewarded"));
        // With nothing cached, the show's own load waits for the SDK's load.
        assertEquals(rewarded, show("rewarded_now"));
    }
}
