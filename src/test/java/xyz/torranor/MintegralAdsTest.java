/*
 * Tests one network's interstitial and rewarded adapters, both through AdBridge, with a placement
 * whose first unit is unknown, and directly, by showing an adapter whose load failed. The second
 * test passes each adapter its AdConfig in the load map under KEY_AD_CONFIG, runs pending work,
 * then shows with a callback that records only failures.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.torranor.AdHost.idle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdsTest extends AdNetworkHost {

    @Test
    public void interstitialAndRewardedVideosShowThroughAdBridge() throws Exception {
        // A unit id is "<placementId>_<unitId>"; unit "x" is unknown to the SDK.
        init(new AdHost()
                .placement("interstitial", "interstitial", 0, 0, AdHost.row("mintegral", "31_x", 0), AdHost.row("mintegral", "31_601", 0))
                .placement("rewarded", "rewarded", 0, 0, AdHost.row("mintegral", "32_602", 0)));
        // Unit 31_x fails with code 0 and 31_601 serves the show; this network's sequences have no
        // OnImpression.
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnDismissed"), show("interstitial"));
        String info = debugInfo("interstitial");
        assertTrue(info, info.contains("mintegral 31_x: failed 0") && info.contains("mintegral 31_601: loaded"));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnRewarded", "OnDismissed"), show("rewarded"));
    }

    @Test
    public void aShowTheSdkFailsReachesTheShowCallback() throws Exception {
        final List<String> failed = new ArrayList<>();
        // Only onFailed is overridden, so other events do nothing; each record is the adapter's
        // class name and the code.
        AdCallback<AdEvent> shows = new AdCallback<AdEvent>() {
            @Override
            public void onFailed(AdEvent ad, int code) {
                failed.add(ad.getClass().getSimpleName() + " " + code);
            }
        };
        // Shown after its load failed, each handler reports a show failure.
        for (AdEvent ad : new AdEvent[] {new MintegralInterstitialAdapter(), new MintegralRewardVideoAdapter()}) {
            // No activity is given to load or show, and the load's own callback ignores every
            // event.
            ad.load(RuntimeEnvironment.getApplication(), null, Collections.<String, Object>singletonMap(StringConstants.KEY_AD_CONFIG,
                    JsonUtils.fromJson(AdHost.row("mintegral", "31_x", 0), AdConfig.class)), new AdCallback<AdEvent>() {
            });
            idle(0);
            ad.show(null, shows);
        }
        // Both shows fail with code 0, in the order the adapters ran.
        assertEquals(Arrays.asList("MintegralInterstitialAdapter 0", "MintegralRewardVideoAdapter 0"), failed);
    }
}
