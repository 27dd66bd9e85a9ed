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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChartboostAdsTest extends AdNetworkHost {

    @Test
    public void eachLocationsAdsShowThroughAdBridge() throws Exception {
        init(new AdHost()
                .placement("interstitial", "interstitial", 1, 0, AdHost.row("chartboost", "level_end", 0))
                .placement("rewarded", "rewarded", 1, 0, AdHost.row("chartboost", "level_end", 0)));
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle(0);
        events();
        // The preloads came before there was an activity to start the SDK with: they failed at once.
        String info = debugInfo("rewarded");
        assertTrue(info, info.contains("chartboost level_end: failed 100001"));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnDismissed"), show("interstitial"));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnRewarded", "OnDismissed"),
                show("rewarded"));
        // The refill after the show loaded the location's one shared ad: it is cached once.
        assertEquals(1, ActivityTracker.getInstance(RuntimeEnvironment.getApplication()).getCacheCount("rewarded"));
    }
}
