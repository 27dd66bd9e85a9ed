/*
 * Tests one network's full-screen, rewarded and splash ads through AdBridge, using FragmentHost as
 * the game activity because the splash needs a FragmentActivity. FragmentHost registers itself as
 * UnityPlayer.currentActivity and uses a UnityPlayer as its content view. The splash test needs no
 * AdBridge call: building the host and idling lets the splash show and close.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.torranor.AdHost.idle;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.sugame.unity.ad.R;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KuaishouAdsTest extends AdNetworkHost {

    /** A game whose activity is a FragmentActivity, as the Kuaishou splash needs. */
    public static class FragmentHost extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set in onCreate, so the host is already the current activity when setup finishes and
            // the test idles.
            UnityPlayer.currentActivity = this;
            setContentView(new UnityPlayer(this));
        }
    }

    @Test
    public void fullScreenAndRewardedVideosShowThroughAdBridge() throws Exception {
        // Unit 0 is unknown and fails, so the interstitial show falls back to unit 701.
        init(new AdHost()
                .placement("interstitial", "interstitial", 0, 0, AdHost.row("kuaishou", "0", 0), AdHost.row("kuaishou", "701", 0))
                .placement("rewarded", "rewarded", 0, 0, AdHost.row("kuaishou", "702", 0)));
        Robolectric.buildActivity(FragmentHost.class).setup();
        idle(0);
        // This network's sequences have no OnImpression event, unlike most other networks in these
        // tests.
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnDismissed"), show("interstitial"));
        // The unknown unit 0 had no fill (the SDK's 40027 is the adapter's 100004).
        String info = debugInfo("interstitial");
        assertTrue(info, info.contains("kuaishou 0: failed 100004") && info.contains("kuaishou 701: loaded"));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnRewarded", "OnDismissed"), show("rewarded"));
    }

    @Test
    public void theSplashFragmentGoesIntoTheSplashContainer() throws Exception {
        // The trackingIdField value "splash" makes this placement load a splash, which shows as
        // soon as the host is built.
        init(new AdHost().placement("splash", "interstitial", 0, 0, AdHost.row("kuaishou", "703", 0)
                .put(AdConfig.trackingIdField.getDecryptedText(), "splash")));
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        idle(0);
        assertTrue(reported("ad_splash_splash_shown") && reported("ad_splash_splash_dismissed"));
        // The dismissed splash removed its container from the host.
        assertEquals(null, host.findViewById(R.id.unity_ad_splash_container));
    }
}
