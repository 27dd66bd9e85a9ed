/*
 * Checks the Unity Ads rewarded placement, whose rows have an empty id and "video". After the
 * activity starts and idles, the cache holds one video. Two shows in turn each give the full
 * callback list. A show requested while a video is pending still completes, so the next show's
 * list holds two dismissals.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static xyz.torranor.AdHost.idle;

import com.unity3d.player.UnityPlayerActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest extends AdNetworkHost {

    @Test
    public void rewardedVideoLoadsOnceInitialisedAndShowsThroughAdBridge() throws Exception {
        init(new AdHost().placement("rewarded", "rewarded", 1, 0, AdHost.row("unity", "", 0), AdHost.row("unity", "video", 0)));
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle(0);
        events();
        // The preload started the SDK, whose ready event put the video into the cache.
        assertEquals(1, ActivityTracker.getInstance(RuntimeEnvironment.getApplication()).getCacheCount("rewarded"));
        List<String> rewarded = Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnRewarded", "OnDismissed");
        assertEquals(rewarded, show("rewarded"));
        assertEquals(rewarded, show("rewarded"));
        // A show asked for while a video plays waits for the SDK's next one.
        AdBridge.show("rewarded", "", null, null, "cb");
        assertEquals(2, Collections.frequency(show("rewarded"), "OnDismissed"));
    }
}
