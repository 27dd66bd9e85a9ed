/*
 * Drives one network's interstitial and rewarded placements end to end under Robolectric. The game
 * activity starts, AdBridge is initialised with it and the player is bound, and then each
 * placement's preloaded ad is shown and its callback sequence checked. Both placements use the
 * same network row, and the final count checks that refilling after a show leaves one cached ad,
 * not two.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static xyz.torranor.AdHost.idle;

import com.unity3d.player.UnityPlayerActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChartboostAdsTest extends AdNetworkHost {

    @Test
    public void eachLocationsAdsShowThroughAdBridge() throws Exception {
        // Unity's order: its activity runs first, then the game inits AdBridge with it and binds its player.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // With 1 in the fourth argument of each placement, the counts below expect an ad per
        // placement to be cached before any show.
        init(activity, new AdHost()
                .placement("interstitial", "interstitial", 1, 0, AdHost.row("chartboost", "level_end", 0))
                .placement("rewarded", "rewarded", 1, 0, AdHost.row("chartboost", "level_end", 0)));
        AdBridge.bindPlayer(UnityBridge.getUnityPlayer(activity));
        // Lets the queued start and preload work run before the cache counts are read.
        idle(0);
        events();
        // The SDK started with the running activity, so both preloads were cached with no show.
        ActivityTracker core = ActivityTracker.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(1, core.getCacheCount("interstitial"));
        assertEquals(1, core.getCacheCount("rewarded"));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnDismissed"), show("interstitial"));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnRewarded", "OnDismissed"),
                show("rewarded"));
        // The refill after the show loaded the location's one shared ad: it is cached once.
        assertEquals(1, core.getCacheCount("rewarded"));
    }
}
